// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.market.product.api.dto.args;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

@Data
public class ProductSkuDtoArgs implements Serializable {
    private Long id;
    private Long productId;
    private String title;
    private String specInfo;
    private BigDecimal price;
    private BigDecimal stock;
    private BigDecimal freez;
    private List<ProductSpecIndexDtoArgs> productSpecIndexDtoArgs;
}
