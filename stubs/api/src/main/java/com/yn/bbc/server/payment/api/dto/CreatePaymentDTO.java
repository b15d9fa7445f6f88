// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.payment.api.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import lombok.Data;

@Data
public class CreatePaymentDTO implements Serializable {
    private BigDecimal money;
    private PaymentTypeEnum paymentType;
    private Long accountId;
    private String accountName;
    private Long operatorId;
    private String operatorName;
    private String payeeAccount;
    private String payeeBank;
    private String description;
}
