// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.shop.api;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.shop.api.dto.ShopApplyDTO;
import com.yn.bbc.server.shop.api.dto.ShopRequestDTO;
import com.yn.bbc.server.shop.api.entity.Shop;
import com.yn.bbc.server.shop.api.vo.ShopDetailVO;
import com.yn.bbc.server.shop.api.vo.ShopEditVO;
import com.yn.bbc.server.shop.api.vo.ShopViewVO;

public interface ShopService {
    ResponseDTO<ShopEditVO> getShopEditVO(Long id);

    ResponseDTO<ShopApplyDTO> createShop(ShopApplyDTO shopApplyDTO);

    ResponseDTO<Integer> closeShop(Shop shop);

    ResponseDTO<PageData<ShopViewVO>> listPageView(ShopRequestDTO requestDTO);

    ResponseDTO<ShopViewVO> getShopViewVO(Long shopId);

    ResponseDTO<ShopDetailVO> getShopDetailVO(Long shopId);

    ResponseDTO<Boolean> updateBase(ShopEditVO shopEditVO);

    ResponseDTO<Boolean> updateShopLogo(ShopRequestDTO requestDTO);

    ResponseDTO<Boolean> updateShopName(Long shopId, String shopName);
}
