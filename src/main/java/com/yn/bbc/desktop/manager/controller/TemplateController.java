/*
 * Manages page templates and which template shop 1 uses for its mobile and PC index pages. The
 * view handler lists the templates of each type along with the ids currently assigned. The save
 * handler writes both assignments back as ShopTemplate rows: it inserts one when none exists for
 * that shop and type, and otherwise updates the first row found. Template records themselves are
 * listed, edited, updated and removed through TemplateService.
 */
package com.yn.bbc.desktop.manager.controller;

import com.yn.bbc.desktop.manager.annotation.Log;
import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.request.condition.Filter;
import com.yn.bbc.server.common.api.dto.request.condition.Filters;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.system.api.portal.entity.ShopTemplate;
import com.yn.bbc.server.system.api.portal.entity.Template;
import com.yn.bbc.server.system.api.portal.enums.TemplatePlatform;
import com.yn.bbc.server.system.api.portal.enums.TemplateState;
import com.yn.bbc.server.system.api.portal.enums.TemplateType;
import com.yn.bbc.server.system.api.portal.service.ShopTemplateService;
import com.yn.bbc.server.system.api.portal.service.TemplateService;

import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("portal/template")
public class TemplateController {

	@Resource(name = "templateService")
	private TemplateService templateService;

	@Resource(name = "shopTemplateService")
	private ShopTemplateService shopTemplateService;

	/**
	 * One QueryDTO and Filters pair serves both lists. The clear() call between them keeps the
	 * mobileIndex condition out of the PC query.
	 */
	@RequestMapping("/view")
	String page(ModelMap model) {
		QueryDTO queryDTO = new QueryDTO();
		Filters filters = new Filters();
		queryDTO.setFilters(filters.add(Filter.equalsTo("templateType", TemplateType.mobileIndex)));
		model.put("mobileTemplates", templateService.list(queryDTO).getData().getValues());
		filters.clear();
		queryDTO.setFilters(filters.add(Filter.equalsTo("templateType", TemplateType.pcIndex)));
		model.put("pcTemplates", templateService.list(queryDTO).getData().getValues());
		model.put("mobileTemplateId", getTemplateId(1L, TemplateType.mobileIndex));
		model.put("pcTemplateId", getTemplateId(1L, TemplateType.pcIndex));
		return "portal/template/list";
	}

	/**
	 * Returns the template id of the first ShopTemplate for the shop and type, or null when none
	 * is assigned. The view receives this value as mobileTemplateId or pcTemplateId.
	 */
	private Long getTemplateId(Long storeId, TemplateType templateType) {
		QueryDTO queryDTO = new QueryDTO();
		Filters filters = new Filters();
		filters.add(Filter.equalsTo("shopId", storeId));
		filters.add(Filter.equalsTo("templateType", templateType));
		queryDTO.setFilters(filters);
		List<ShopTemplate> shopTemplates = shopTemplateService.list(queryDTO).getData().getValues();
		if (!shopTemplates.isEmpty()) {
			return shopTemplates.get(0).getTemplateId();
		}
		return null;
	}

	/**
	 * The QueryDTO is bound from request parameters and passed to the service unchanged.
	 */
	@RequestMapping("/list")
	@ResponseBody
	ResponseDTO<PageData<Template>> list(ModelMap model, QueryDTO queryDTO) {
		return templateService.list(queryDTO);
	}

	@RequestMapping("/add")
	String add(ModelMap model) {
		model.put("templateTypes", TemplateType.values());
		model.put("templatePlatforms", TemplatePlatform.values());
		return "portal/template/add";
	}

	/**
	 * Both assignments are written for shop 1 on every submit, even when a posted id is null. The
	 * browser is then redirected back to the view page.
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	@Log(description = "新增模板")
	String save(Long mobileTemplateId, Long pcTemplateId) {
		save(1L, mobileTemplateId, TemplateType.mobileIndex);
		save(1L, pcTemplateId, TemplateType.pcIndex);
		return "redirect:../template/view";
	}

	/**
	 * This is an upsert keyed on shop and type. When a match exists, the new row takes the id of
	 * the first one and is updated, so repeated saves keep reusing that row instead of adding
	 * more.
	 */
	private void save(Long shopId, Long templateId, TemplateType templateType) {
		QueryDTO queryDTO = new QueryDTO();
		Filters filters = new Filters();
		filters.add(Filter.equalsTo("shopId", shopId));
		filters.add(Filter.equalsTo("templateType", templateType));
		queryDTO.setFilters(filters);
		List<ShopTemplate> shopTemplates = shopTemplateService.list(queryDTO).getData().getValues();
		ShopTemplate shopTemplate = new ShopTemplate();
		shopTemplate.setTemplateId(templateId);
		shopTemplate.setTemplateType(templateType);
		shopTemplate.setShopId(shopId);
		if (shopTemplates.isEmpty()) {
			shopTemplateService.save(shopTemplate);
		} else {
			shopTemplate.setId(shopTemplates.get(0).getId());
			shopTemplateService.update(shopTemplate);
		}
	}

	@RequestMapping("/edit")
	String edit(Long id, ModelMap model) {
		model.put("templateTypes", TemplateType.values());
		model.put("templatePlatforms", TemplatePlatform.values());
		model.put("template", templateService.get(id).getData());
		return "portal/template/edit";
	}

	/**
	 * A missing state is set to noUsed before the update. The edit page is then re-rendered with
	 * the template reloaded from the service, so it shows what was actually stored.
	 */
	@RequestMapping("/update")
	@Log(description = "修改模板")
	String update(Template template, HttpServletRequest request, ModelMap model) {
		if (null == template.getTemplateState()) {
			template.setTemplateState(TemplateState.noUsed);
		}
		templateService.update(template);
		model.put("templateTypes", TemplateType.values());
		model.put("templatePlatforms", TemplatePlatform.values());
		model.put("template", templateService.get(template.getId()).getData());
		return "portal/template/edit";
	}

	/**
	 * The id is printed to standard output, and true is returned whenever remove does not throw.
	 */
	@RequestMapping(value = "/delete")
	@ResponseBody
	@Log(description = "删除模板")
	public ResponseDTO<Boolean> delete(Long id) {
		System.out.println(id);
		templateService.remove(id);
		return new ResponseDTO<Boolean>(true);
	}

}
