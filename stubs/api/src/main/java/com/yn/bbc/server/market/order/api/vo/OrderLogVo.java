// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.market.order.api.vo;

import java.io.Serializable;
import java.util.Date;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class OrderLogVo implements Serializable {
    private Long id;
    private Long orderId;
    private String behavior;
    private String opName;
    private Date createTime;
}
