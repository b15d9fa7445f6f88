// Stands in for the platform backend (see README): stock-ins, added to the SKUs' stock.
package com.yn.bbc.server.stub.product;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.market.product.api.dto.args.ProductStockInDtoArgs;
import com.yn.bbc.server.market.product.api.dto.args.ProductStockInSkuDtoArgs;
import com.yn.bbc.server.market.product.api.service.ProductStockInService;

@Service
public class ProductStockInServiceImpl implements ProductStockInService {
    @Override
    public Integer insert(ProductStockInDtoArgs stockIn) {
        for (ProductStockInSkuDtoArgs line : stockIn.getStockInSkuDtoArgs()) {
            ProductStockServiceImpl.move(line.getSkuId(), line.getQuantity(), stockIn.getBn(), stockIn.getType(), stockIn.getOpId());
        }
        return stockIn.getStockInSkuDtoArgs().size();
    }
}
