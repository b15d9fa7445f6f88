// Stands in for the platform backend (see README): the articles, kept in memory.
package com.yn.bbc.server.stub.article;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.article.api.entity.Article;
import com.yn.bbc.server.article.api.service.ArticleService;
import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.stub.Store;

@Service
public class ArticleServiceImpl implements ArticleService {
    @Override
    public ResponseDTO<PageData<Article>> list(QueryDTO query) {
        return ResponseDTO.newInstance(Store.of(Article.class).page(query));
    }
}
