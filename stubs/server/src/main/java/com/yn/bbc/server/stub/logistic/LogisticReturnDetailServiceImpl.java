// Stands in for the platform backend (see README): the console calls none of its methods.
package com.yn.bbc.server.stub.logistic;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.system.api.logistic.service.LogisticReturnDetailService;

@Service
public class LogisticReturnDetailServiceImpl implements LogisticReturnDetailService {
}
