// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.system.api.logistic.dto.args;

import java.io.Serializable;
import java.math.BigDecimal;
import lombok.Data;

@Data
public class LogisticDeliveryDetailDtoArgs implements Serializable {
    private Long skuId;
    private String skuBn;
    private BigDecimal quantity;
    private String skuTitle;
    private String spec;
}
