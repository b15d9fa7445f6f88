// Stands in for the platform backend (see README): stock-outs, taken from the SKUs' stock.
package com.yn.bbc.server.stub.product;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.market.product.api.dto.args.ProductStockOutDtoArgs;
import com.yn.bbc.server.market.product.api.dto.args.ProductStockOutSkuDtoArgs;
import com.yn.bbc.server.market.product.api.service.ProductStockOutService;

@Service
public class ProductStockOutServiceImpl implements ProductStockOutService {
    @Override
    public Integer insert(ProductStockOutDtoArgs stockOut) {
        for (ProductStockOutSkuDtoArgs line : stockOut.getStockOutSkuDtoArgs()) {
            ProductStockServiceImpl.move(line.getSkuId(), line.getQuantity().negate(), stockOut.getBn(), stockOut.getType(), stockOut.getOpId());
        }
        return stockOut.getStockOutSkuDtoArgs().size();
    }
}
