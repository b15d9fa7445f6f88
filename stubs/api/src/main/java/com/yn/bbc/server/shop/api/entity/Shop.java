// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.shop.api.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class Shop implements Serializable {
    private Long id;
    private String shopName;
    private Long typeId;
    private String logo;
    private Long accountId;
    private Boolean closed;
}
