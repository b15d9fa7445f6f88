// Stands in for the platform backend (see README): the seeded product props with their values.
package com.yn.bbc.server.stub.product;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.market.product.api.dto.args.ProductCategoryDtoArgs;
import com.yn.bbc.server.market.product.api.dto.args.ProductPropDtoArgs;
import com.yn.bbc.server.market.product.api.service.ProductPropService;
import com.yn.bbc.server.stub.Store;

import java.util.List;

@Service
public class ProductPropServiceImpl implements ProductPropService {
    private final Store<ProductPropDtoArgs> props = Store.of(ProductPropDtoArgs.class);

    @Override
    public ResponseDTO<ProductPropDtoArgs> getProductProp(Long id) {
        return ResponseDTO.newInstance(props.get(id));
    }

    @Override
    public ResponseDTO<List<ProductPropDtoArgs>> list() {
        return ResponseDTO.newInstance(props.all());
    }

    @Override
    public ResponseDTO<List<Long>> getIdsByCatId(Long catId) {
        ProductCategoryDtoArgs category = Store.of(ProductCategoryDtoArgs.class).get(catId);
        return ResponseDTO.newInstance(Queries.ids(category == null ? null : category.getProductPropDtoArgs()));
    }
}
