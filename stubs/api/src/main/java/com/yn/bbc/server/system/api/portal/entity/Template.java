// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.system.api.portal.entity;

import com.yn.bbc.server.system.api.portal.enums.TemplatePlatform;
import com.yn.bbc.server.system.api.portal.enums.TemplateState;
import com.yn.bbc.server.system.api.portal.enums.TemplateType;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/** A page template: the FreeMarker file it renders and where the page is written. */
@Data
public class Template implements Serializable {
    private Long id;
    private String name;
    private TemplateType templateType;
    private TemplatePlatform templatePlatform;
    private String templatePath;
    private String staticPath;
    private TemplateState templateState;
    /** Filled only by TemplateService.getAdPosition. */
    private List<AdPosition> adPositions;
}
