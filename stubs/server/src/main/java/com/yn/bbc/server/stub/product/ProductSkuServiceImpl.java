// Stands in for the platform backend (see README): the SKUs of the products, with their stock.
package com.yn.bbc.server.stub.product;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.market.product.api.dto.args.ProductSkuDtoArgs;
import com.yn.bbc.server.market.product.api.dto.args.SkuPageRequestDTO;
import com.yn.bbc.server.market.product.api.service.ProductSkuService;
import com.yn.bbc.server.market.product.api.vo.SkuVo;
import com.yn.bbc.server.stub.Store;

import java.math.BigDecimal;

@Service
public class ProductSkuServiceImpl implements ProductSkuService {
    private final Store<ProductSkuDtoArgs> skus = Store.of(ProductSkuDtoArgs.class);

    @Override
    public ResponseDTO<PageData<SkuVo>> page(SkuPageRequestDTO request) {
        return Queries.page(skus.page(Queries.of(request)), SkuVo.class);
    }

    @Override
    public ResponseDTO<BigDecimal> getStockById(Long skuId) {
        ProductSkuDtoArgs sku = skus.get(skuId);
        return ResponseDTO.newInstance(sku == null ? null : sku.getStock());
    }

    @Override
    public String getSpecBySkuId(Long skuId) {
        ProductSkuDtoArgs sku = skus.get(skuId);
        return sku == null ? null : sku.getSpecInfo();
    }

    @Override
    public ResponseDTO<ProductSkuDtoArgs> getById(Long skuId) {
        return ResponseDTO.newInstance(skus.get(skuId));
    }
}
