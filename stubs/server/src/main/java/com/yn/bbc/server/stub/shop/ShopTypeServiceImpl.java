// Stands in for the platform backend (see README): the types of shops.
package com.yn.bbc.server.stub.shop;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.shop.api.ShopTypeService;
import com.yn.bbc.server.shop.api.dto.ShopTypeRequestDTO;
import com.yn.bbc.server.shop.api.entity.ShopType;
import com.yn.bbc.server.stub.Store;

@Service
public class ShopTypeServiceImpl implements ShopTypeService {
    private final Store<ShopType> types = Store.of(ShopType.class);

    @Override
    public ResponseDTO<PageData<ShopType>> listPage(ShopTypeRequestDTO query) {
        return ResponseDTO.newInstance(types.page(query));
    }

    @Override
    public ResponseDTO<ShopType> get(Long id) {
        return ResponseDTO.newInstance(types.get(id));
    }

    /** Saves a new type (no id) or changes the stored one. */
    @Override
    public ResponseDTO<ShopType> updateSimple(ShopType type) {
        if (type.getId() == null) {
            types.save(type);
        } else {
            types.update(type);
        }
        return get(type.getId());
    }
}
