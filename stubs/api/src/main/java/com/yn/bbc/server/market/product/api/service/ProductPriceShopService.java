// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.market.product.api.service;

import com.yn.bbc.server.market.product.api.entity.ProductPriceShop;

public interface ProductPriceShopService {
    Integer update(ProductPriceShop price);
    Integer insert(ProductPriceShop price);
    Integer del(Long skuId, Long shopId);
}
