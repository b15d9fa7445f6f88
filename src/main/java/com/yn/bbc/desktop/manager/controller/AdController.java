/*
 * Spring MVC controller for ads under /portal/ad, tied to shop id 1. The page handlers fill the
 * model with template and ad-position data, both as objects and as JSON strings. The JSON
 * endpoints list ads filtered by shop and template, save and update ads built from raw request
 * maps, and remove one or many ads. The write handlers carry @Log descriptions. initBinder sets
 * how date request parameters are parsed.
 */
package com.yn.bbc.desktop.manager.controller;

import com.alibaba.fastjson.JSON;
import com.yn.bbc.desktop.manager.annotation.Log;
import com.yn.bbc.desktop.manager.utils.ValidUtils;
import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.request.condition.Filter;
import com.yn.bbc.server.common.api.dto.request.condition.Filters;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.system.api.portal.entity.Ad;
import com.yn.bbc.server.system.api.portal.entity.AdPosition;
import com.yn.bbc.server.system.api.portal.entity.Template;
import com.yn.bbc.server.system.api.portal.service.AdPositionService;
import com.yn.bbc.server.system.api.portal.service.AdService;
import com.yn.bbc.server.system.api.portal.service.ShopTemplateService;
import com.yn.bbc.server.system.api.portal.service.TemplateService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.beans.propertyeditors.CustomDateEditor;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/portal/ad")
public class AdController {
    @Resource(name="adService")
    private AdService adService;
    @Resource(name="shopTemplateService")
    private ShopTemplateService shopTemplateService;
    
    @Resource(name = "templateService")
    private TemplateService templateService;
    
    @Resource(name = "adPositionService")
    private AdPositionService adPositionService;

    @RequestMapping("/view")
    String page(ModelMap model) {
        // Shop id 1 is fixed here, in list and in save, so only that shop's templates are offered.
        model.put("templates", shopTemplateService.getTemplateByShopId(1L).getData());
        return "portal/ad/list";
    }

    @RequestMapping("/list")
    @ResponseBody
    ResponseDTO<PageData<Ad>> list(Long templateId,QueryDTO queryDTO) {
    	Filters filters=new Filters();
    	// Paging comes from the bound QueryDTO, but its filters are replaced by these two, so any
    	// filters sent by the client are dropped.
    	filters.add(Filter.equalsTo("shopId", 1L));
		filters.add(Filter.equalsTo("templateId", templateId));
		queryDTO.setFilters(filters);
    	return adService.list(queryDTO);
    }

    @RequestMapping("/add")
    String add(ModelMap model,Long templateId) {
    	Template temp = templateService.get(templateId).getData();
        // The template goes into the model twice: as an object for server-side rendering and as a
        // JSON string.
        model.put("templateJson", JSON.toJSONString(temp));
        model.put("template", temp);
        
        List<AdPosition> adPositions = templateService.getAdPosition(templateId).getData().getAdPositions();
        model.put("adPositionsJson", JSON.toJSONString(adPositions));
        model.put("adPositions", adPositions);
        return "portal/ad/add";
    }

    @RequestMapping("/save")
    @ResponseBody
    @Log(description = "新增广告")
    ResponseDTO<Boolean> save(@RequestBody Map<String, Object> map) {
    	// The body is read as a generic map, written back to JSON and parsed into Ad, so
    	// fastjson's field mapping decides which keys reach the entity.
    	String mapToString = JSON.toJSONString(map);
        Ad ad=JSON.parseObject(mapToString, Ad.class);
        ValidUtils.validate(ad);
        // shopId is set after validation and overrides any shop value in the body.
        ad.setShopId(1L);
        return adService.save(ad);
    }


    @RequestMapping("/edit")
    String edit(Long id,ModelMap model) {
    	Ad ad = adService.get(id).getData();
    	model.put("ad", ad);
    	model.put("adJson", JSON.toJSONString(ad));
    	
    	// The ad's own templateId picks the positions, so the edit page offers only positions from
    	// the template the ad belongs to.
    	List<AdPosition> adPositions = templateService.getAdPosition(ad.getTemplateId()).getData()
    			.getAdPositions();
        model.put("adPositions", adPositions);
        model.put("adPositionsJson", JSON.toJSONString(adPositions));
        return "portal/ad/edit";
    }

    @ResponseBody
    @RequestMapping("/update")
    @Log(description = "修改广告")
    ResponseDTO<Boolean> update(@RequestBody Map<String, Object> map) {
    	String mapToString = JSON.toJSONString(map);
        Ad ad=JSON.parseObject(mapToString, Ad.class);
        // Unlike save, update does not set shopId, so whatever the body carries is passed on.
        ValidUtils.validate(ad);
        return adService.update(ad);
    }


    @RequestMapping("/delete")
    @ResponseBody
    @Log(description="删除广告")
    public ResponseDTO<Boolean> delete(Long id) {
    	return adService.remove(id);
    }

    @RequestMapping("/deletes")
    @ResponseBody
    @Log(description="批量删除广告")
    public ResponseDTO<Boolean> deletes(Long[] ids) {
        // Each id is removed in turn, and a failure does not stop the loop. The result is false if
        // any removal returned false: for ids [3,4] where 4 fails, the answer is false while 3
        // stays removed.
        Boolean value=true;
        for (Long id : ids) { 
           if(!adService.remove(id).getData()){
        	   value=false;
           }
        }
        return new ResponseDTO<>(value);
    }
    
    @InitBinder
	protected void initBinder(final WebDataBinder binder) {
		// Date request parameters use the pattern yyyy年MM月dd日, and empty values bind to null. A
		// new formatter is built per binder, so none is shared between requests. This does not
		// apply to the JSON bodies of save and update.
		final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
		binder.registerCustomEditor(Date.class, new CustomDateEditor(dateFormat, true));
	}
}
