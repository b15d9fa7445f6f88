// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.shop.api.dto;

import com.yn.bbc.server.common.api.dto.request.QueryDTO;

import lombok.Data;

@Data
public class ShopRequestDTO extends QueryDTO {
    private Long shopId;
    private String shopName;
    private String logo;
}
