// Stands in for the platform backend (see README): the items of an order, as OrderServiceImpl stored them.
package com.yn.bbc.server.stub.order;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.market.order.api.dto.args.OrderItemDtoArgs;
import com.yn.bbc.server.market.order.api.service.OrderItemService;
import com.yn.bbc.server.market.order.api.vo.OrderItemVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;

@Service
public class OrderItemServiceImpl implements OrderItemService {
    @Override
    public ResponseDTO<List<OrderItemVo>> getOrderItems(Long orderId) {
        List<OrderItemVo> items = new ArrayList<OrderItemVo>();
        for (OrderItemDtoArgs item : OrderServiceImpl.ITEMS.where("oid", orderId)) {
            OrderItemVo vo = new OrderItemVo();
            BeanUtils.copyProperties(item, vo);
            items.add(vo);
        }
        return ResponseDTO.newInstance(items);
    }

    @Override
    public ResponseDTO<List<OrderItemDtoArgs>> getItems(Long orderId) {
        return ResponseDTO.newInstance(OrderServiceImpl.ITEMS.where("oid", orderId));
    }
}
