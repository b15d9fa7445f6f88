// Stands in for the platform backend (see README): the returns OrderLogicImpl stored.
package com.yn.bbc.server.stub.logistic;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.stub.Store;
import com.yn.bbc.server.system.api.logistic.dto.args.LogisticReturnPageRequestDtoArgs;
import com.yn.bbc.server.system.api.logistic.service.LogisticReturnService;
import com.yn.bbc.server.system.api.logistic.vo.ReturnVo;

@Service
public class LogisticReturnServiceImpl implements LogisticReturnService {
    /** The returns of an order. */
    @Override
    public ResponseDTO<PageData<ReturnVo>> page(LogisticReturnPageRequestDtoArgs request) {
        return ResponseDTO.newInstance(PageData.newInstance(Store.of(ReturnVo.class).where("orderId", request.getOrderId())));
    }
}
