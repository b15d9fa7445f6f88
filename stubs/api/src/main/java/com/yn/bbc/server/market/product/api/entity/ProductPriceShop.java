// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.market.product.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class ProductPriceShop implements Serializable {
    private Long id;
    private Long shopId;
    private Long skuId;
    private Long productId;
    private BigDecimal price;
}
