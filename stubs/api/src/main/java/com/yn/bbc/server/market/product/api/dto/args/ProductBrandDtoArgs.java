// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.market.product.api.dto.args;

import java.io.Serializable;

import lombok.Data;

@Data
public class ProductBrandDtoArgs implements Serializable {
    private Long id;
    private String name;
    private String logo;
    private Integer orderSort;
}
