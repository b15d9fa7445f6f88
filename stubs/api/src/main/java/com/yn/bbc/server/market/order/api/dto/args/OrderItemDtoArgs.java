// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.market.order.api.dto.args;

import java.io.Serializable;
import java.math.BigDecimal;
import lombok.Data;

@Data
public class OrderItemDtoArgs implements Serializable {
    private Long id;
    private Long oid;
    private Long sellerId;
    private Long accountId;
    private Long productId;
    private Long skuId;
    private String spec;
    private String bn;
    private String title;
    private String specNatureInfo;
    private String skuPropertiesName;
    private BigDecimal price;
    private BigDecimal quantity;
    private BigDecimal sendnum;
}
