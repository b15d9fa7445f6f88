// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.market.product.api.service;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.market.product.api.dto.args.ProductSkuDtoArgs;
import com.yn.bbc.server.market.product.api.dto.args.SkuPageRequestDTO;
import com.yn.bbc.server.market.product.api.vo.SkuVo;

import java.math.BigDecimal;

public interface ProductSkuService {
    ResponseDTO<PageData<SkuVo>> page(SkuPageRequestDTO request);
    ResponseDTO<BigDecimal> getStockById(Long skuId);
    String getSpecBySkuId(Long skuId);
    ResponseDTO<ProductSkuDtoArgs> getById(Long skuId);
}
