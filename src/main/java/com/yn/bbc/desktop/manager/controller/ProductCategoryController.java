/*
 * Spring MVC controller for product categories, combining JSON endpoints with edit and list
 * templates. initCat collects everything a category form needs into one map. batch_insert, save
 * and update turn request input into ProductCategoryDtoArgs objects, with linked brands and props
 * reduced to DTOs that carry only an id, and pass them to the category service. The list, tree and
 * single-record reads go to the category, brand and prop services.
 */
package com.yn.bbc.desktop.manager.controller;

import com.alibaba.fastjson.JSON;
import com.yn.bbc.desktop.manager.annotation.Log;
import com.yn.bbc.desktop.manager.utils.TransformationUtils;
import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.request.condition.Filter;
import com.yn.bbc.server.common.api.dto.request.condition.Filters;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.market.product.api.dto.args.ProductBrandDtoArgs;
import com.yn.bbc.server.market.product.api.dto.args.ProductCategoryDtoArgs;
import com.yn.bbc.server.market.product.api.dto.args.ProductPropDtoArgs;
import com.yn.bbc.server.market.product.api.service.ProductBrandService;
import com.yn.bbc.server.market.product.api.service.ProductCategoryService;
import com.yn.bbc.server.market.product.api.service.ProductPropService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/product/product_relative/productCategory")
public class ProductCategoryController {

    @Resource(name = "productCategoryService")
    ProductCategoryService productCategoryService;
    @Resource(name = "productBrandService")
    ProductBrandService productBrandService;
    @Resource(name = "productPropService")
    ProductPropService productPropService;

    //获得所有层级的分类列表
    @RequestMapping(value = "/list")
    @ResponseBody
    public ResponseDTO<List<ProductCategoryDtoArgs>> list() {
        // queryCategoryTree returns categories of every level arranged as a tree, unlike rootList,
        // which returns a flat list of one level.
        return productCategoryService.queryCategoryTree();
    }

    //获得1级分类列表
    @RequestMapping(value = "/rootList")
    @ResponseBody
    public ResponseDTO<List<ProductCategoryDtoArgs>> rootList() {
        // An AND filter set holding the single condition level equals "1", which selects only
        // top-level categories.
        Filters filters = Filters.newAndFilters();
        filters.add(Filter.equalsTo("level", "1"));
        // The filter is wrapped in a QueryDTO because listByQuery takes a query object, not raw
        // filters.
        QueryDTO queryDTO = new QueryDTO(filters);
        return productCategoryService.listByQuery(queryDTO);
    }

    //分类列表视图
    @RequestMapping(value = "/view")
    public String view(Model model) {
        // The whole ResponseDTO from the tree query, not its data, is placed in the model.
        model.addAttribute("productCategory", productCategoryService.queryCategoryTree());
        return "productCategory/list";
    }

    //分类添加视图
    @RequestMapping(value = "/add")
    public String add(Model model) {
        return "productCategory/add";
    }

    /**
     * 显示初始化分类页面
     */
    @RequestMapping(value = "/initCat")
    @ResponseBody
    public Map<String, Object> initCat(Long id) {
        Map<String, Object> map = new HashMap<>();
        // id is a Long, and a Long never equals a String, so only the null test decides whether
        // the edit-only entries are added.
        if (null != id && !"".equals(id)) {
            // In edit mode, this adds the category, the ids of its linked brands and the ids of
            // its linked props, each taken from its response with getData().
            map.put("cat", productCategoryService.selectByPrimaryKey(id).getData());
            map.put("brandIds", productBrandService.getIdsByCatId(id).getData());
            map.put("propIds", productPropService.getIdsByCatId(id).getData());
        }
        // These three entries are added whether or not id is given, so the same response fills
        // both the add and the edit forms with the full tree, every brand and every prop.
        map.put("productCategory", productCategoryService.queryCategoryTree().getData());
        map.put("productBrands", productBrandService.list().getData());
        map.put("productProps", productPropService.list().getData());
        return map;
    }

    /**
     * 新增商品分类
     */
    @RequestMapping(value = "/batch_insert")
    @ResponseBody
    @Log(description = "新增商品分类")
    public void batch_insert(Long parentId, String[] catName, String catLogo, Integer orderSort, Long[] propIds, Long[] brandIds) {
        // One DTO is built for each non-null, non-empty name, and they all share parentId, catLogo
        // and orderSort; for example catName ["A","","B"] gives two categories, A and B.
        List<ProductCategoryDtoArgs> categoryDtoArgs = new ArrayList<ProductCategoryDtoArgs>();
        for (String name : catName) {
            if (null != name && !"".equals(name)) {
                ProductCategoryDtoArgs productCategory = new ProductCategoryDtoArgs();
                productCategory.setParentId(parentId);
                productCategory.setCatName(name);
                productCategory.setCatLogo(catLogo);
                productCategory.setOrderSort(orderSort);
                categoryDtoArgs.add(productCategory);
                // Each category gets its own new list of brand DTOs built from the same brandIds,
                // so every category in the batch is linked to the same brands; for example
                // brandIds [3,5] with two names gives each category two brand DTOs.
                if (null != brandIds) {
                    List<ProductBrandDtoArgs> productBrandDtoArgs = new ArrayList<ProductBrandDtoArgs>();
                    List<Long> ids = Arrays.asList(brandIds);
                    for (Long brandId : ids) {
                        ProductBrandDtoArgs brandDto = new ProductBrandDtoArgs();
                        brandDto.setId(brandId);
                        productBrandDtoArgs.add(brandDto);
                    }
                    productCategory.setProductBrandDtoArgs(productBrandDtoArgs);
                }
                // Props are attached the same way as brands; when propIds is null the category's
                // prop list is left unset.
                if (null != propIds) {
                    List<ProductPropDtoArgs> productPropDtoArgs = new ArrayList<ProductPropDtoArgs>();
                    List<Long> ids = Arrays.asList(propIds);
                    for (Long propId : ids) {
                        ProductPropDtoArgs productPropDto = new ProductPropDtoArgs();
                        productPropDto.setId(propId);
                        productPropDtoArgs.add(productPropDto);
                    }
                    productCategory.setProductPropDtoArgs(productPropDtoArgs);
                }
            }
        }
        // The whole list goes to the service in one call, even when every name was empty and the
        // list has no entries. The handler returns void, so the service's result does not reach
        // the client.
        productCategoryService.batch_insert(categoryDtoArgs);
    }

    /**
     * 新增商品分类
     */
    @RequestMapping(value = "/save")
    @ResponseBody
    @Log(description = "新增商品分类")
    public ResponseDTO<Integer> save(@RequestBody Map<String, Object> data) {
        // Writes the raw request map to standard output before it is processed.
        System.out.println(data.toString());
        ProductCategoryDtoArgs productCategory = new ProductCategoryDtoArgs();
        //商品类型父ID
        if (data.get("parentId") != null && !data.get("parentId").equals("")) {
            productCategory.setParentId(Long.parseLong(TransformationUtils.objToString(data.get("parentId"))));
        }
        //商品类型名称
        productCategory.setCatName(TransformationUtils.objToString(data.get("catName")));
        //商品类型图片
        productCategory.setCatLogo(TransformationUtils.objToString(data.get("catLogo")));
        //商品类型顺序
        if (data.get("orderSort") != null && !data.get("orderSort").equals("")) {
            // orderSort follows the same rule as parentId, but is parsed as an int.
            productCategory.setOrderSort(Integer.parseInt(TransformationUtils.objToString(data.get("orderSort"))));
        }
        if (data.get("propIds") != null && !data.get("propIds").equals("")) {
            // The value is turned into a string and parsed with fastjson as a JSON array of longs;
            // for example "[4,7]" gives two prop DTOs with ids 4 and 7.
            List<Long> propIds = JSON.parseArray(TransformationUtils.objToString(data.get("propIds")), Long.class);
            List<ProductPropDtoArgs> productPropDtoArgs = new ArrayList<ProductPropDtoArgs>();
            for (Long propId : propIds) {
                ProductPropDtoArgs productPropDto = new ProductPropDtoArgs();
                productPropDto.setId(propId);
                productPropDtoArgs.add(productPropDto);
            }
            productCategory.setProductPropDtoArgs(productPropDtoArgs);
        }
        if (data.get("brandIds") != null && !data.get("brandIds").equals("")) {
            // Brand ids are parsed the same way as prop ids, and each becomes a brand DTO that
            // carries only its id.
            List<Long> brandIds = JSON.parseArray(TransformationUtils.objToString(data.get("brandIds")), Long.class);
            List<ProductBrandDtoArgs> productBrandDtoArgs = new ArrayList<ProductBrandDtoArgs>();
            for (Long brandId : brandIds) {
                ProductBrandDtoArgs brandDto = new ProductBrandDtoArgs();
                brandDto.setId(brandId);
                productBrandDtoArgs.add(brandDto);
            }
            productCategory.setProductBrandDtoArgs(productBrandDtoArgs);
        }
        // The service gets one category with its prop and brand links and returns its Integer
        // result.
        return productCategoryService.save(productCategory);
    }


    //分类编辑视图
    @RequestMapping(value = "/edit/{id}")
    public String edit(Model model, @PathVariable Long id) {
        // Only the id goes into the model; no category data is loaded for this view.
        model.addAttribute("id", id);
        return "productCategory/edit";
    }

    //分类编辑
    @RequestMapping(value = "/update")
    @ResponseBody
    @Log(description = "修改商品分类")
    public ResponseDTO<Integer> update(@RequestBody Map<String, Object> data) {
        ProductCategoryDtoArgs productCategory = new ProductCategoryDtoArgs();
        // id is parsed with no presence check, so a value that is not a decimal long makes
        // Long.parseLong throw NumberFormatException before update is reached.
        productCategory.setId(Long.parseLong(TransformationUtils.objToString(data.get("id"))));
        //商品类型父ID
        if (data.get("parentId") != null && !data.get("parentId").equals("")) {
            productCategory.setParentId(Long.parseLong(TransformationUtils.objToString(data.get("parentId"))));
        }
        //商品类型名称
        productCategory.setCatName(TransformationUtils.objToString(data.get("catName")));
        //商品类型图片
        productCategory.setCatLogo(TransformationUtils.objToString(data.get("catLogo")));
        //商品类型顺序
        if (data.get("orderSort") != null && !data.get("orderSort").equals("")) {
            productCategory.setOrderSort(Integer.parseInt(TransformationUtils.objToString(data.get("orderSort"))));
        }
        if (data.get("propIds") != null && !data.get("propIds").equals("")) {
            List<Long> propIds = JSON.parseArray(TransformationUtils.objToString(data.get("propIds")), Long.class);
            List<ProductPropDtoArgs> productPropDtoArgs = new ArrayList<ProductPropDtoArgs>();
            for (Long propId : propIds) {
                ProductPropDtoArgs productPropDto = new ProductPropDtoArgs();
                productPropDto.setId(propId);
                productPropDtoArgs.add(productPropDto);
            }
            productCategory.setProductPropDtoArgs(productPropDtoArgs);
        }
        if (data.get("brandIds") != null && !data.get("brandIds").equals("")) {
            List<Long> brandIds = JSON.parseArray(TransformationUtils.objToString(data.get("brandIds")), Long.class);
            List<ProductBrandDtoArgs> productBrandDtoArgs = new ArrayList<ProductBrandDtoArgs>();
            for (Long brandId : brandIds) {
                ProductBrandDtoArgs brandDto = new ProductBrandDtoArgs();
                brandDto.setId(brandId);
                productBrandDtoArgs.add(brandDto);
            }
            productCategory.setProductBrandDtoArgs(productBrandDtoArgs);
        }
        // The DTO sent to update may have null parentId, orderSort or link lists, so the service
        // decides how to treat fields that were left out.
        return productCategoryService.update(productCategory);
    }

    @RequestMapping(value = "/del/{id}")
    @ResponseBody
    @Log(description = "删除商品分类")
    public ResponseDTO<Integer> del(@PathVariable Long id) {
        // The category id comes from the URL path, and the service's Integer is returned
        // unchanged.
        return productCategoryService.del(id);
    }
}
