// Stands in for the platform backend (see README): the seeded rates of products.
package com.yn.bbc.server.stub.product;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.market.product.api.dto.args.ProductRateDtoArgs;
import com.yn.bbc.server.market.product.api.service.ProductRateService;
import com.yn.bbc.server.stub.Store;

@Service
public class ProductRateServiceImpl implements ProductRateService {
    @Override
    public ResponseDTO<PageData<ProductRateDtoArgs>> list(QueryDTO query) {
        return ResponseDTO.newInstance(Store.of(ProductRateDtoArgs.class).page(query));
    }
}
