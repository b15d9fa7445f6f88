// Stands in for the platform backend's API (see README). status: pending, approved or refused.
package com.yn.bbc.server.member.api.dto.quota;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class ShopQuotaApplyDTO implements Serializable {
    private Long id;
    private Long shopId;
    private BigDecimal amount;
    private String status;
}
