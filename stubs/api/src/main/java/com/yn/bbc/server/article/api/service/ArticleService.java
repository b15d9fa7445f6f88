// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.article.api.service;

import com.yn.bbc.server.article.api.entity.Article;
import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;

public interface ArticleService {
    ResponseDTO<PageData<Article>> list(QueryDTO query);
}
