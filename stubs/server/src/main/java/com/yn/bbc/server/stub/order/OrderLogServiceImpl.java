// Stands in for the platform backend (see README): the log of what was done to each order.
package com.yn.bbc.server.stub.order;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.market.order.api.dto.args.OrderLogPageRequestDtoArgs;
import com.yn.bbc.server.market.order.api.service.OrderLogService;
import com.yn.bbc.server.market.order.api.vo.OrderLogVo;
import com.yn.bbc.server.stub.Store;

import java.util.Date;
import java.util.List;

@Service
public class OrderLogServiceImpl implements OrderLogService {
    private static final Store<OrderLogVo> LOGS = Store.of(OrderLogVo.class);

    static void log(Long orderId, String behavior, String opName) {
        LOGS.save(new OrderLogVo(null, orderId, behavior, opName, new Date()));
    }

    @Override
    public List<OrderLogVo> getByOrderId(Long orderId) {
        return LOGS.where("orderId", orderId);
    }

    @Override
    public ResponseDTO<PageData<OrderLogVo>> page(OrderLogPageRequestDtoArgs request) {
        return ResponseDTO.newInstance(PageData.newInstance(getByOrderId(request.getOrderId())));
    }
}
