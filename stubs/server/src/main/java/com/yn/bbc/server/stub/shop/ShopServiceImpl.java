// Stands in for the platform backend (see README): shops opened, closed, shown and edited.
package com.yn.bbc.server.stub.shop;

import static com.yn.bbc.server.stub.shop.ShopData.SHOPS;
import static com.yn.bbc.server.stub.shop.ShopData.copy;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.shop.api.ShopService;
import com.yn.bbc.server.shop.api.dto.ShopApplyDTO;
import com.yn.bbc.server.shop.api.dto.ShopRequestDTO;
import com.yn.bbc.server.shop.api.entity.Shop;
import com.yn.bbc.server.shop.api.vo.ShopDetailVO;
import com.yn.bbc.server.shop.api.vo.ShopEditVO;
import com.yn.bbc.server.shop.api.vo.ShopViewVO;
import com.yn.bbc.server.stub.product.Queries;

/**
 * Holds no state of its own and works on the SHOPS store it shares with ShopData. createShop and
 * getShopDetailVO go through ShopData.open and detail. The name, logo and close changes each pass
 * SHOPS.update a new Shop with only its id and one field set.
 */
@Service
public class ShopServiceImpl implements ShopService {

    @Override
    public ResponseDTO<ShopEditVO> getShopEditVO(Long id) {
        return ResponseDTO.newInstance(copy(SHOPS.get(id), ShopEditVO.class));
    }

    @Override
    public ResponseDTO<ShopApplyDTO> createShop(ShopApplyDTO dto) {
        Shop shop = ShopData.open(dto);
        dto.setShopId(shop.getId());
        dto.setAccountId(shop.getAccountId());
        dto.setPassword(null);
        return ResponseDTO.newInstance(dto);
    }

    @Override
    public ResponseDTO<Integer> closeShop(Shop shop) {
        return ResponseDTO.newInstance(update(shop.getId(), null, null, true).getData() ? 1 : 0);
    }

    @Override
    public ResponseDTO<PageData<ShopViewVO>> listPageView(ShopRequestDTO query) {
        if (query.getShopName() != null) {
            query.getFilters().addLike("shopName", query.getShopName());
        }
        return Queries.page(SHOPS.page(query), ShopViewVO.class);
    }

    @Override
    public ResponseDTO<ShopViewVO> getShopViewVO(Long shopId) {
        return ResponseDTO.newInstance(copy(SHOPS.get(shopId), ShopViewVO.class));
    }

    @Override
    public ResponseDTO<ShopDetailVO> getShopDetailVO(Long shopId) {
        return ResponseDTO.newInstance(ShopData.detail(shopId, null));
    }

    @Override
    public ResponseDTO<Boolean> updateBase(ShopEditVO shopEditVO) {
        return ResponseDTO.newInstance(SHOPS.update(copy(shopEditVO, Shop.class)));
    }

    @Override
    public ResponseDTO<Boolean> updateShopLogo(ShopRequestDTO requestDTO) {
        return update(requestDTO.getShopId(), null, requestDTO.getLogo(), null);
    }

    @Override
    public ResponseDTO<Boolean> updateShopName(Long shopId, String shopName) {
        return update(shopId, shopName, null, null);
    }

    private static ResponseDTO<Boolean> update(Long id, String shopName, String logo, Boolean closed) {
        Shop shop = new Shop();
        shop.setId(id);
        shop.setShopName(shopName);
        shop.setLogo(logo);
        shop.setClosed(closed);
        return ResponseDTO.newInstance(SHOPS.update(shop));
    }
}
