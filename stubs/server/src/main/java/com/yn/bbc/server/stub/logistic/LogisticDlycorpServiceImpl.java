// Stands in for the platform backend (see README): the logistic companies (seeded).
package com.yn.bbc.server.stub.logistic;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.stub.Store;
import com.yn.bbc.server.system.api.logistic.dto.args.LogisticDlycorpDtoArgs;
import com.yn.bbc.server.system.api.logistic.service.LogisticDlycorpService;

import java.util.List;

@Service
public class LogisticDlycorpServiceImpl implements LogisticDlycorpService {
    @Override
    public ResponseDTO<List<LogisticDlycorpDtoArgs>> listByQuery(QueryDTO query) {
        return ResponseDTO.newInstance(Store.of(LogisticDlycorpDtoArgs.class).list(query));
    }
}
