// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.market.order.api.vo;

import com.yn.bbc.server.market.order.api.dto.args.OrderItemDtoArgs;
import lombok.Data;

@Data
public class OrderItemVo extends OrderItemDtoArgs {
    private Integer store;
}
