// Stands in for the platform backend (see README): products and their SKUs, kept in memory.
package com.yn.bbc.server.stub.product;

import com.alibaba.dubbo.config.annotation.Service;
import com.alibaba.fastjson.JSON;
import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.request.condition.Filter;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.market.product.api.dto.args.ProductDtoArgs;
import com.yn.bbc.server.market.product.api.dto.args.ProductIdsPageRequestDTO;
import com.yn.bbc.server.market.product.api.dto.args.ProductPageRequestDTO;
import com.yn.bbc.server.market.product.api.dto.args.ProductSkuDtoArgs;
import com.yn.bbc.server.market.product.api.dto.args.ProductSpecIndexDtoArgs;
import com.yn.bbc.server.market.product.api.service.ProductService;
import com.yn.bbc.server.market.product.api.vo.ProductVo;
import com.yn.bbc.server.market.product.api.vo.RelatedItem;
import com.yn.bbc.server.stub.Store;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Service
public class ProductServiceImpl implements ProductService {
    private final Store<ProductDtoArgs> products = Store.of(ProductDtoArgs.class);
    private final Store<ProductSkuDtoArgs> skus = Store.of(ProductSkuDtoArgs.class);

    @Override
    public List<ProductDtoArgs> productsByPId(Long id) {
        return products.where("parentId", id);
    }

    /** The ids of the products of the category (when given) created between startTime and endTime. */
    @Override
    public ResponseDTO<PageData<Long>> idsByQuery(ProductIdsPageRequestDTO request) {
        QueryDTO query = new QueryDTO();
        if (request.getCatId() != null) {
            query.getFilters().add(Filter.equalsTo("catId", request.getCatId()));
        }
        if (request.getStartTime() != null) {
            query.getFilters().addGreaterEqualsThan("createTime", request.getStartTime());
        }
        if (request.getEndTime() != null) {
            query.getFilters().addLessEqualsThan("createTime", request.getEndTime());
        }
        query.setPageNum(request.getPageNum());
        query.setPageSize(request.getPageSize());
        PageData<ProductDtoArgs> page = products.page(query);
        return ResponseDTO.newInstance(new PageData<Long>(Queries.ids(page.getValues()), page.getTotalCount()));
    }

    @Override
    public ResponseDTO<ProductDtoArgs> getByProductId(Long id) {
        ProductDtoArgs product = products.get(id);
        if (product != null) {
            product = Queries.copy(product, new ProductDtoArgs());
            product.setProductSkuDtoArgs(skus.where("productId", id));
        }
        return ResponseDTO.newInstance(product);
    }

    @Override
    public ResponseDTO<PageData<ProductVo>> page(ProductPageRequestDTO request) {
        return Queries.page(products.page(Queries.of(request)), ProductVo.class);
    }

    @Override
    public ResponseDTO<PageData<RelatedItem>> relatedItem(ProductPageRequestDTO request) {
        return Queries.page(products.page(Queries.of(request)), RelatedItem.class);
    }

    /** Stores the product of the JSON, with its SKUs; gives its id. */
    @Override
    public ResponseDTO<Integer> insert(String data) {
        ProductDtoArgs product = JSON.parseObject(data, ProductDtoArgs.class);
        List<ProductSkuDtoArgs> list = product.getProductSkuDtoArgs();
        product.setProductSkuDtoArgs(null);
        product.setId(null);
        product.setCreateTime(product.getCreateTime() == null ? new Date() : product.getCreateTime());
        products.save(product);
        saveSkus(product.getId(), list);
        return ResponseDTO.newInstance(product.getId().intValue());
    }

    /** Changes the product of the JSON; its SKUs with an id are changed, the others added. */
    @Override
    public ResponseDTO<Integer> update(String data) {
        ProductDtoArgs product = JSON.parseObject(data, ProductDtoArgs.class);
        List<ProductSkuDtoArgs> list = product.getProductSkuDtoArgs();
        product.setProductSkuDtoArgs(null);
        if (!products.update(product)) {
            return ResponseDTO.newInstance(0);
        }
        saveSkus(product.getId(), list);
        return ResponseDTO.newInstance(1);
    }

    private void saveSkus(Long productId, List<ProductSkuDtoArgs> list) {
        for (ProductSkuDtoArgs sku : list == null ? new ArrayList<ProductSkuDtoArgs>() : list) {
            sku.setProductId(productId);
            if (sku.getId() == null || !skus.update(sku)) {
                sku.setStock(sku.getStock() == null ? BigDecimal.ZERO : sku.getStock());
                sku.setFreez(sku.getFreez() == null ? BigDecimal.ZERO : sku.getFreez());
                if (sku.getProductSpecIndexDtoArgs() == null) {
                    sku.setProductSpecIndexDtoArgs(new ArrayList<ProductSpecIndexDtoArgs>());
                }
                skus.save(sku);
            }
        }
    }

    @Override
    public ResponseDTO<Integer> del(Long id) {
        for (ProductSkuDtoArgs sku : skus.where("productId", id)) {
            skus.remove(sku.getId());
        }
        return ResponseDTO.newInstance(products.remove(id) ? 1 : 0);
    }

    @Override
    public ResponseDTO<Integer> onsale(String ids) {
        return setState(ids, "onsale");
    }

    @Override
    public ResponseDTO<Integer> instock(String ids) {
        return setState(ids, "instock");
    }

    /** Sets the state of the products of the comma-separated ids; gives how many there were. */
    private ResponseDTO<Integer> setState(String ids, String state) {
        int count = 0;
        for (String id : ids.split(",")) {
            ProductDtoArgs product = products.get(Long.valueOf(id.trim()));
            if (product != null) {
                product.setState(state);
                count++;
            }
        }
        return ResponseDTO.newInstance(count);
    }
}
