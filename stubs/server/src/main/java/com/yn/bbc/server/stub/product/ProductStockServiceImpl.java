// Stands in for the platform backend (see README): the stock movements of the SKUs.
package com.yn.bbc.server.stub.product;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.common.api.exception.BusinessException;
import com.yn.bbc.server.market.product.api.dto.args.ProductSkuDtoArgs;
import com.yn.bbc.server.market.product.api.dto.args.ProductStockDtoArgs;
import com.yn.bbc.server.market.product.api.dto.args.StockPageRequestDTO;
import com.yn.bbc.server.market.product.api.service.ProductStockService;
import com.yn.bbc.server.stub.Store;

import java.math.BigDecimal;
import java.util.Date;

@Service
public class ProductStockServiceImpl implements ProductStockService {
    @Override
    public ResponseDTO<PageData<ProductStockDtoArgs>> getBySkuId(StockPageRequestDTO request) {
        return ResponseDTO.newInstance(Store.of(ProductStockDtoArgs.class).page(Queries.of(request)));
    }

    /** Adds the quantity (negative for a stock-out) to the SKU's stock and records the movement. */
    static void move(Long skuId, BigDecimal quantity, String bn, Enum<?> type, Long opId) {
        ProductSkuDtoArgs sku = Store.of(ProductSkuDtoArgs.class).get(skuId);
        if (sku == null) {
            throw new BusinessException("no SKU " + skuId);
        }
        sku.setStock(sku.getStock().add(quantity));
        ProductStockDtoArgs stock = new ProductStockDtoArgs();
        stock.setSkuId(skuId);
        stock.setBn(bn);
        stock.setType(type == null ? null : type.name());
        stock.setOpId(opId);
        stock.setQuantity(quantity);
        stock.setStock(sku.getStock());
        stock.setCreateTime(new Date());
        Store.of(ProductStockDtoArgs.class).save(stock);
    }
}
