// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.system.api.logistic.service;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.system.api.logistic.dto.args.LogisticReturnPageRequestDtoArgs;
import com.yn.bbc.server.system.api.logistic.vo.ReturnVo;

public interface LogisticReturnService {
    ResponseDTO<PageData<ReturnVo>> page(LogisticReturnPageRequestDtoArgs request);
}
