// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.system.api.portal.entity;

import com.yn.bbc.server.system.api.portal.enums.TemplateType;

import java.io.Serializable;

import lombok.Data;

/** The template a shop uses for a kind of page. */
@Data
public class ShopTemplate implements Serializable {
    private Long id;
    private Long shopId;
    private Long templateId;
    private TemplateType templateType;
}
