// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.market.product.api.dto.args;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class ProductStockDtoArgs implements Serializable {
    private Long id;
    private Long skuId;
    private String bn;
    private String type;
    private Long opId;
    private BigDecimal quantity;
    private BigDecimal stock;
    private Date createTime;
}
