// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.system.api.logistic.service;

import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.system.api.logistic.dto.args.LogisticDlycorpDtoArgs;
import java.util.List;

public interface LogisticDlycorpService {
    ResponseDTO<List<LogisticDlycorpDtoArgs>> listByQuery(QueryDTO query);
}
