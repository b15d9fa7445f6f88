// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.market.order.api.service;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.market.order.api.dto.args.OrderItemDtoArgs;
import com.yn.bbc.server.market.order.api.vo.OrderItemVo;
import java.util.List;

public interface OrderItemService {
    ResponseDTO<List<OrderItemVo>> getOrderItems(Long orderId);

    ResponseDTO<List<OrderItemDtoArgs>> getItems(Long orderId);
}
