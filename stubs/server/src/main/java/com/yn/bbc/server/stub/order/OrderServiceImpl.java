// Stands in for the platform backend (see README): the orders and their items; state changes and memos, each written to the order log.
package com.yn.bbc.server.stub.order;

import static com.yn.bbc.server.market.order.api.enums.OrderStatusEnum.cancelled;
import static com.yn.bbc.server.market.order.api.enums.OrderStatusEnum.completed;
import static com.yn.bbc.server.market.order.api.enums.OrderStatusEnum.confirmed;
import static com.yn.bbc.server.market.order.api.enums.OrderStatusEnum.unconfirmed;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.request.condition.Filter;
import com.yn.bbc.server.common.api.dto.request.condition.OrderBy;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.common.api.exception.BusinessException;
import com.yn.bbc.server.market.order.api.dto.args.OrderDtoArgs;
import com.yn.bbc.server.market.order.api.dto.args.OrderItemDtoArgs;
import com.yn.bbc.server.market.order.api.dto.args.OrderPageRequestDTO;
import com.yn.bbc.server.market.order.api.entity.Order;
import com.yn.bbc.server.market.order.api.enums.OrderStatusEnum;
import com.yn.bbc.server.market.order.api.enums.PaymentStatusEnum;
import com.yn.bbc.server.market.order.api.service.OrderService;
import com.yn.bbc.server.stub.Store;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.util.StringUtils;

@Service
public class OrderServiceImpl implements OrderService {
    static final Store<OrderDtoArgs> ORDERS = Store.of(OrderDtoArgs.class);
    static final Store<OrderItemDtoArgs> ITEMS = Store.of(OrderItemDtoArgs.class);

    static OrderDtoArgs order(Long id) {
        OrderDtoArgs order = ORDERS.get(id);
        if (order == null) {
            throw new BusinessException("no order " + id);
        }
        return order;
    }

    /** Sets the state named when the order is in one of the states it may come from. */
    private static int change(Long id, String behavior, OrderStatusEnum to, OrderStatusEnum... from) {
        OrderDtoArgs order = order(id);
        if (!Arrays.asList(from).contains(order.getStatus())) {
            throw new BusinessException("order " + order.getBn() + " is " + order.getStatus() + ", cannot " + behavior);
        }
        order.setStatus(to);
        OrderLogServiceImpl.log(id, behavior, null);
        return 1;
    }

    /** Changes those of the orders that may change; the answer is how many did. */
    private static ResponseDTO<Integer> batch(Long[] ids, String behavior, OrderStatusEnum to, OrderStatusEnum... from) {
        int changed = 0;
        for (Long id : ids) {
            try {
                changed += change(id, behavior, to, from);
            } catch (BusinessException e) {
                // left as it is
            }
        }
        return ResponseDTO.newInstance(changed);
    }

    @Override
    public ResponseDTO<OrderDtoArgs> getById(Long id) {
        return ResponseDTO.newInstance(ORDERS.get(id));
    }

    @Override
    public ResponseDTO<Integer> update(OrderDtoArgs order) {
        boolean updated = ORDERS.update(order);
        if (updated) {
            OrderLogServiceImpl.log(order.getId(), "update", order.getOpName());
        }
        return ResponseDTO.newInstance(updated ? 1 : 0);
    }

    /** Stores the order and its items, the items under the order's id. */
    @Override
    public ResponseDTO<Order> save(OrderDtoArgs order) {
        List<OrderItemDtoArgs> items = order.getOrderItemDtoArgs();
        order.setOrderItemDtoArgs(null);
        order.setPaymentIds(new ArrayList<Long>());
        order.setCreateTime(new Date());
        ORDERS.save(order);
        for (OrderItemDtoArgs item : items) {
            item.setOid(order.getId());
            ITEMS.save(item);
        }
        OrderLogServiceImpl.log(order.getId(), "create", order.getOpName());
        return ResponseDTO.newInstance(new Order(order.getId()));
    }

    @Override
    public ResponseDTO<Integer> delById(Long id) {
        for (OrderItemDtoArgs item : ITEMS.where("oid", id)) {
            ITEMS.remove(item.getId());
        }
        return ResponseDTO.newInstance(ORDERS.remove(id) ? 1 : 0);
    }

    /** Adds payedFee (negative for a refund) to what the order has been paid, and keeps the payment's id. */
    @Override
    public ResponseDTO<Integer> pay(OrderDtoArgs pay) {
        OrderDtoArgs order = order(pay.getId());
        BigDecimal payed = order.getPayedFee().add(pay.getPayedFee());
        boolean refund = pay.getPayedFee().signum() < 0;
        if (order.getStatus() == cancelled && !refund || payed.signum() < 0) {
            throw new BusinessException(refund ? "refund is more than was paid" : "order " + order.getBn() + " is cancelled");
        }
        order.setPayedFee(payed);
        order.setPaymentId(pay.getPaymentId());
        order.getPaymentIds().add(pay.getPaymentId());
        order.setPaymentStatus(refund ? PaymentStatusEnum.refunded
                : payed.compareTo(order.getPayment()) >= 0 ? PaymentStatusEnum.paid : PaymentStatusEnum.partPaid);
        order.setPayTime(refund ? order.getPayTime() : new Date());
        OrderLogServiceImpl.log(order.getId(), (refund ? "refund " : "pay ") + pay.getPayedFee().abs(), null);
        return ResponseDTO.newInstance(1);
    }

    @Override
    public ResponseDTO<PageData<OrderDtoArgs>> page(OrderPageRequestDTO request) {
        QueryDTO query = new QueryDTO();
        if (StringUtils.hasText(request.getBn())) {
            query.getFilters().add(Filter.equalsTo("bn", request.getBn()));
        }
        query.addOrderBy(OrderBy.desc("id"));
        query.setPageNum(request.getPageNum());
        query.setPageSize(request.getPageSize());
        return ResponseDTO.newInstance(ORDERS.page(query));
    }

    @Override
    public ResponseDTO<Integer> cancel(Long id) {
        return ResponseDTO.newInstance(change(id, "cancel", cancelled, unconfirmed, confirmed));
    }

    @Override
    public ResponseDTO<Integer> batch_cancel(Long[] ids) {
        return batch(ids, "cancel", cancelled, unconfirmed, confirmed);
    }

    @Override
    public ResponseDTO<Integer> confirm(Long id) {
        return ResponseDTO.newInstance(change(id, "confirm", confirmed, unconfirmed));
    }

    @Override
    public ResponseDTO<Integer> batch_confirm(Long[] ids) {
        return batch(ids, "confirm", confirmed, unconfirmed);
    }

    @Override
    public ResponseDTO<Integer> complete(Long id) {
        return ResponseDTO.newInstance(change(id, "complete", completed, confirmed));
    }

    @Override
    public ResponseDTO<Integer> batch_complete(Long[] ids) {
        return batch(ids, "complete", completed, confirmed);
    }

    @Override
    public ResponseDTO<Integer> cancelConfirm(Long id) {
        return ResponseDTO.newInstance(change(id, "cancel confirm", unconfirmed, confirmed));
    }

    /** The memo becomes the order's shopMemo. */
    private static int memo(Object id, Object memo) {
        OrderDtoArgs order = order(Long.valueOf(id.toString()));
        order.setShopMemo((String) memo);
        OrderLogServiceImpl.log(order.getId(), "memo: " + memo, null);
        return 1;
    }

    @Override
    public ResponseDTO<Integer> orderMemo(Map<String, Object> memo) {
        return ResponseDTO.newInstance(memo(memo.get("id"), memo.get("memo")));
    }

    @Override
    public ResponseDTO<Integer> batch_orderMemo(Map<String, Object> memo) {
        int changed = 0;
        for (Object id : (List<?>) memo.get("ids")) {
            changed += memo(id, memo.get("memo"));
        }
        return ResponseDTO.newInstance(changed);
    }
}
