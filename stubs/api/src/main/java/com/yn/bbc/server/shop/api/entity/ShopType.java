// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.shop.api.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class ShopType implements Serializable {
    private Long id;
    private String name;
    private String remark;
}
