// Stands in for the platform backend (see README): product categories and the brands and props linked to them.
package com.yn.bbc.server.stub.product;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.request.condition.OrderBy;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.market.product.api.dto.args.ProductCategoryDtoArgs;
import com.yn.bbc.server.market.product.api.service.ProductCategoryService;
import com.yn.bbc.server.stub.Store;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Service
public class ProductCategoryServiceImpl implements ProductCategoryService {
    private final Store<ProductCategoryDtoArgs> categories = Store.of(ProductCategoryDtoArgs.class);

    /** The categories without a parent, each holding its children, in orderSort order. */
    @Override
    public ResponseDTO<List<ProductCategoryDtoArgs>> queryCategoryTree() {
        Map<Long, ProductCategoryDtoArgs> byId = new LinkedHashMap<Long, ProductCategoryDtoArgs>();
        for (ProductCategoryDtoArgs category : categories.list(new QueryDTO().addOrderBy(new OrderBy("orderSort", false)))) {
            byId.put(category.getId(), Queries.copy(category, new ProductCategoryDtoArgs()));
            byId.get(category.getId()).setChildren(new ArrayList<ProductCategoryDtoArgs>());
        }
        List<ProductCategoryDtoArgs> roots = new ArrayList<ProductCategoryDtoArgs>();
        for (ProductCategoryDtoArgs category : byId.values()) {
            ProductCategoryDtoArgs parent = byId.get(category.getParentId());
            (parent == null ? roots : parent.getChildren()).add(category);
        }
        return ResponseDTO.newInstance(roots);
    }

    @Override
    public ResponseDTO<List<ProductCategoryDtoArgs>> listByQuery(QueryDTO query) {
        return ResponseDTO.newInstance(categories.list(query));
    }

    @Override
    public ResponseDTO<ProductCategoryDtoArgs> selectByPrimaryKey(Long id) {
        return ResponseDTO.newInstance(categories.get(id));
    }

    @Override
    public ResponseDTO<Integer> batch_insert(List<ProductCategoryDtoArgs> list) {
        for (ProductCategoryDtoArgs category : list) {
            save(category);
        }
        return ResponseDTO.newInstance(list.size());
    }

    /** Stores the category one level below its parent; gives its id. */
    @Override
    public ResponseDTO<Integer> save(ProductCategoryDtoArgs category) {
        category.setId(null);
        category.setLevel(level(category.getParentId()));
        return ResponseDTO.newInstance(categories.save(category).getId().intValue());
    }

    @Override
    public ResponseDTO<Integer> update(ProductCategoryDtoArgs category) {
        if (category.getParentId() != null) {
            category.setLevel(level(category.getParentId()));
        }
        return ResponseDTO.newInstance(categories.update(category) ? 1 : 0);
    }

    @Override
    public ResponseDTO<Integer> del(Long id) {
        return ResponseDTO.newInstance(categories.remove(id) ? 1 : 0);
    }

    private Integer level(Long parentId) {
        ProductCategoryDtoArgs parent = categories.get(parentId);
        return parent == null ? 1 : parent.getLevel() + 1;
    }
}
