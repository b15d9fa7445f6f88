// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.market.product.api.dto.args;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ProductCategoryDtoArgs implements Serializable {
    private Long id;
    private Long parentId;
    private String catName;
    private String catLogo;
    private Integer orderSort;
    private Integer level;
    private List<ProductBrandDtoArgs> productBrandDtoArgs;
    private List<ProductPropDtoArgs> productPropDtoArgs;
    private List<ProductCategoryDtoArgs> children;
}
