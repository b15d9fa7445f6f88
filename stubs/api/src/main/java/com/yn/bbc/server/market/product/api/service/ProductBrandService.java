// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.market.product.api.service;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.market.product.api.dto.args.BrandPageRequestDTO;
import com.yn.bbc.server.market.product.api.dto.args.ProductBrandDtoArgs;
import com.yn.bbc.server.market.product.api.entity.ProductBrand;

import java.util.List;

public interface ProductBrandService {
    ResponseDTO<List<ProductBrandDtoArgs>> list();
    /** The ids of the brands linked to the category. */
    ResponseDTO<List<Long>> getIdsByCatId(Long catId);
    ResponseDTO<Integer> save(ProductBrand brand);
    ResponseDTO<PageData<ProductBrandDtoArgs>> page(BrandPageRequestDTO request);
    ResponseDTO<ProductBrandDtoArgs> get(Long id);
    ResponseDTO<Integer> update(ProductBrand brand);
    ResponseDTO<Integer> del(Long id);
}
