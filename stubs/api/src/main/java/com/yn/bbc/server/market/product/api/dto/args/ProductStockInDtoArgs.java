// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.market.product.api.dto.args;

import com.yn.bbc.server.market.product.api.enums.StockInEnym;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ProductStockInDtoArgs implements Serializable {
    private String bn;
    private StockInEnym type;
    private Long opId;
    private List<ProductStockInSkuDtoArgs> stockInSkuDtoArgs;
}
