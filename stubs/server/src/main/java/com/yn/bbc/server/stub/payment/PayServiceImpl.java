// Stands in for the platform backend (see README): credit payment is not rebuilt; each payment is recorded as paid and printed.
package com.yn.bbc.server.stub.payment;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.payment.api.dto.CreatePaymentDTO;
import com.yn.bbc.server.payment.api.dto.PayResultDTO;
import com.yn.bbc.server.payment.api.dto.PaymentDTO;
import com.yn.bbc.server.payment.api.service.PayService;
import com.yn.bbc.server.stub.Store;

import java.util.Date;

import org.springframework.beans.BeanUtils;

@Service
public class PayServiceImpl implements PayService {
    @Override
    public PayResultDTO createPaymentThenPayByCredit(CreatePaymentDTO createPayment, String payPassword, Boolean checkPassword) {
        PaymentDTO payment = new PaymentDTO();
        BeanUtils.copyProperties(createPayment, payment);
        payment.setPaid(true);
        payment.setCreateTime(new Date());
        Store.of(PaymentDTO.class).save(payment).setBn("pay" + payment.getId());
        System.out.println("Credit payment (not sent anywhere): " + payment.getBn() + " " + payment.getPaymentType() + " " + payment.getMoney());
        return new PayResultDTO(payment);
    }
}
