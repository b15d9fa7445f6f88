// Stands in for the platform backend (see README): the payments and refunds PayServiceImpl recorded.
package com.yn.bbc.server.stub.payment;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.request.condition.Filter;
import com.yn.bbc.server.common.api.dto.request.condition.Filters;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.payment.api.dto.PaymentDTO;
import com.yn.bbc.server.payment.api.dto.PaymentTypeEnum;
import com.yn.bbc.server.payment.api.service.PaymentService;
import com.yn.bbc.server.stub.Store;

import java.util.List;

@Service
public class PaymentServiceImpl implements PaymentService {
    private final Store<PaymentDTO> payments = Store.of(PaymentDTO.class);

    @Override
    public List<PaymentDTO> listById(List<Long> ids) {
        return payments.list(new QueryDTO(Filters.newAndFilters().add(Filter.in("id", ids))));
    }

    @Override
    public PaymentDTO getById(Long id) {
        return payments.get(id);
    }

    @Override
    public List<PaymentDTO> listByIdAndType(List<Long> ids, PaymentTypeEnum type) {
        return payments.list(new QueryDTO(Filters.newAndFilters().add(Filter.in("id", ids)).add(Filter.equalsTo("paymentType", type))));
    }

    @Override
    public PageData<PaymentDTO> paymentPage(QueryDTO query) {
        return payments.page(query);
    }
}
