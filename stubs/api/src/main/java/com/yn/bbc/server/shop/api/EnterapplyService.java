// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.shop.api;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.shop.api.dto.EnterapplyRequestDTO;
import com.yn.bbc.server.shop.api.dto.ShopApplyDTO;
import com.yn.bbc.server.shop.api.entity.Enterapply;

public interface EnterapplyService {
    ResponseDTO<Enterapply> get(Long id);

    ResponseDTO<ShopApplyDTO> apply(ShopApplyDTO shopApplyDTO);

    ResponseDTO<PageData<Enterapply>> listPage(EnterapplyRequestDTO requestDTO);

    ResponseDTO<Enterapply> handle(Enterapply enterapply);
}
