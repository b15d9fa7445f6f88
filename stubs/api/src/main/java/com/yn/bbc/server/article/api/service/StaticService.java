// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.article.api.service;

import com.yn.bbc.server.article.api.entity.Article;
import com.yn.bbc.server.market.product.api.dto.args.ProductDtoArgs;

/** Writes static pages; each method returns the number of pages written. */
public interface StaticService {
    int buildMobileIndex(Long shopId);

    int buildMobileDetail(ProductDtoArgs product);

    int buildArticle(Article article);
}
