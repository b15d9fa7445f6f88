// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.member.api.dto.quota;

import com.yn.bbc.server.common.api.dto.request.QueryDTO;

import lombok.Data;

@Data
public class ShopQuotaApplyQuery extends QueryDTO {
    private Long shopId;
    private String status;
}
