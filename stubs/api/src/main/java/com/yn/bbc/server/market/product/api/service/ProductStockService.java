// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.market.product.api.service;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.market.product.api.dto.args.ProductStockDtoArgs;
import com.yn.bbc.server.market.product.api.dto.args.StockPageRequestDTO;

public interface ProductStockService {
    ResponseDTO<PageData<ProductStockDtoArgs>> getBySkuId(StockPageRequestDTO request);
}
