// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.market.product.api.service;

import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.market.product.api.dto.args.ProductCategoryDtoArgs;

import java.util.List;

public interface ProductCategoryService {
    ResponseDTO<List<ProductCategoryDtoArgs>> queryCategoryTree();
    ResponseDTO<List<ProductCategoryDtoArgs>> listByQuery(QueryDTO query);
    ResponseDTO<ProductCategoryDtoArgs> selectByPrimaryKey(Long id);
    ResponseDTO<Integer> batch_insert(List<ProductCategoryDtoArgs> categories);
    ResponseDTO<Integer> save(ProductCategoryDtoArgs category);
    ResponseDTO<Integer> update(ProductCategoryDtoArgs category);
    ResponseDTO<Integer> del(Long id);
}
