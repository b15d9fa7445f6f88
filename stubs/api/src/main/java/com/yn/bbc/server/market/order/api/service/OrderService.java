// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.market.order.api.service;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.market.order.api.dto.args.OrderDtoArgs;
import com.yn.bbc.server.market.order.api.dto.args.OrderPageRequestDTO;
import com.yn.bbc.server.market.order.api.entity.Order;
import java.util.Map;

public interface OrderService {
    ResponseDTO<OrderDtoArgs> getById(Long id);

    ResponseDTO<Integer> update(OrderDtoArgs order);

    ResponseDTO<Order> save(OrderDtoArgs order);

    ResponseDTO<Integer> delById(Long id);

    ResponseDTO<Integer> pay(OrderDtoArgs order);

    ResponseDTO<PageData<OrderDtoArgs>> page(OrderPageRequestDTO request);

    ResponseDTO<Integer> cancel(Long id);

    ResponseDTO<Integer> batch_cancel(Long[] ids);

    ResponseDTO<Integer> confirm(Long id);

    ResponseDTO<Integer> batch_confirm(Long[] ids);

    ResponseDTO<Integer> complete(Long id);

    ResponseDTO<Integer> batch_complete(Long[] ids);

    ResponseDTO<Integer> cancelConfirm(Long id);

    ResponseDTO<Integer> orderMemo(Map<String, Object> memo);

    ResponseDTO<Integer> batch_orderMemo(Map<String, Object> memo);
}
