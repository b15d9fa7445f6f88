/*
 * Serves the shop-type admin screens under /shop/shop_type, mixing server-rendered views with JSON
 * replies. view opens the main template, and listPage supplies paged ShopTypeService data. edit
 * loads one type into the edit template, and save sends the JSON-bound type back to the service.
 */
package com.yn.bbc.desktop.manager.controller;

import com.yn.bbc.desktop.manager.annotation.Log;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.shop.api.ShopTypeService;
import com.yn.bbc.server.shop.api.dto.ShopTypeRequestDTO;
import com.yn.bbc.server.shop.api.entity.ShopType;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.PathParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping("/shop/shop_type")
public class ShopTypeController {
    @Autowired
    ShopTypeService shopTypeService;

    @RequestMapping("/view")
    public ModelAndView main(HttpServletRequest request, Model model) {
        ModelAndView mv = new ModelAndView();
        mv.setViewName("shop/shopTypeMain");
        return mv;
    }


    @RequestMapping("/listPage")
    @ResponseBody
    public ResponseDTO<PageData<ShopType>> listPage(ShopTypeRequestDTO requestDTO) {
        return shopTypeService.listPage(requestDTO);
    }

    //新建或编辑
    @RequestMapping("/edit")
    public ModelAndView edit(@PathParam("id") Long id) {
        ModelAndView mv = new ModelAndView();
        // The same handler serves new and existing types. Whatever getData returns, including
        // null, is placed in the model under the key data.
        ResponseDTO<ShopType> responseDTO = shopTypeService.get(id);
        mv.addObject("data", responseDTO.getData());
        mv.setViewName("shop/shopTypeEdit");
        return mv;
    }

    @RequestMapping(value = "/save")
    @ResponseBody
    @Log(description = "新增商家分类")
    public ResponseDTO<ShopType> save(@RequestBody ShopType shopType) {
        // Every save goes to updateSimple, so creating and editing share one service method and
        // one unchanged JSON-bound ShopType.
        return shopTypeService.updateSimple(shopType);
    }


}
