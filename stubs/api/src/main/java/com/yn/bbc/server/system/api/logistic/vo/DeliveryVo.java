// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.system.api.logistic.vo;

import java.io.Serializable;
import java.util.Date;
import lombok.Data;

@Data
public class DeliveryVo implements Serializable {
    private Long id;
    private String bn;
    private Long orderId;
    private Long dlycorpId;
    private String logiNo;
    private String opName;
    private Date createTime;
}
