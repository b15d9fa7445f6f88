// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.system.api.logistic.dto.args;

import java.io.Serializable;
import lombok.Data;

@Data
public class LogisticDeliverydPageRequestDtoArgs implements Serializable {
    private Long orderId;
}
