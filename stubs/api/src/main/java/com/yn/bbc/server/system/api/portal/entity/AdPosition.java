// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.system.api.portal.entity;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;

/** A place for ads in a template. */
@Data
public class AdPosition implements Serializable {
    private Long id;
    @NotNull
    private String name;
    private Long shopId;
    @NotNull
    private Long templateId;
}
