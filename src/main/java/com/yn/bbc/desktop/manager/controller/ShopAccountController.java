/*
 * Maps the shop-account section of the admin UI to its page templates. Most handlers return only a
 * view name, with no model data. The three edit handlers each load one record for the id parameter
 * from their service (entry application, shop or shop message). They expose that response's
 * payload to the template as "data".
 */
package com.yn.bbc.desktop.manager.controller;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.shop.api.AccountService;
import com.yn.bbc.server.shop.api.CertificationService;
import com.yn.bbc.server.shop.api.EnterapplyService;
import com.yn.bbc.server.shop.api.ShopBankService;
import com.yn.bbc.server.shop.api.ShopMessageService;
import com.yn.bbc.server.shop.api.ShopService;
import com.yn.bbc.server.shop.api.entity.Enterapply;
import com.yn.bbc.server.shop.api.entity.ShopMessage;
import com.yn.bbc.server.shop.api.vo.ShopEditVO;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.PathParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("/shop/shop_account")
public class ShopAccountController {

	@Autowired
	ShopService shopService;

	@Autowired
	AccountService accountService;
	
	@Autowired
	ShopBankService bankService;

	@Autowired
	EnterapplyService enterapplyService;

	@Autowired
	CertificationService certificationService;

	@Autowired
	ShopMessageService shopMessageService;


	@RequestMapping("/view")
	public ModelAndView mainAccount(HttpServletRequest request, Model model) {
        ModelAndView mv = new ModelAndView();
		mv.setViewName("shop/accountMain");
		return mv;
	}

	@RequestMapping("/Enterapply")
	public ModelAndView mainEnterapply(HttpServletRequest request, Model model) {
		ModelAndView mv = new ModelAndView();
		mv.setViewName("shop/shopApplyMain");
		return mv;
	}


	/**
	 * 入驻申请修改
	 */
	@RequestMapping("/editEnterapply")
	public  ModelAndView  editEnterapply(@PathParam("id")Long id) {
		ModelAndView mv = new ModelAndView();
		// The response is used without a null check, so the service is expected to always return
		// one. A null payload reaches the template as a null "data" entry.
		ResponseDTO<Enterapply> responseDTO =  enterapplyService.get(id);
		mv.addObject("data", responseDTO.getData());
		mv.setViewName("shop/shopApplyEdit");
		return mv;
	}

	


	@RequestMapping("/addShop")
	public ModelAndView addShop(HttpServletRequest request, Model model) {
		ModelAndView mv = new ModelAndView();
		// Blank shop form. editShop renders a separate template, shopEdit, with the loaded data.
		mv.setViewName("shop/shopAdd");
        return mv;
    }

    @RequestMapping("/editShop")
    public ModelAndView editShop(@PathParam("id") Long id) {
        ModelAndView mv = new ModelAndView();
		// Loads the shop's edit-form view object rather than the plain entity.
		ResponseDTO<ShopEditVO> responseDTO = shopService.getShopEditVO(id);
        mv.addObject("data", responseDTO.getData());
        mv.setViewName("shop/shopEdit");
        return mv;
    }

	/**
	 * 商铺消息管理界面
	 */
	@RequestMapping("/Message")
	public ModelAndView mainMessage(HttpServletRequest request, Model model) {
		ModelAndView mv = new ModelAndView();
		mv.setViewName("shop/shopMessageMain");
		return mv;
	}
	/**
	 * 商铺消息管理修改界面
	 */
	@RequestMapping("/editMessage")
	public ModelAndView editMessage(@PathParam("id") Long id) {
		ModelAndView mv = new ModelAndView();
		ResponseDTO<ShopMessage> responseDTO = shopMessageService.get(id);
		mv.addObject("data", responseDTO.getData());
		// Reuses the add-message template. Only the "data" entry tells the page it is editing,
		// since addMessage sets none.
		mv.setViewName("shop/shopMessageAdd");
		return mv;
	}
	/**
	 * 商铺消息管理添加界面
	 */
	@RequestMapping("/addMessage")
	public ModelAndView addMessage(HttpServletRequest request, Model model) {
		ModelAndView mv = new ModelAndView();
		mv.setViewName("shop/shopMessageAdd");
		return mv;
	}

}
