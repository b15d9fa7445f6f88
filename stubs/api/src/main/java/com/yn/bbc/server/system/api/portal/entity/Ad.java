// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.system.api.portal.entity;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;

/** An ad shown in an ad position of a shop's template. */
@Data
public class Ad implements Serializable {
    private Long id;
    @NotNull
    private String name;
    private Long shopId;
    @NotNull
    private Long templateId;
    private Long adPositionId;
    private String image;
    private String url;
}
