// Stands in for the platform backend (see README): product brands, kept in memory.
package com.yn.bbc.server.stub.product;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.market.product.api.dto.args.BrandPageRequestDTO;
import com.yn.bbc.server.market.product.api.dto.args.ProductBrandDtoArgs;
import com.yn.bbc.server.market.product.api.dto.args.ProductCategoryDtoArgs;
import com.yn.bbc.server.market.product.api.entity.ProductBrand;
import com.yn.bbc.server.market.product.api.service.ProductBrandService;
import com.yn.bbc.server.stub.Store;

import java.util.List;

@Service
public class ProductBrandServiceImpl implements ProductBrandService {
    private final Store<ProductBrandDtoArgs> brands = Store.of(ProductBrandDtoArgs.class);

    @Override
    public ResponseDTO<List<ProductBrandDtoArgs>> list() {
        return ResponseDTO.newInstance(brands.all());
    }

    @Override
    public ResponseDTO<List<Long>> getIdsByCatId(Long catId) {
        ProductCategoryDtoArgs category = Store.of(ProductCategoryDtoArgs.class).get(catId);
        return ResponseDTO.newInstance(Queries.ids(category == null ? null : category.getProductBrandDtoArgs()));
    }

    @Override
    public ResponseDTO<Integer> save(ProductBrand brand) {
        brand.setId(null);
        return ResponseDTO.newInstance(brands.save(brand).getId().intValue());
    }

    @Override
    public ResponseDTO<PageData<ProductBrandDtoArgs>> page(BrandPageRequestDTO request) {
        return ResponseDTO.newInstance(brands.page(Queries.of(request)));
    }

    @Override
    public ResponseDTO<ProductBrandDtoArgs> get(Long id) {
        return ResponseDTO.newInstance(brands.get(id));
    }

    @Override
    public ResponseDTO<Integer> update(ProductBrand brand) {
        return ResponseDTO.newInstance(brands.update(brand) ? 1 : 0);
    }

    @Override
    public ResponseDTO<Integer> del(Long id) {
        return ResponseDTO.newInstance(brands.remove(id) ? 1 : 0);
    }
}
