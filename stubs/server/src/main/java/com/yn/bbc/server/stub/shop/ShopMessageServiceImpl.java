// Stands in for the platform backend (see README): messages to shops, sent, read and removed.
package com.yn.bbc.server.stub.shop;

import static com.yn.bbc.server.stub.shop.ShopData.SHOPS;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.common.api.dto.request.condition.Filter;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.shop.api.ShopMessageService;
import com.yn.bbc.server.shop.api.dto.ShopMessageRequestDTO;
import com.yn.bbc.server.shop.api.entity.Shop;
import com.yn.bbc.server.shop.api.entity.ShopMessage;
import com.yn.bbc.server.shop.api.vo.ShopMessageViewVO;
import com.yn.bbc.server.stub.Store;
import com.yn.bbc.server.stub.product.Queries;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps shop messages in a Store and finds shops in the SHOPS store it shares with ShopData. Each
 * send saves its own copy per shop, unread and without the name list. read passes update a message
 * with only its id and read flag set.
 */
@Service
public class ShopMessageServiceImpl implements ShopMessageService {
    private final Store<ShopMessage> messages = Store.of(ShopMessage.class);

    @Override
    public ResponseDTO<ShopMessage> get(Long id) {
        return ResponseDTO.newInstance(messages.get(id));
    }

    @Override
    public ResponseDTO<PageData<ShopMessageViewVO>> listPage(ShopMessageRequestDTO query) {
        return Queries.page(messages.page(query), ShopMessageViewVO.class);
    }

    @Override
    public ResponseDTO<PageData<ShopMessageViewVO>> listPageByShopId(ShopMessageRequestDTO query) {
        query.getFilters().add(Filter.equalsTo("shopId", query.getShopId()));
        return listPage(query);
    }

    /** Sends the message to each shop of the comma-separated names; to none when a name is unknown. */
    @Override
    public ResponseDTO<Boolean> sendMsgByShopNames(ShopMessage message) {
        List<Long> shopIds = new ArrayList<Long>();
        for (String name : String.valueOf(message.getShopNames()).split(",")) {
            List<Shop> shops = SHOPS.where("shopName", name.trim());
            shopIds.add(ShopData.found(shops.isEmpty() ? null : shops.get(0), "shop " + name).getId());
        }
        for (Long shopId : shopIds) {
            send(message, shopId);
        }
        return ShopData.ok();
    }

    @Override
    public ResponseDTO<Boolean> sendMsgByShopId(ShopMessage message) {
        send(message, ShopData.found(SHOPS.get(message.getShopId()), "shop").getId());
        return ShopData.ok();
    }

    @Override
    public ResponseDTO<Boolean> read(Long id) {
        ShopMessage read = new ShopMessage();
        read.setId(id);
        read.setRead(true);
        return ResponseDTO.newInstance(messages.update(read));
    }

    @Override
    public ResponseDTO<Boolean> remove(Long id) {
        return ResponseDTO.newInstance(messages.remove(id));
    }

    private void send(ShopMessage message, Long shopId) {
        ShopMessage sent = ShopData.copy(message, ShopMessage.class);
        sent.setId(null);
        sent.setShopId(shopId);
        sent.setShopNames(null);
        sent.setRead(false);
        messages.save(sent);
    }
}
