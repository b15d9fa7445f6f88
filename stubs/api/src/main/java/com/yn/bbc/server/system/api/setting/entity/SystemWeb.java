// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.system.api.setting.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class SystemWeb implements Serializable {
    private Long id;
    private String webKey;
    private String siteName;
    private String siteUrl;
}
