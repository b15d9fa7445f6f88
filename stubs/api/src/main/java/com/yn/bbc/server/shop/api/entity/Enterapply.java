// Stands in for the platform backend's API (see README). status: pending, approved or refused.
package com.yn.bbc.server.shop.api.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class Enterapply implements Serializable {
    private Long id;
    private String shopName;
    private Long typeId;
    private String account;
    private String password;
    private String mobile;
    private String status;
    private String remark;
    private Long shopId;
}
