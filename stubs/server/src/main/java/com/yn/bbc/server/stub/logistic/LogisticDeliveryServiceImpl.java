// Stands in for the platform backend (see README): the deliveries OrderLogicImpl stored.
package com.yn.bbc.server.stub.logistic;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.stub.Store;
import com.yn.bbc.server.system.api.logistic.dto.args.LogisticDeliverydDtoArgs;
import com.yn.bbc.server.system.api.logistic.dto.args.LogisticDeliverydPageRequestDtoArgs;
import com.yn.bbc.server.system.api.logistic.service.LogisticDeliveryService;
import com.yn.bbc.server.system.api.logistic.vo.DeliveryVo;

import java.util.ArrayList;

@Service
public class LogisticDeliveryServiceImpl implements LogisticDeliveryService {
    private final Store<LogisticDeliverydDtoArgs> deliveries = Store.of(LogisticDeliverydDtoArgs.class);

    @Override
    public ResponseDTO<PageData<LogisticDeliverydDtoArgs>> deliveryPage(QueryDTO query) {
        return ResponseDTO.newInstance(deliveries.page(query));
    }

    @Override
    public ResponseDTO<LogisticDeliverydDtoArgs> getById(Long id) {
        return ResponseDTO.newInstance(deliveries.get(id));
    }

    /** The deliveries of an order. */
    @Override
    public ResponseDTO<PageData<DeliveryVo>> page(LogisticDeliverydPageRequestDtoArgs request) {
        return ResponseDTO.newInstance(PageData.newInstance(new ArrayList<DeliveryVo>(deliveries.where("orderId", request.getOrderId()))));
    }
}
