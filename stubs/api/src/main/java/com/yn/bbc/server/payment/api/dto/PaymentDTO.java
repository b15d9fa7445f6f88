// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.payment.api.dto;

import java.util.Date;
import lombok.Data;

@Data
public class PaymentDTO extends CreatePaymentDTO {
    private Long id;
    private String bn;
    private Boolean paid;
    private Date createTime;
}
