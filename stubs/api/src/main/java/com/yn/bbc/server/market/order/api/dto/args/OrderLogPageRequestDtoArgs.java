// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.market.order.api.dto.args;

import java.io.Serializable;
import lombok.Data;

@Data
public class OrderLogPageRequestDtoArgs implements Serializable {
    private Long orderId;
}
