// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.shop.api;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.shop.api.entity.ShopBank;

import java.util.List;

public interface ShopBankService {
    ResponseDTO<List<ShopBank>> listByShopId(Long shopId);

    ResponseDTO<Boolean> saveByCode(ShopBank bank);

    ResponseDTO<ShopBank> get(Long id);

    ResponseDTO<ShopBank> add(ShopBank bank);

    ResponseDTO<Boolean> update(ShopBank bank);

    ResponseDTO<Boolean> remove(Long id);
}
