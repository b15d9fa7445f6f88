// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.shop.api.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class ShopViewVO implements Serializable {
    private Long id;
    private String shopName;
    private Long typeId;
    private String logo;
    private Long accountId;
    private Boolean closed;
}
