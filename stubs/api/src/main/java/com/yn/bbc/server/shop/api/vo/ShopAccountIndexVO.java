// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.shop.api.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class ShopAccountIndexVO implements Serializable {
    private AccountViewVO account;
    private ShopViewVO shop;
}
