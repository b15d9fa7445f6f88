// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.article.api.service;

import com.yn.bbc.server.article.api.entity.ArticleCategory;
import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;

import java.util.List;

public interface ArticleCategoryService {
    /** The categories that pass the query, each under its parent. */
    ResponseDTO<List<ArticleCategory>> categoryTree(QueryDTO query);

    /** The category's id and the ids of all categories below it. */
    ResponseDTO<List<Long>> findChildren(Long categoryId);
}
