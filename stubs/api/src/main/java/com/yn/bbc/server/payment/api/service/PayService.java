// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.payment.api.service;

import com.yn.bbc.server.payment.api.dto.CreatePaymentDTO;
import com.yn.bbc.server.payment.api.dto.PayResultDTO;

public interface PayService {
    PayResultDTO createPaymentThenPayByCredit(CreatePaymentDTO createPayment, String payPassword, Boolean checkPassword);
}
