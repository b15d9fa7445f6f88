// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.market.product.api.service;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.market.product.api.dto.args.ProductPropDtoArgs;

import java.util.List;

public interface ProductPropService {
    ResponseDTO<ProductPropDtoArgs> getProductProp(Long id);
    ResponseDTO<List<ProductPropDtoArgs>> list();
    /** The ids of the props linked to the category. */
    ResponseDTO<List<Long>> getIdsByCatId(Long catId);
}
