/*
 * Spring MVC controller for products under /product/product, covering product pages, SKU stock,
 * product data changes and per-shop prices. Most JSON endpoints bind a request DTO or a raw string
 * and return the service's ResponseDTO unchanged. The page endpoints load the category tree, and
 * for edit also brands, props and the product, into the model before naming a template. The shop
 * price endpoints parse a JSON array into ProductPriceShop entities and write them one at a time.
 */
package com.yn.bbc.desktop.manager.controller;

import com.alibaba.fastjson.JSON;
import com.yn.bbc.desktop.manager.annotation.Log;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.market.api.logic.ProductLogic;
import com.yn.bbc.server.market.product.api.dto.args.ProductDtoArgs;
import com.yn.bbc.server.market.product.api.dto.args.ProductPageRequestDTO;
import com.yn.bbc.server.market.product.api.dto.args.ProductPriceShopQuestDTO;
import com.yn.bbc.server.market.product.api.dto.args.ProductStockDtoArgs;
import com.yn.bbc.server.market.product.api.dto.args.SkuPageRequestDTO;
import com.yn.bbc.server.market.product.api.dto.args.StockPageRequestDTO;
import com.yn.bbc.server.market.product.api.entity.ProductPriceShop;
import com.yn.bbc.server.market.product.api.service.ProductBrandService;
import com.yn.bbc.server.market.product.api.service.ProductCategoryService;
import com.yn.bbc.server.market.product.api.service.ProductPriceShopService;
import com.yn.bbc.server.market.product.api.service.ProductPropService;
import com.yn.bbc.server.market.product.api.service.ProductService;
import com.yn.bbc.server.market.product.api.service.ProductSkuService;
import com.yn.bbc.server.market.product.api.service.ProductStockService;
import com.yn.bbc.server.market.product.api.vo.ProductVo;
import com.yn.bbc.server.market.product.api.vo.RelatedItem;
import com.yn.bbc.server.market.product.api.vo.SkuVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/product/product")
public class ProductController {
    @Resource(name = "productCategoryService")
    ProductCategoryService productCategoryService;
    @Resource(name = "productService")
    ProductService productService;
    @Resource(name = "productBrandService")
    ProductBrandService productBrandService;
    @Resource(name = "productPropService")
    ProductPropService productPropService;
    @Resource(name = "productSkuService")
    ProductSkuService productSkuService;
    @Resource(name = "productStockService")
    ProductStockService productStockService;
    @Resource(name = "productLogic")
    ProductLogic productLogic;
    @Resource(name = "productPriceShopService")
    ProductPriceShopService productPriceShopService;

    /**
     * 商品列表
     */
    @RequestMapping(value = "/list")
    @ResponseBody
    public ResponseDTO<PageData<ProductVo>> list(ProductPageRequestDTO productPageRequestDTO) {
        // The page request is filled from query or form parameters and passed straight to
        // productService.page.
        return productService.page(productPageRequestDTO);
    }

    /**
     * 关联商品列表
     */
    @RequestMapping(value = "/relatedItem")
    @ResponseBody
    public ResponseDTO<PageData<RelatedItem>> relatedItem(ProductPageRequestDTO productPageRequestDTO) {
        return productService.relatedItem(productPageRequestDTO);
    }

    @RequestMapping(value = "/listByStore")
    @ResponseBody
    public ResponseDTO<PageData<ProductVo>> listByStore(ProductPageRequestDTO productPageRequestDTO) {
        // Calls the same service method as list, so any restriction to one store must come from
        // fields in the page request.
        return productService.page(productPageRequestDTO);
    }

    @RequestMapping(value = "/productsByPId")
    @ResponseBody
    public ResponseDTO<List<ProductDtoArgs>> productsByPId(Long id) {
        // productsByPId returns a plain list, which ResponseDTO.newInstance wraps so the response
        // has the same envelope as the other endpoints.
        return ResponseDTO.newInstance(productService.productsByPId(id));
    }

    /**
     * 商品列表页
     */
    @RequestMapping(value = "/view")
    public String products(Model model) {
        // The whole ResponseDTO from the tree query is stored in the model, not only its data.
        model.addAttribute("productCategory", productCategoryService.queryCategoryTree());
        return "product/list";
    }

    /**
     * 商品库存页面
     */
    @RequestMapping(value = "/stock")
    public String stock(Model model) {
        model.addAttribute("productCategory", productCategoryService.queryCategoryTree());
        return "product/stock";
    }

    /**
     * 商品库存列表
     */
    @RequestMapping(value = "/stockList")
    @ResponseBody
    public ResponseDTO<PageData<SkuVo>> skuPage(SkuPageRequestDTO skuPageRequestDTO) {
        // Pages through SKUs using parameters bound from the request.
        return productSkuService.page(skuPageRequestDTO);
    }

    @RequestMapping(value = "/stockView/{id}")
    public String stockView(@PathVariable Long id, Model model) {
        // Only the id goes into the model.
        model.addAttribute("id", id);
        return "product/view";
    }

    @RequestMapping(value = "/stockView/list")
    @ResponseBody
    public ResponseDTO<PageData<ProductStockDtoArgs>> stockViewList(StockPageRequestDTO stockPageRequestDTO) {
        // Stock rows are paged through getBySkuId, which works from fields of the page request
        // DTO.
        return productStockService.getBySkuId(stockPageRequestDTO);
    }


    /**
     * 添加商品
     */
    @RequestMapping(value = "/add")
    public String add(Model model) {
        return "product/add";
    }

    /**
     * 提交商品
     */
    @RequestMapping(value = "/save")
    @ResponseBody
    @Log(description = "新增商品")
    public ResponseDTO<Integer> save(String data) {
        // data is a raw request parameter passed through unparsed, so its format is decided by
        // productService.insert.
        return productService.insert(data);
    }

    /**
     * 商品编辑
     */
    @RequestMapping(value = "/edit/{pId}")
    public String edit(Model model, @PathVariable Long pId) {
        // Fills four model attributes for the edit form, each holding a service's return value as
        // it is.
        model.addAttribute("productCategory", productCategoryService.queryCategoryTree());
        model.addAttribute("productBrands", productBrandService.list());
        model.addAttribute("productProps", productPropService.list());
        model.addAttribute("product", productService.getByProductId(pId));
        return "product/edit";
    }

    /**
     * 修改商品
     */
    @RequestMapping(value = "/update")
    @ResponseBody
    @Log(description = "修改商品")
    public ResponseDTO<Integer> update(String data) {
        // Like save, the raw data string is sent to the service, which decides what to change.
        return productService.update(data);
    }

    /**
     * 删除商品
     */
    @RequestMapping(value = "/del/{pId}")
    @ResponseBody
    @Log(description = "根据id删除商品")
    public ResponseDTO<Integer> del(@PathVariable Long pId) {
        return productService.del(pId);
    }

    @RequestMapping(value = "/onsale")
    @ResponseBody
    @Log(description = "商品上架")
    public ResponseDTO<Integer> onsale(String ids) {
        // ids arrives as one string, and productService.onsale decides how to split it.
        return productService.onsale(ids);
    }

    @RequestMapping(value = "/instock")
    @ResponseBody
    @Log(description = "商品下架")
    public ResponseDTO<Integer> instock(String ids) {
        // Same pattern as onsale; the ids string is passed to instock unparsed.
        return productService.instock(ids);
    }

    @RequestMapping(value = "/shopPriceMain")
    public String shopPriceMain(Long shopId, Model model) {
        model.addAttribute("productCategory", productCategoryService.queryCategoryTree());
        model.addAttribute("shopId", shopId);
        return "shop/shopPriceMain";
    }

    @RequestMapping(value = "/getUnProductDtoArgs")
    @ResponseBody
    public Map<String, Object> getUnProductDtoArgs(Long shopId) {
        Map<String, Object> map = new HashMap<String, Object>();
        // The result is wrapped in a map under "unProductDtoArgs" and not in a ResponseDTO.
        map.put("unProductDtoArgs", productLogic.unProductsByshopId(shopId));
        return map;
    }

    @RequestMapping(value = "/getProductDtoArgs")
    @ResponseBody
    public Map<String, Object> getProductDtoArgs(ProductPriceShopQuestDTO priceShopQuestDTO) {
        Map<String, Object> map = new HashMap<String, Object>();
        // The query DTO is bound from request parameters, and the result is returned under
        // "productDtoArgs".
        map.put("productDtoArgs", productLogic.getProductsByshopId(priceShopQuestDTO));
        return map;
    }

    @RequestMapping(value = "/updateShopPrice")
    @ResponseBody
    @Log(description = "编辑商家进货价格")
    public Boolean updateShopPrice(String data) {
        // The data parameter is parsed as a JSON array of ProductPriceShop. Entries with a null
        // price are skipped and each other entry is updated in its own call; for example
        // [{"price":null},{"price":10}] gives one update. The method returns true whatever the
        // updates return.
        List<ProductPriceShop> productPriceShops = JSON.parseArray(data, ProductPriceShop.class);
        for (ProductPriceShop productPriceShop : productPriceShops) {
            if (productPriceShop.getPrice() == null) {
                continue;
            } else {
                productPriceShopService.update(productPriceShop);
            }
        }
        return true;
    }

    @RequestMapping(value = "/saveShopPrice")
    @ResponseBody
    @Log(description = "保存商家进货价格")
    public Boolean saveShopPrice(String data) {
        // Same flow as updateShopPrice, but each entry with a price is inserted rather than
        // updated.
        List<ProductPriceShop> productPriceShops = JSON.parseArray(data, ProductPriceShop.class);
        for (ProductPriceShop productPriceShop : productPriceShops) {
            if (productPriceShop.getPrice() == null) {
                continue;
            } else {
                productPriceShopService.insert(productPriceShop);
            }
        }
        return true;
    }

    @RequestMapping(value = "/delShopPrice")
    @ResponseBody
    @Log(description = "删除商家进货价格")
    public Boolean delShopPrice(Long shopId, Long skuId) {
        // The service takes skuId before shopId, the reverse of this handler's parameters. The
        // result is true only when the service reports more than zero rows deleted.
        return productPriceShopService.del(skuId, shopId) > 0;
    }


}
