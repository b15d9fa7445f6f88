// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.market.product.api.vo;

import com.yn.bbc.server.market.product.api.dto.args.ProductSkuDtoArgs;

public class SkuVo extends ProductSkuDtoArgs {
}
