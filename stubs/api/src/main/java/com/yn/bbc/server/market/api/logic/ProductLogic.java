// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.market.api.logic;

import com.yn.bbc.server.market.product.api.dto.args.ProductPriceShopQuestDTO;
import com.yn.bbc.server.market.product.api.dto.args.ProductSkuDtoArgs;
import com.yn.bbc.server.market.product.api.entity.ProductPriceShop;

import java.util.List;

public interface ProductLogic {
    /** The SKUs that have no price for the shop yet. */
    List<ProductSkuDtoArgs> unProductsByshopId(Long shopId);
    /** The prices the shop has, one per SKU. */
    List<ProductPriceShop> getProductsByshopId(ProductPriceShopQuestDTO request);
}
