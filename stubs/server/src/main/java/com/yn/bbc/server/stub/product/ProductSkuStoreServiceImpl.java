// Stands in for the platform backend (see README): stock held on the SKUs for orders.
package com.yn.bbc.server.stub.product;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.common.api.exception.BusinessException;
import com.yn.bbc.server.market.product.api.dto.args.ProductSkuDtoArgs;
import com.yn.bbc.server.market.product.api.dto.args.ProductSkuStoreDtoArgs;
import com.yn.bbc.server.market.product.api.service.ProductSkuStoreService;
import com.yn.bbc.server.stub.Store;

import java.util.List;

@Service
public class ProductSkuStoreServiceImpl implements ProductSkuStoreService {
    private final Store<ProductSkuDtoArgs> skus = Store.of(ProductSkuDtoArgs.class);

    /** Holds each quantity on its SKU; refuses them all when a SKU has less free stock. */
    @Override
    public Integer addFreez(List<ProductSkuStoreDtoArgs> stores) {
        for (ProductSkuStoreDtoArgs store : stores) {
            ProductSkuDtoArgs sku = skus.get(store.getSkuId());
            if (sku == null || sku.getStock().subtract(sku.getFreez()).compareTo(store.getFreez()) < 0) {
                throw new BusinessException("not enough stock of SKU " + store.getSkuId());
            }
        }
        for (ProductSkuStoreDtoArgs store : stores) {
            ProductSkuDtoArgs sku = skus.get(store.getSkuId());
            sku.setFreez(sku.getFreez().add(store.getFreez()));
        }
        return stores.size();
    }
}
