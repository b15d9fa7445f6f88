// Stands in for the platform backend (see README): the article categories, kept in memory.
package com.yn.bbc.server.stub.article;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.article.api.entity.ArticleCategory;
import com.yn.bbc.server.article.api.service.ArticleCategoryService;
import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.stub.Store;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;

@Service
public class ArticleCategoryServiceImpl implements ArticleCategoryService {
    private final Store<ArticleCategory> categories = Store.of(ArticleCategory.class);

    /** A category whose parent is not among those found is a root. */
    @Override
    public ResponseDTO<List<ArticleCategory>> categoryTree(QueryDTO query) {
        Map<Long, ArticleCategory> found = new LinkedHashMap<Long, ArticleCategory>();
        for (ArticleCategory category : categories.list(query)) {
            ArticleCategory node = new ArticleCategory();
            BeanUtils.copyProperties(category, node);
            node.setChildren(new ArrayList<ArticleCategory>());
            found.put(node.getId(), node);
        }
        List<ArticleCategory> roots = new ArrayList<ArticleCategory>();
        for (ArticleCategory node : found.values()) {
            ArticleCategory parent = node.getParentId() == null ? null : found.get(node.getParentId());
            (parent == null ? roots : parent.getChildren()).add(node);
        }
        return ResponseDTO.newInstance(roots);
    }

    @Override
    public ResponseDTO<List<Long>> findChildren(Long categoryId) {
        List<Long> ids = new ArrayList<Long>();
        ids.add(categoryId);
        for (int i = 0; i < ids.size(); i++) {
            for (ArticleCategory child : categories.where("parentId", ids.get(i))) {
                ids.add(child.getId());
            }
        }
        return ResponseDTO.newInstance(ids);
    }
}
