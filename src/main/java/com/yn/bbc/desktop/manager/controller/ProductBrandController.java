/*
 * Spring MVC controller for product brands under /product/product_relative/productBrand. The JSON
 * endpoints hand their input to the brand service and return its ResponseDTO unchanged. The page
 * endpoints return only a template name, except edit, which first loads one brand into the model.
 * Nothing is stored on the controller between requests apart from the injected services.
 */
package com.yn.bbc.desktop.manager.controller;

import com.yn.bbc.desktop.manager.annotation.Log;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.market.product.api.dto.args.BrandPageRequestDTO;
import com.yn.bbc.server.market.product.api.dto.args.ProductBrandDtoArgs;
import com.yn.bbc.server.market.product.api.entity.ProductBrand;
import com.yn.bbc.server.market.product.api.service.ProductBrandService;
import com.yn.bbc.server.market.product.api.service.ProductService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/product/product_relative/productBrand")
public class ProductBrandController {
    @Resource(name = "productService")
    ProductService productService;
    /**
     * Every brand endpoint that touches data goes through this service.
     */
    @Resource(name = "productBrandService")
    ProductBrandService productBrandService;

    //获得所有品牌列表
    @RequestMapping(value = "/list")
    @ResponseBody
    public ResponseDTO<List<ProductBrandDtoArgs>> list() {
        return productBrandService.list();
    }

    /**
     * 新增商品品牌
     */
    @RequestMapping(value = "/save")
    @ResponseBody
    @Log(description = "新增商品品牌")
    public ResponseDTO<Integer> save(@RequestBody ProductBrand productBrand) {
        // The JSON body is bound straight onto the entity, with no checks here, so any validation
        // and the meaning of the returned Integer belong to the service.
        return productBrandService.save(productBrand);
    }

    /**
     * 分页查询|商品品牌
     */
    @RequestMapping(value = "/page")
    @ResponseBody
    public ResponseDTO<PageData<ProductBrandDtoArgs>> page(BrandPageRequestDTO pageRequestDTO) {
        // There is no @RequestBody, so Spring fills the paging DTO from query or form parameters
        // rather than from a JSON body.
        return productBrandService.page(pageRequestDTO);
    }

    /**
     * 品牌列表
     */
    @RequestMapping(value = "/brandList")
    public String propList(Model model) {
        // Returns only the template name and puts nothing into the model.
        return "productBrand/list";
    }

    /**
     * 品牌添加页面
     */
    @RequestMapping(value = "/add")
    public String add() {
        return "productBrand/add";
    }

    /**
     * 修改商品品牌
     */
    @RequestMapping(value = "/edit/{id}")
    public String edit(Model model, @PathVariable Long id) {
        // The value returned by get is stored as it is under "brand", so the template reads it in
        // whatever form the service returns it.
        model.addAttribute("brand", productBrandService.get(id));
        return "productBrand/edit";
    }

    @RequestMapping(value = "/update")
    @ResponseBody
    @Log(description = "修改商品品牌")
    public ResponseDTO<Integer> update(@RequestBody ProductBrand productBrand) {
        // Like save, the JSON body is passed to the service unchanged, and the service decides
        // which record to change.
        return productBrandService.update(productBrand);
    }

    @RequestMapping(value = "/del/{id}")
    @ResponseBody
    @Log(description = "删除商品品牌")
    public ResponseDTO<Integer> del(@PathVariable Long id) {
        // The id comes from the URL path, for example /del/7 deletes brand 7, and the service's
        // Integer is passed back.
        return productBrandService.del(id);
    }
}
