// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.shop.api.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class ShopMessageViewVO implements Serializable {
    private Long id;
    private Long shopId;
    private String title;
    private String content;
    private Boolean read;
}
