// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.system.api.logistic.service;

import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.system.api.logistic.dto.args.LogisticDeliverydDtoArgs;
import com.yn.bbc.server.system.api.logistic.dto.args.LogisticDeliverydPageRequestDtoArgs;
import com.yn.bbc.server.system.api.logistic.vo.DeliveryVo;

public interface LogisticDeliveryService {
    ResponseDTO<PageData<LogisticDeliverydDtoArgs>> deliveryPage(QueryDTO query);

    ResponseDTO<LogisticDeliverydDtoArgs> getById(Long id);

    ResponseDTO<PageData<DeliveryVo>> page(LogisticDeliverydPageRequestDtoArgs request);
}
