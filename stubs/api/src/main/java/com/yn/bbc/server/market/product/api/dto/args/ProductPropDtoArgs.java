// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.market.product.api.dto.args;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ProductPropDtoArgs implements Serializable {
    private Long id;
    private String name;
    private List<ProductPropValueDtoArgs> propValues;
}
