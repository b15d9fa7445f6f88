/*
 * Renders FreeMarker templates into static files for a shop's mobile index, a product's mobile
 * detail page and an article. Each page method gathers model data from injected services and looks
 * up the template record that gives the template path and the static output path. It then hands
 * both, with the model, to build, which writes the file in UTF-8. build reports 1 on success and 0
 * on a failure inside its try, and the three page methods return that value.
 */
package com.yn.bbc.desktop.manager.service;

import com.yn.bbc.server.article.api.entity.Article;
import com.yn.bbc.server.article.api.service.StaticService;
import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.request.condition.Filter;
import com.yn.bbc.server.common.api.dto.request.condition.Filters;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.market.product.api.dto.args.ProductDtoArgs;
import com.yn.bbc.server.market.product.api.dto.args.ProductPropDtoArgs;
import com.yn.bbc.server.market.product.api.dto.args.ProductSkuDtoArgs;
import com.yn.bbc.server.market.product.api.dto.args.ProductSpecIndexDtoArgs;
import com.yn.bbc.server.market.product.api.service.ProductPropService;
import com.yn.bbc.server.market.product.api.service.ProductRateService;
import com.yn.bbc.server.market.product.api.service.ProductService;
import com.yn.bbc.server.system.api.portal.entity.Ad;
import com.yn.bbc.server.system.api.portal.entity.Navigation;
import com.yn.bbc.server.system.api.portal.entity.PostPosition;
import com.yn.bbc.server.system.api.portal.entity.ShopTemplate;
import com.yn.bbc.server.system.api.portal.enums.TemplateType;
import com.yn.bbc.server.system.api.portal.service.AdService;
import com.yn.bbc.server.system.api.portal.service.NavigationService;
import com.yn.bbc.server.system.api.portal.service.PostPositionService;
import com.yn.bbc.server.system.api.portal.service.ShopTemplateService;
import com.yn.bbc.server.system.api.portal.service.TemplateService;

import freemarker.template.Template;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.io.IOUtils;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;
import org.springframework.web.servlet.view.freemarker.FreeMarkerConfigurer;

@Component(value =  "staticService")
public class StaticServiceImpl implements StaticService {

    @Resource(name = "freeMarkerConfigurer")
    private FreeMarkerConfigurer freeMarkerConfigurer;

    @Resource(name = "templateService")
    private TemplateService templateService;

    @Resource(name = "shopTemplateService")
    private ShopTemplateService shopTemplateService;

    @Resource(name = "adService")
    private AdService adService;

    @Resource(name = "postPositionService")
    private PostPositionService postPositionService;

    @Resource(name = "navigationService")
    private NavigationService navigationService;

    @Resource(name = "productPropService")
    private ProductPropService productPropService;

    @Resource(name = "productRateService")
    private ProductRateService productRateService;

    @Resource(name = "productService")
    private ProductService productService;

    //静态文件路径前缀，默认为空
    private static final String PREPATH = "";

    /**
     * Returns 1 after the rendered output is written and flushed, or 0 if loading the template,
     * creating the file or rendering throws. Both paths must be non-blank; otherwise the
     * assertions throw before the try and no 0 is returned.
     */
    public int build(String templatePath, String staticPath, Map<String, Object> model) {
        Assert.hasText(templatePath);
        Assert.hasText(staticPath);

        FileOutputStream fileOutputStream = null;
        OutputStreamWriter outputStreamWriter = null;
        Writer writer = null;

        try {

            // 1:通过springMVC得到FreeMarker模板配置
            Template template = freeMarkerConfigurer.getConfiguration().getTemplate(templatePath);
            // 生成静态文件名称
            File staticFile = new File(staticPath);
            // 判断文件目录是否存在，不存在则创建
            File staticDirectory = staticFile.getParentFile();
            // Missing parent directories are created so a nested output path, such as a dated
            // folder, can be written on first use.
            if (!staticDirectory.exists()) {
                staticDirectory.mkdirs();
            }
            // 创建输出流
            fileOutputStream = new FileOutputStream(staticFile);
            // Output is always UTF-8, independent of the platform default encoding.
            outputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-8");
            writer = new BufferedWriter(outputStreamWriter);
            // 静态化输出
            template.process(model, writer);
            writer.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            // closeQuietly ignores null streams and close errors, so cleanup never turns the 0 or
            // 1 result into an exception.
            IOUtils.closeQuietly(writer);
            IOUtils.closeQuietly(outputStreamWriter);
            IOUtils.closeQuietly(fileOutputStream);
        }
        return 1;

    }

    @Override
    public int buildMobileIndex(Long shopId) {
        // May be null when the shop has no mobileIndex template record; that null then goes into
        // the filter and the template lookup.
        Long templateId = this.getTemplateId(shopId, TemplateType.mobileIndex);
        //查询条件封装
        QueryDTO queryDTO = new QueryDTO();
        Filters filters = new Filters();
        filters.add(Filter.equalsTo("shopId", shopId));
        filters.add(Filter.equalsTo("templateId", templateId));
        // The same shop and template filter is reused for both the ad query and the navigation
        // query.
        queryDTO.setFilters(filters);
        //广告位置 首页轮播图
        List<Ad> ads = adService.list(queryDTO).getData().getValues();
        //广告大块
        List<PostPosition> postPositions = postPositionService.listShopTemplate(shopId, templateId).getData();
        //导航栏
        List<Navigation> navigations = navigationService.list(queryDTO).getData().getValues();

        com.yn.bbc.server.system.api.portal.entity.Template template = templateService.get(templateId).getData();

        Map<String, Object> model = new HashMap<>();
        model.put("navigations", navigations);
        model.put("ads",ads);
        model.put("postPositions",postPositions);

        // The template record supplies both where the FreeMarker source lives and where the
        // generated page is written.
        return this.build(template.getTemplatePath(), template.getStaticPath(), model);
    }

    @Override
    public int buildMobileDetail(ProductDtoArgs product) {
        com.yn.bbc.server.system.api.portal.entity.Template template = templateService.getMobileDetail().getData();
        List<ProductSkuDtoArgs> productSku = product.getProductSkuDtoArgs();
        Set<ProductPropDtoArgs> productProps = new HashSet<>();
        Set<Long> propValueIds = new HashSet<>();
        Set<Long> propIds = new HashSet<>();
        //获取每个SKU的规格值引用
        for(ProductSkuDtoArgs p : productSku){
            List<ProductSpecIndexDtoArgs> productSpecIndexes = p.getProductSpecIndexDtoArgs();
            for(ProductSpecIndexDtoArgs ps : productSpecIndexes){
                propIds.add(ps.getPropId());
                propValueIds.add(ps.getPropValueId());
            }
        }
        // The detail template's static path may contain a createTime pattern, which getMobilePath
        // fills in for this product.
        String mobilePath = this.getMobilePath(template.getStaticPath(), product);
        //收集所有用到的规格属性
        for(Long id : propIds){
            productProps.add(productPropService.getProductProp(id).getData());
        }

        Map<String, Object> model = new HashMap<>();
        model.put("product",product);
        model.put("productProps",productProps);
        model.put("propValueIds",propValueIds);
        model.put("productRelates",productService.productsByPId(product.getId()));
        // The resolved path is also passed to the template, besides serving as the output location
        // below.
        model.put("mobilePath",mobilePath);

        return this.build(template.getTemplatePath(), this.getRealPath(mobilePath), model);

    }

    @Override
    public int buildArticle(Article article) {
        com.yn.bbc.server.system.api.portal.entity.Template template = templateService.getArticle().getData();

        Map<String, Object> model = new HashMap<>();
        model.put("article",article);
        // The output file is named by article id, e.g. static path articles and id 15 give
        // articles/15.html.
        return this.build(template.getTemplatePath(), template.getStaticPath() + "/" + article.getId() + ".html", model);
    }

    /**
     * 获取当前店铺的模版id号
     * @param storeId
     * @return
     */
    private Long getTemplateId(Long storeId, TemplateType templateType){
        QueryDTO queryDTO = new QueryDTO();
        Filters filters = new Filters();
        filters.add(Filter.equalsTo("shopId", storeId));
        filters.add(Filter.equalsTo("templateType", templateType));
        queryDTO.setFilters(filters);
        // Only the first matching shop template is used; when none match, the method returns null.
        List<ShopTemplate> shopTemplates = shopTemplateService.list(queryDTO).getData().getValues();
        if (!shopTemplates.isEmpty()){
            return shopTemplates.get(0).getTemplateId();
        }
        return null;
    }

    /**
     * 获取准确的mobile路径
     */
    private String getMobilePath(String staticPath, ProductDtoArgs product){
        if(staticPath.contains("createTime")){
            // The date pattern is the text between the first pair of single quotes, e.g. a static
            // path m/${createTime?string('yyyyMM')}/${id} yields yyyyMM.
            String datePattern = staticPath.split("'")[1];
            String date = new SimpleDateFormat(datePattern).format(product.getCreateTime());
            // The whole createTime and id placeholder pair is replaced by the formatted creation
            // time, a slash and id.html, so with id 42 the example becomes m/<yyyyMM of
            // createTime>/42.html. If the path spells the placeholders differently, replace finds
            // nothing and the path stays as given.
            return staticPath.replace("${createTime?string('" + datePattern + "')}/${id}", date + "/" + product.getId() + ".html");
        }
        return staticPath;
    }

    /**
     * 获取模板真实路径
     * @param mobilePath
     * @return
     */
    private String getRealPath(String mobilePath){
        // Prefixes the resolved path with PREPATH to form the file location passed to build.
        return PREPATH + mobilePath;
    }
}
