// Stands in for the platform backend (see README): the SKUs a shop has a price for, and those it has none for.
package com.yn.bbc.server.stub.product;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.market.api.logic.ProductLogic;
import com.yn.bbc.server.market.product.api.dto.args.ProductPriceShopQuestDTO;
import com.yn.bbc.server.market.product.api.dto.args.ProductSkuDtoArgs;
import com.yn.bbc.server.market.product.api.entity.ProductPriceShop;
import com.yn.bbc.server.stub.Store;

import java.util.ArrayList;
import java.util.List;

@Service
public class ProductLogicImpl implements ProductLogic {
    @Override
    public List<ProductSkuDtoArgs> unProductsByshopId(Long shopId) {
        List<ProductSkuDtoArgs> result = new ArrayList<ProductSkuDtoArgs>();
        for (ProductSkuDtoArgs sku : Store.of(ProductSkuDtoArgs.class).all()) {
            if (ProductPriceShopServiceImpl.find(sku.getId(), shopId).isEmpty()) {
                result.add(sku);
            }
        }
        return result;
    }

    @Override
    public List<ProductPriceShop> getProductsByshopId(ProductPriceShopQuestDTO request) {
        return Store.of(ProductPriceShop.class).list(Queries.of(request));
    }
}
