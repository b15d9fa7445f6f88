// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.payment.api.dto;

import java.io.Serializable;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class PayResultDTO implements Serializable {
    private PaymentDTO paymentDTO;
}
