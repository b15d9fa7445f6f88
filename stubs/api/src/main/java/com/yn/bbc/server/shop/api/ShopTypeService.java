// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.shop.api;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.shop.api.dto.ShopTypeRequestDTO;
import com.yn.bbc.server.shop.api.entity.ShopType;

public interface ShopTypeService {
    ResponseDTO<PageData<ShopType>> listPage(ShopTypeRequestDTO requestDTO);

    ResponseDTO<ShopType> get(Long id);

    ResponseDTO<ShopType> updateSimple(ShopType shopType);
}
