// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.market.product.api.entity;

import com.yn.bbc.server.market.product.api.dto.args.ProductBrandDtoArgs;

public class ProductBrand extends ProductBrandDtoArgs {
}
