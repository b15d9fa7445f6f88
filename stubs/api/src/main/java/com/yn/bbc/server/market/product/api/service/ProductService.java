// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.market.product.api.service;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.market.product.api.dto.args.ProductDtoArgs;
import com.yn.bbc.server.market.product.api.dto.args.ProductIdsPageRequestDTO;
import com.yn.bbc.server.market.product.api.dto.args.ProductPageRequestDTO;
import com.yn.bbc.server.market.product.api.vo.ProductVo;
import com.yn.bbc.server.market.product.api.vo.RelatedItem;

import java.util.List;

public interface ProductService {
    List<ProductDtoArgs> productsByPId(Long id);
    ResponseDTO<PageData<Long>> idsByQuery(ProductIdsPageRequestDTO request);
    ResponseDTO<ProductDtoArgs> getByProductId(Long id);
    ResponseDTO<PageData<ProductVo>> page(ProductPageRequestDTO request);
    ResponseDTO<PageData<RelatedItem>> relatedItem(ProductPageRequestDTO request);
    ResponseDTO<Integer> insert(String data);
    ResponseDTO<Integer> update(String data);
    ResponseDTO<Integer> del(Long id);
    ResponseDTO<Integer> onsale(String ids);
    ResponseDTO<Integer> instock(String ids);
}
