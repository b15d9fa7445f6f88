// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.market.product.api.dto.args;

import com.yn.bbc.server.market.product.api.enums.StockOutEnym;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ProductStockOutDtoArgs implements Serializable {
    private String bn;
    private StockOutEnym type;
    private Long opId;
    private List<ProductStockOutSkuDtoArgs> stockOutSkuDtoArgs;
}
