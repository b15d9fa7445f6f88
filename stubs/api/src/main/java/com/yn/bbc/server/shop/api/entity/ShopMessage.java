// Stands in for the platform backend's API (see README). shopNames: comma-separated, for sending.
package com.yn.bbc.server.shop.api.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class ShopMessage implements Serializable {
    private Long id;
    private Long shopId;
    private String shopNames;
    private String title;
    private String content;
    private Boolean read;
}
