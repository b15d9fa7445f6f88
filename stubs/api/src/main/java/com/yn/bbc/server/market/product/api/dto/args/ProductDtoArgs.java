// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.market.product.api.dto.args;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class ProductDtoArgs implements Serializable {
    private Long id;
    private Long parentId;
    private Long catId;
    private Long brandId;
    private Long shopId;
    private String title;
    private BigDecimal price;
    private String state;
    private Date createTime;
    private List<ProductSkuDtoArgs> productSkuDtoArgs;
}
