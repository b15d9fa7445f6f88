// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.market.order.api.service;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.market.order.api.dto.args.OrderLogPageRequestDtoArgs;
import com.yn.bbc.server.market.order.api.vo.OrderLogVo;
import java.util.List;

public interface OrderLogService {
    List<OrderLogVo> getByOrderId(Long orderId);

    ResponseDTO<PageData<OrderLogVo>> page(OrderLogPageRequestDtoArgs request);
}
