// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.market.product.api.dto.args;

import com.yn.bbc.server.market.product.api.enums.Result;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class ProductRateDtoArgs implements Serializable {
    private Long id;
    private Long productId;
    private Result result;
    private Boolean isRatePic;
    private String content;
    private Date createTime;
}
