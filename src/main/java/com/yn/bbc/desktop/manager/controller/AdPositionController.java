/*
 * Handlers for ad positions under /adPosition. Two JSON endpoints list positions: the first page
 * of five from a generic query, and a fixed shop-template lookup. The save, update and delete
 * handlers validate or bind form fields into AdPosition, call the service, and all render the view
 * "adPosition/save". Update also reloads the position into the model.
 */
package com.yn.bbc.desktop.manager.controller;

import com.yn.bbc.desktop.manager.annotation.Log;
import com.yn.bbc.desktop.manager.utils.ValidUtils;
import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.system.api.portal.entity.AdPosition;
import com.yn.bbc.server.system.api.portal.service.AdPositionService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * <p>Title:AdPositionController </p> 
 * <p>Description: 广告位</p>
 */
@Controller
@RequestMapping("/adPosition")
public class AdPositionController {
    @Resource(name="adPositionService")
    private AdPositionService adPositionService;

    @RequestMapping("/list")
    @ResponseBody
    List<AdPosition>  findAdPosition() {
    	QueryDTO queryDTO = new QueryDTO();
    	queryDTO.setPageNum(1);
    	queryDTO.setPageSize(5);
        // The data is cast to PageData, and only page 1 with size 5 is returned, so positions past
        // the fifth never appear here.
        return ((PageData<AdPosition>) adPositionService.list(queryDTO).getData()).getValues();
    }

    @RequestMapping("/id")
    @ResponseBody
    List<AdPosition>  get() {
        // Both arguments are fixed at 1L, so the result does not depend on the request.
        return adPositionService.listShopTemplate(1L, 1L).getData();
    }

    @RequestMapping("/add")
    String add() {
        return "adPosition/add";
    }


    @RequestMapping("/save")
    @Log(description = "新增广告位")
    String save(AdPosition adPosition) {
        // 1.校验（拦截）
    	ValidUtils.validate(adPosition);
        // 2.写入数据库
        adPositionService.save(adPosition);
        return "adPosition/save";
    }

    @RequestMapping("/update")
    @Log(description = "修改广告位")
    String update(AdPosition adPosition, ModelMap model) {
    	ValidUtils.validate(adPosition);
    	adPositionService.update(adPosition);
    	// get is called after update so the view shows the stored state, not the submitted form.
    	model.addAttribute("adPosition", adPositionService.get(adPosition.getId()));
    	return "adPosition/save";
    }

    @RequestMapping("/delete")
    @Log(description = "删除广告位")
    String delete(AdPosition adPosition) {
    	// Only the id of the bound object is used.
    	adPositionService.remove(adPosition.getId());
    	return "adPosition/save";
    }
}
