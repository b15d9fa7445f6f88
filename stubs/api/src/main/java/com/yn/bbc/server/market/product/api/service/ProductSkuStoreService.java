// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.market.product.api.service;

import com.yn.bbc.server.market.product.api.dto.args.ProductSkuStoreDtoArgs;

import java.util.List;

public interface ProductSkuStoreService {
    Integer addFreez(List<ProductSkuStoreDtoArgs> stores);
}
