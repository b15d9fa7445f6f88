// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.market.product.api.service;

import com.yn.bbc.server.market.product.api.dto.args.ProductStockInDtoArgs;

public interface ProductStockInService {
    Integer insert(ProductStockInDtoArgs stockIn);
}
