// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.payment.api.service;

import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.payment.api.dto.PaymentDTO;
import com.yn.bbc.server.payment.api.dto.PaymentTypeEnum;
import java.util.List;

public interface PaymentService {
    List<PaymentDTO> listById(List<Long> ids);

    PaymentDTO getById(Long id);

    List<PaymentDTO> listByIdAndType(List<Long> ids, PaymentTypeEnum type);

    PageData<PaymentDTO> paymentPage(QueryDTO query);
}
