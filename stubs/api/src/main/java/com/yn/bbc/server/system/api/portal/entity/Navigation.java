// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.system.api.portal.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class Navigation implements Serializable {
    private Long id;
    private String name;
    private String url;
    private Long shopId;
    private Long templateId;
}
