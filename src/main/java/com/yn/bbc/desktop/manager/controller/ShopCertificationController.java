/*
 * Maps the shop-certification section of the admin UI to page templates. Besides the certification
 * list and handling pages, it serves the entry-application, shop and message pages under the same
 * view names as ShopAccountController, under a different URL prefix. The handling page is the only
 * handler here that checks for a missing service response, so it still renders when no record is
 * returned.
 */
package com.yn.bbc.desktop.manager.controller;

import com.yn.bbc.desktop.manager.annotation.Log;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.shop.api.AccountService;
import com.yn.bbc.server.shop.api.CertificationService;
import com.yn.bbc.server.shop.api.EnterapplyService;
import com.yn.bbc.server.shop.api.ShopBankService;
import com.yn.bbc.server.shop.api.ShopMessageService;
import com.yn.bbc.server.shop.api.ShopService;
import com.yn.bbc.server.shop.api.entity.Enterapply;
import com.yn.bbc.server.shop.api.entity.ShopMessage;
import com.yn.bbc.server.shop.api.enums.CertificationTypeEnum;
import com.yn.bbc.server.shop.api.vo.CertificationViewVO;
import com.yn.bbc.server.shop.api.vo.ShopEditVO;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.PathParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

/**
 * 商家认证controller
 */
@Controller
@RequestMapping("/shop/shop_certification")
public class ShopCertificationController {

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
     * 商家认证管理主页面。
     */
    @RequestMapping("/view")
    public ModelAndView mainCertification(HttpServletRequest request, Model model) {
        // Entry page of the section. It reads nothing from the request.
        ModelAndView mv = new ModelAndView();
        mv.setViewName("shop/certificationMain");
        return mv;
    }

	/**
	 * 商家认证处理界面
	 */
	@RequestMapping("/editCertification")
	@Log(description = "新增商铺分类")
	public ModelAndView editCertification(@PathParam("id") Long id,@PathParam("certificationStatus") String certificationStatus) {
		// Builds the certification handling page from three things: the record for id, the
		// certificationStatus text passed through from the request, and the full list of
		// certification types for the template to choose from. The Log annotation attaches a
		// description to this handler.
		ModelAndView mv = new ModelAndView();
		ResponseDTO<CertificationViewVO> responseDTO = certificationService.get(id);
		// A null response and a null payload both give a "data" entry of null, so the template
		// always finds the key.
		if(responseDTO != null && responseDTO.getData() != null){
		    mv.addObject("data", responseDTO.getData());
        }else{
            mv.addObject("data", null);
        }
        // Passed on as received, without any check of its value.
        mv.addObject("certificationStatus", certificationStatus);
		// Every constant of CertificationTypeEnum, in declaration order, so the template can offer
		// all types.
		mv.addObject("CertificationTypeEnum", CertificationTypeEnum.values());
		mv.setViewName("shop/certificationHandle");
		return mv;
	}

    @RequestMapping("/Enterapply")
    public ModelAndView mainEnterapply(HttpServletRequest request, Model model) {
        ModelAndView mv = new ModelAndView();
        // Same template as the entry-application list page of ShopAccountController.
        mv.setViewName("shop/shopApplyMain");
        return mv;
    }


    /**
     * 入驻申请修改
     */
    @RequestMapping("/editEnterapply")
    public  ModelAndView  editEnterapply(@PathParam("id")Long id) {
        ModelAndView mv = new ModelAndView();
        // Used without a null check, so the service is expected to always return a response
        // object.
        ResponseDTO<Enterapply> responseDTO =  enterapplyService.get(id);
        mv.addObject("data", responseDTO.getData());
        mv.setViewName("shop/shopApplyEdit");
        return mv;
    }





    @RequestMapping("/addShop")
    public ModelAndView addShop(HttpServletRequest request, Model model) {
        ModelAndView mv = new ModelAndView();
        // Same blank shop form as ShopAccountController.addShop.
        mv.setViewName("shop/shopAdd");
        return mv;
    }

    @RequestMapping("/editShop")
    public ModelAndView editShop(@PathParam("id") Long id) {
        ModelAndView mv = new ModelAndView();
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
        // Shares the add-message template. The "data" entry is what separates editing from adding.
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
