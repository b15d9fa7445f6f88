/*
 * Maps admin URLs under /shop/shop to page views for shops, entry applications and shop messages.
 * Most handlers only name a template. The edit handlers first fetch one record by id from the
 * matching service and expose its data to the page as "data". Message editing and message adding
 * render the same template, and the only difference between them is whether "data" is filled.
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
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

/**
 * 店铺view
 * @Title: ShopViewController.java
 * @Package com.yn.bbc.desktop.manager.controller
 */
@Controller
@RequestMapping(value="/shop/shop")
public class ShopViewController {
	
	/**
	 * Shop-side service clients are injected by type. The handlers below read from shopService,
	 * enterapplyService and shopMessageService.
	 */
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
	
	
	/**
	 * The request and model parameters are not read, and this handler adds no model data to the
	 * page.
	 */
	@RequestMapping(value="/view")
    public ModelAndView main(HttpServletRequest request,Model model) {
		ModelAndView mv = new ModelAndView();
		mv.setViewName("shop/shopMain");
        return mv;
    }
	
	@RequestMapping(value="/Enterapply")
    public ModelAndView mainEnterapply(HttpServletRequest request,Model model) {
		ModelAndView mv = new ModelAndView();
		mv.setViewName("shop/shopApplyMain");
        return mv;
    }
	
	/**
	 * Loads one entry application and passes the response's data to the edit page. The ResponseDTO
	 * status is not checked, so whatever getData returns, null included, reaches the view.
	 */
	@RequestMapping(value="/editEnterapply")
    public ModelAndView editEnterapply(@PathParam("id")Long id) {
		ModelAndView mv = new ModelAndView();
		ResponseDTO<Enterapply> responseDTO = enterapplyService.get(id);
		mv.addObject("data", responseDTO.getData());
		mv.setViewName("shop/shopApplyEdit");
        return mv;
    }
	
	@RequestMapping(value="/addShop")
    public ModelAndView addShop(HttpServletRequest request,Model model) {
		ModelAndView mv = new ModelAndView();
		mv.setViewName("shop/shopAdd");
        return mv;
    }
	
	/**
	 * Uses the edit-specific view object built by getShopEditVO rather than a plain shop entity,
	 * so the edit page receives the shape that call produces.
	 */
	@RequestMapping(value="/editShop")
    public ModelAndView editShop(@PathParam("id")Long id) {
		ModelAndView mv = new ModelAndView();
		ResponseDTO<ShopEditVO> responseDTO = shopService.getShopEditVO(id);
		mv.addObject("data", responseDTO.getData());
		mv.setViewName("shop/shopEdit");
        return mv;
    }
	
	@RequestMapping(value="/Message")
    public ModelAndView mainMessage(HttpServletRequest request,Model model) {
		ModelAndView mv = new ModelAndView();
		mv.setViewName("shop/shopMessageMain");
        return mv;
    }
	
	/**
	 * The fetched message goes into the model without any check, so for an unknown id the page
	 * gets whatever getData returns.
	 */
	@RequestMapping(value="/editMessage")
    public ModelAndView editMessage(@PathParam("id")Long id) {
		ModelAndView mv = new ModelAndView();
		ResponseDTO<ShopMessage> responseDTO = shopMessageService.get(id);
		mv.addObject("data", responseDTO.getData());
		mv.setViewName("shop/shopMessageAdd");
        return mv;
    }
	
	@RequestMapping(value="/addMessage")
    public ModelAndView addMessage(HttpServletRequest request,Model model) {
		ModelAndView mv = new ModelAndView();
		mv.setViewName("shop/shopMessageAdd");
        return mv;
    }
	
    /**
     * Unlike the other handlers, this one accepts GET only and returns the view name as a plain
     * string.
     */
    @RequestMapping(value="quotaApply",method=RequestMethod.GET)
    public String listShopQuotaApplyPage(){
        return "shop/quotaApplyList";
    }
	
}
