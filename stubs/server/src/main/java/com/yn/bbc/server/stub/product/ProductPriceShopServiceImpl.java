// Stands in for the platform backend (see README): the price each shop buys each SKU at.
package com.yn.bbc.server.stub.product;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.request.condition.Filter;
import com.yn.bbc.server.common.api.dto.request.condition.Filters;
import com.yn.bbc.server.market.product.api.entity.ProductPriceShop;
import com.yn.bbc.server.market.product.api.service.ProductPriceShopService;
import com.yn.bbc.server.stub.Store;

import java.util.List;

@Service
public class ProductPriceShopServiceImpl implements ProductPriceShopService {
    private static final Store<ProductPriceShop> PRICES = Store.of(ProductPriceShop.class);

    @Override
    public Integer update(ProductPriceShop price) {
        List<ProductPriceShop> found = find(price.getSkuId(), price.getShopId());
        for (ProductPriceShop row : found) {
            row.setPrice(price.getPrice());
        }
        return found.size();
    }

    /** Stores the shop's price of the SKU, in place of any it had. */
    @Override
    public Integer insert(ProductPriceShop price) {
        del(price.getSkuId(), price.getShopId());
        price.setId(null);
        PRICES.save(price);
        return 1;
    }

    @Override
    public Integer del(Long skuId, Long shopId) {
        int count = 0;
        for (ProductPriceShop row : find(skuId, shopId)) {
            count += PRICES.remove(row.getId()) ? 1 : 0;
        }
        return count;
    }

    static List<ProductPriceShop> find(Long skuId, Long shopId) {
        return PRICES.list(new QueryDTO(new Filters().add(Filter.equalsTo("skuId", skuId)).add(Filter.equalsTo("shopId", shopId))));
    }
}
