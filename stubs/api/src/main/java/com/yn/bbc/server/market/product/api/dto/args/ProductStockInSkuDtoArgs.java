// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.market.product.api.dto.args;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class ProductStockInSkuDtoArgs implements Serializable {
    private Long skuId;
    private BigDecimal quantity;
}
