// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.market.product.api.dto.args;

import java.io.Serializable;

import lombok.Data;

@Data
public class ProductPriceShopQuestDTO implements Serializable {
    private Long shopId;
}
