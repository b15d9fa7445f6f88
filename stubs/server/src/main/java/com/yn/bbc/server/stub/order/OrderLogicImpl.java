// Stands in for the platform backend (see README): delivers orders (a delivery of all their items) and takes them back (a return).
package com.yn.bbc.server.stub.order;

import com.alibaba.dubbo.config.annotation.Service;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yn.bbc.server.common.api.exception.BusinessException;
import com.yn.bbc.server.market.api.logic.OrderLogic;
import com.yn.bbc.server.market.order.api.dto.args.OrderDtoArgs;
import com.yn.bbc.server.market.order.api.dto.args.OrderItemDtoArgs;
import com.yn.bbc.server.market.order.api.enums.OrderStatusEnum;
import com.yn.bbc.server.market.order.api.enums.ShippingStatusEnum;
import com.yn.bbc.server.stub.Store;
import com.yn.bbc.server.system.api.admin.dto.args.Admin;
import com.yn.bbc.server.system.api.logistic.dto.args.LogisticDeliveryDetailDtoArgs;
import com.yn.bbc.server.system.api.logistic.dto.args.LogisticDeliverydDtoArgs;
import com.yn.bbc.server.system.api.logistic.vo.ReturnVo;

import java.util.ArrayList;
import java.util.Date;

import org.springframework.beans.BeanUtils;

@Service
public class OrderLogicImpl implements OrderLogic {
    private final Store<LogisticDeliverydDtoArgs> deliveries = Store.of(LogisticDeliverydDtoArgs.class);
    private final Store<ReturnVo> returns = Store.of(ReturnVo.class);

    /** data: {"orderId", "dlycorpId", "logiNo"}. */
    @Override
    public Boolean deliver(String data, Admin admin) {
        JSONObject json = JSON.parseObject(data);
        deliver(OrderServiceImpl.order(json.getLong("orderId")), json.getLong("dlycorpId"), json.getString("logiNo"), admin);
        return true;
    }

    /** Delivers each order that may be delivered; the answer says which were and why the others were not. */
    @Override
    public String batch_deliver(Long[] ids, Admin admin) {
        StringBuilder done = new StringBuilder();
        for (Long id : ids) {
            try {
                done.append(deliver(OrderServiceImpl.order(id), null, null, admin).getBn()).append(" delivered; ");
            } catch (BusinessException e) {
                done.append(e.getMessage()).append("; ");
            }
        }
        return done.toString();
    }

    /** data: {"orderId", "dlycorpId", "logiNo", "memo"}: the shipped order comes back whole. */
    @Override
    public Boolean returns(String data, Admin admin) {
        JSONObject json = JSON.parseObject(data);
        OrderDtoArgs order = OrderServiceImpl.order(json.getLong("orderId"));
        if (order.getShippingStatus() != ShippingStatusEnum.shipped) {
            throw new BusinessException("order " + order.getBn() + " is not shipped");
        }
        ReturnVo back = json.toJavaObject(ReturnVo.class);
        back.setId(null);
        back.setBn("r" + order.getBn());
        back.setOpName(admin.getName());
        back.setCreateTime(new Date());
        returns.save(back);
        order.setShippingStatus(ShippingStatusEnum.returned);
        OrderLogServiceImpl.log(order.getId(), "return " + back.getBn(), admin.getName());
        return true;
    }

    /** A confirmed, unshipped order: one delivery of all its items, and the order shipped. */
    private LogisticDeliverydDtoArgs deliver(OrderDtoArgs order, Long dlycorpId, String logiNo, Admin admin) {
        if (order.getStatus() != OrderStatusEnum.confirmed || order.getShippingStatus() != ShippingStatusEnum.unshipped) {
            throw new BusinessException("order " + order.getBn() + " is not confirmed and unshipped");
        }
        LogisticDeliverydDtoArgs delivery = new LogisticDeliverydDtoArgs();
        delivery.setBn("d" + order.getBn());
        delivery.setOrderId(order.getId());
        delivery.setDlycorpId(dlycorpId);
        delivery.setLogiNo(logiNo);
        delivery.setOpName(admin.getName());
        delivery.setCreateTime(new Date());
        delivery.setDeliveryDetailDtoArgs(new ArrayList<LogisticDeliveryDetailDtoArgs>());
        for (OrderItemDtoArgs item : OrderServiceImpl.ITEMS.where("oid", order.getId())) {
            LogisticDeliveryDetailDtoArgs detail = new LogisticDeliveryDetailDtoArgs();
            BeanUtils.copyProperties(item, detail);
            detail.setSkuTitle(item.getTitle());
            delivery.getDeliveryDetailDtoArgs().add(detail);
            item.setSendnum(item.getQuantity());
        }
        deliveries.save(delivery);
        order.setShippingStatus(ShippingStatusEnum.shipped);
        order.setConsignTime(delivery.getCreateTime());
        order.setSendnum(order.getItemnum());
        OrderLogServiceImpl.log(order.getId(), "deliver " + delivery.getBn(), admin.getName());
        return delivery;
    }
}
