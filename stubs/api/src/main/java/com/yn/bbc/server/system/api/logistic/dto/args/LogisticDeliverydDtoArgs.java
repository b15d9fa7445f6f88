// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.system.api.logistic.dto.args;

import com.yn.bbc.server.system.api.logistic.vo.DeliveryVo;
import java.util.List;
import lombok.Data;

@Data
public class LogisticDeliverydDtoArgs extends DeliveryVo {
    private List<LogisticDeliveryDetailDtoArgs> deliveryDetailDtoArgs;
}
