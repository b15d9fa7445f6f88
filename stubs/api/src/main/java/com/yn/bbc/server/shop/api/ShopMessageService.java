// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.shop.api;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.shop.api.dto.ShopMessageRequestDTO;
import com.yn.bbc.server.shop.api.entity.ShopMessage;
import com.yn.bbc.server.shop.api.vo.ShopMessageViewVO;

public interface ShopMessageService {
    ResponseDTO<ShopMessage> get(Long id);

    ResponseDTO<PageData<ShopMessageViewVO>> listPage(ShopMessageRequestDTO requestDTO);

    ResponseDTO<PageData<ShopMessageViewVO>> listPageByShopId(ShopMessageRequestDTO requestDTO);

    ResponseDTO<Boolean> sendMsgByShopNames(ShopMessage shopMessage);

    ResponseDTO<Boolean> sendMsgByShopId(ShopMessage shopMessage);

    ResponseDTO<Boolean> read(Long id);

    ResponseDTO<Boolean> remove(Long id);
}
