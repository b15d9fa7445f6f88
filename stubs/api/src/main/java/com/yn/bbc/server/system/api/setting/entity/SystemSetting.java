// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.system.api.setting.entity;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

/** One site setting, its value in the column of its type. */
@Data
public class SystemSetting implements Serializable {
    private Long id;
    private Long webId;
    private String settingKey;
    private String str;
    private Integer num;
    private BigDecimal settingDecimal;
    private String text;
}
