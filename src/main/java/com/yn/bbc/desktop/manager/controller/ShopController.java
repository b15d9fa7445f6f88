/*
 * Exposes the shop back office over HTTP under /api/shop. It covers entry applications, shop
 * records, account login and passwords, operators, certification, bank accounts, messages, SMS
 * codes and quota applications. Every handler takes its input from the request, calls exactly one
 * method on an injected service and returns that service's result as the response body, so all
 * business rules sit in the services. The controller holds no state beyond the injected
 * references. Most handlers pass the service's ResponseDTO wrapper through unchanged, while the
 * quota handlers at the end return the bare page, flag or Quota object.
 */
package com.yn.bbc.desktop.manager.controller;

import com.yn.bbc.desktop.manager.annotation.Log;
import com.yn.bbc.server.common.api.annotation.NotNull;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.member.api.MemberQuotaService;
import com.yn.bbc.server.member.api.dto.quota.ShopQuotaApplyDTO;
import com.yn.bbc.server.member.api.dto.quota.ShopQuotaApplyQuery;
import com.yn.bbc.server.member.api.entity.Quota;
import com.yn.bbc.server.shop.api.AccountService;
import com.yn.bbc.server.shop.api.CertificationService;
import com.yn.bbc.server.shop.api.EnterapplyService;
import com.yn.bbc.server.shop.api.ShopBankService;
import com.yn.bbc.server.shop.api.ShopMessageService;
import com.yn.bbc.server.shop.api.ShopService;
import com.yn.bbc.server.shop.api.dto.AccountViewRequestDTO;
import com.yn.bbc.server.shop.api.dto.CertificationApplyDTO;
import com.yn.bbc.server.shop.api.dto.CertificationHandleDTO;
import com.yn.bbc.server.shop.api.dto.CertificationRequestDTO;
import com.yn.bbc.server.shop.api.dto.ChangPasswordDTO;
import com.yn.bbc.server.shop.api.dto.EnterapplyRequestDTO;
import com.yn.bbc.server.shop.api.dto.FindPasswordDTO;
import com.yn.bbc.server.shop.api.dto.OauthLoginDTO;
import com.yn.bbc.server.shop.api.dto.OperatorDTO;
import com.yn.bbc.server.shop.api.dto.ResetPassWordDTO;
import com.yn.bbc.server.shop.api.dto.ShopApplyDTO;
import com.yn.bbc.server.shop.api.dto.ShopMessageRequestDTO;
import com.yn.bbc.server.shop.api.dto.ShopRequestDTO;
import com.yn.bbc.server.shop.api.entity.Enterapply;
import com.yn.bbc.server.shop.api.entity.Shop;
import com.yn.bbc.server.shop.api.entity.ShopBank;
import com.yn.bbc.server.shop.api.entity.ShopMessage;
import com.yn.bbc.server.shop.api.vo.AccountViewVO;
import com.yn.bbc.server.shop.api.vo.CertificationViewVO;
import com.yn.bbc.server.shop.api.vo.ShopAccountIndexVO;
import com.yn.bbc.server.shop.api.vo.ShopDetailVO;
import com.yn.bbc.server.shop.api.vo.ShopEditVO;
import com.yn.bbc.server.shop.api.vo.ShopMessageViewVO;
import com.yn.bbc.server.shop.api.vo.ShopViewVO;
import com.yn.bbc.server.thirdparty.api.SmsService;

import java.util.List;

import javax.ws.rs.PathParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/api/shop")
public class ShopController {

    /**
     * Spring injects these service references by type. Each endpoint below only delegates to one
     * of them, so the injected implementation decides validation, persistence and what the
     * returned ResponseDTO contains.
     */
    @Autowired
    ShopService shopService;

    @Autowired
    EnterapplyService enterapplyService;

    @Autowired
    AccountService accountService;

    @Autowired
    CertificationService certificationService;

    @Autowired
    ShopBankService shopBankService;

    @Autowired
    ShopMessageService shopMessageService;

    @Autowired
    SmsService smsService;

    //---------------------进驻码
    @RequestMapping(value = "/applyShopByCode")
    @ResponseBody
    public ResponseDTO<ShopApplyDTO> applyShopByCode(ShopApplyDTO shopApplyDTO) {
        // Forces the verification flag on before EnterapplyService.apply sees the request,
        // overwriting any value the client bound onto the DTO. Entry by code therefore goes
        // through the application path with verification on. createShop below sets the same flag
        // to false and calls ShopService instead.
        shopApplyDTO.setIsNeedVerification(true);
        return this.enterapplyService.apply(shopApplyDTO);
    }

    /**
     * 分页查询进驻申请
     *
     * @param requestDTO
     * @return
     */
    @RequestMapping(value = "/listEnterapplyPage")
    @ResponseBody
    public ResponseDTO<PageData<Enterapply>> listEnterapplyPage(EnterapplyRequestDTO requestDTO) {
        // Paging and filter values are bound from request parameters onto EnterapplyRequestDTO,
        // and the PageData in the reply comes back from the service untouched.
        return enterapplyService.listPage(requestDTO);
    }

    /**
     * 获取
     *
     * @param id
     * @return
     */
    @RequestMapping(value = "/getEnterapply")
    @ResponseBody
    public ResponseDTO<Enterapply> getEnterapply(@PathParam("id") Long id) {
        return enterapplyService.get(id);
    }

    /**
     * 处理
     *
     * @param requestDTO
     * @return
     */
    @RequestMapping(value = "/handleEnterapply")
    @ResponseBody
    public ResponseDTO<Enterapply> handleEnterapply(Enterapply requestDTO) {
        // The whole Enterapply entity is bound from request parameters, so whatever fields the
        // caller fills in reach handle unchanged in one object.
        return this.enterapplyService.handle(requestDTO);
    }

    //-------------商家----------------
    @RequestMapping(value = "/createShop")
    @ResponseBody
    @Log(description = "提供给后端增加")
    public ResponseDTO<ShopApplyDTO> createShop(ShopApplyDTO shopApplyDTO) {
        // Forces verification off and goes straight to ShopService.createShop, unlike
        // applyShopByCode, which turns it on and goes through EnterapplyService.
        shopApplyDTO.setIsNeedVerification(false);
        return this.shopService.createShop(shopApplyDTO);
    }

    @RequestMapping(value = "/closeShop")
    @ResponseBody
    @Log(description = "关闭店家")
    public ResponseDTO<Integer> closeShop(Shop shop) {
        // The Integer in the reply is whatever closeShop returns; this controller does not
        // interpret it.
        return shopService.closeShop(shop);
    }

    @RequestMapping(value = "/listShopPageView")
    @ResponseBody
    public ResponseDTO<PageData<ShopViewVO>> listShopPageView(ShopRequestDTO requestDTO) {
        return shopService.listPageView(requestDTO);
    }

    @RequestMapping(value = "/getShopViewVO")
    @ResponseBody
    public ResponseDTO<ShopViewVO> getShopViewVO(@NotNull @PathParam("shopId") Long shopId) {
        return shopService.getShopViewVO(shopId);
    }

    @RequestMapping(value = "/getShopDetailVO")
    @ResponseBody
    public ResponseDTO<ShopDetailVO> getShopDetailVO(@PathParam("shopId") Long shopId) {
        return shopService.getShopDetailVO(shopId);
    }

    @RequestMapping(value = "/updateShopBase")
    @ResponseBody
    @Log(description = "修改店家")
    public ResponseDTO<Boolean> updateShopBase(@RequestBody ShopEditVO shopEditVO) {
        return shopService.updateBase(shopEditVO);
    }

    @RequestMapping(value = "/updateShopLogo")
    @ResponseBody
    @Log(description = "修改店家logo")
    public ResponseDTO<Boolean> updateShopLogo(ShopRequestDTO requestDTO) {
        return shopService.updateShopLogo(requestDTO);
    }

    @RequestMapping(value = "/updateShopName")
    @ResponseBody
    @Log(description = "修改店家名")
    public ResponseDTO<Boolean> updateShopName(@NotNull @PathParam("shopId") Long shopId, @NotNull @PathParam("shopName") String shopName) {
        // Shop id and new name are passed to the service as two separate values rather than as a
        // DTO.
        return shopService.updateShopName(shopId, shopName);
    }
    //--------------oauth-------------****

    @RequestMapping(value = "/oauthLogin")
    @ResponseBody
    @Log(description = "oauthLogin")
    public ResponseDTO<OauthLoginDTO> oauthLogin(OauthLoginDTO oauthLoginDTO) {
        // The OauthLoginDTO is bound from the request and the service's reply, of the same type,
        // is returned as is.
        return this.accountService.oauthLogin(oauthLoginDTO);
    }

    @RequestMapping(value = "/getShopAccountIndex")
    @ResponseBody
    public ResponseDTO<ShopAccountIndexVO> getShopAccountIndex(@NotNull @PathParam("accountId") Long accountId) {
        return this.accountService.getShopAccountIndex(accountId);
    }


    @RequestMapping(value = "/changePassword")
    @ResponseBody
    @Log(description = "修改account密码")
    public ResponseDTO<Boolean> changePassword(ChangPasswordDTO requestDTO) {
        // Password change is handled entirely by AccountService.changePassWord; the controller
        // adds no checks.
        return accountService.changePassWord(requestDTO);
    }

    @RequestMapping(value = "/resetPassWord")
    @ResponseBody
    @Log(description = "重置account密码")
    public ResponseDTO<ResetPassWordDTO> resetPassWord(ResetPassWordDTO requestDTO) {
        // resetPassWord and resetPassWordNoCode below take the same ResetPassWordDTO and differ
        // only in which AccountService method they call. Which checks each one applies lies in
        // that service.
        return accountService.resetPassWord(requestDTO);
    }

    @RequestMapping(value = "/resetPassWordNoCode")
    @ResponseBody
    @Log(description = "重置account密码")
    public ResponseDTO<ResetPassWordDTO> resetPassWordNoCode(ResetPassWordDTO requestDTO) {
        return accountService.resetPassWordNoCode(requestDTO);
    }

    @RequestMapping(value = "/resetPassWordSend")
    @ResponseBody
    @Log(description = "发送密码")
    public ResponseDTO<ResetPassWordDTO> resetPassWordSend(ResetPassWordDTO requestDTO) {
        // Uses the same DTO as the two reset endpoints above but calls resetPassWordSend.
        return accountService.resetPassWordSend(requestDTO);
    }


    //--------------忘记密码-----------------
    @RequestMapping(value = "/findPswByMobileSend")
    @ResponseBody
    public ResponseDTO<FindPasswordDTO> findPswByMobileSend(FindPasswordDTO findPasswordDTO) {
        // The send step here and the check step in findPswByMobile are separate requests. The
        // controller keeps nothing between them, so any link between what is sent and what is
        // later checked lives in AccountService.
        return accountService.findPswByMobileSend(findPasswordDTO);
    }

    @RequestMapping(value = "/findPswByMobile")
    @ResponseBody
    public ResponseDTO<FindPasswordDTO> findPswByMobile(FindPasswordDTO findPasswordDTO) {
        return accountService.findPswByMobile(findPasswordDTO);
    }

    @RequestMapping(value = "/findPswByEmailSend")
    @ResponseBody
    public ResponseDTO<FindPasswordDTO> findPswByEmailSend(FindPasswordDTO findPasswordDTO) {
        // Email counterpart of the mobile send step, also returning a FindPasswordDTO.
        return accountService.findPswByEmailSend(findPasswordDTO);
    }

    @RequestMapping(value = "/findPswByEmailCheck")
    @ResponseBody
    public ResponseDTO<Boolean> findPswByEmailCheck(@NotNull @PathParam("account") String account, @NotNull @PathParam("email") String email, @NotNull @PathParam("time") String time
            , @NotNull @PathParam("key") String key) {
        // The four values are forwarded in the order account, email, time, key, and the Boolean
        // reply is the service's verdict.
        return accountService.findPswByEmailCheck(account, email, time, key);

    }

    //-----------------设置手机邮箱，多员工管理------------------
    @RequestMapping(value = "/listAccountPage")
    @ResponseBody
    public ResponseDTO<PageData<AccountViewVO>> listAccountPage(AccountViewRequestDTO requestDTO) {
        // Paging for staff accounts; the request DTO is bound from request parameters.
        return this.accountService.listAccountPage(requestDTO);
    }

    @RequestMapping(value = "/updateAccountMobile")
    @ResponseBody
    @Log(description = "修改Account手机号")
    public ResponseDTO<Boolean> updateAccountMobile(@NotNull @PathParam("accountId") Long accountId, @NotNull @PathParam("mobile") String mobile, @NotNull @PathParam("verificationCode") String verificationCode) {
        // The new mobile and its verificationCode go to AccountService together, so the code is
        // checked in the same call that changes the number.
        return accountService.updateMobile(accountId, mobile, verificationCode);
    }

    @RequestMapping(value = "/updateAccountEmail")
    @ResponseBody
    @Log(description = "修改Account邮箱")
    ResponseDTO<Boolean> updateAccountEmail(@NotNull @PathParam("accountId") Long accountId, @NotNull @PathParam("email") String email) {
        // Unlike updateAccountMobile, no verification code is taken here; only the account id and
        // new email are forwarded.
        return accountService.updateEmail(accountId, email);
    }

    @RequestMapping(value = "/updateAccountName")
    @ResponseBody
    @Log(description = "更新用户名称")
    public ResponseDTO<Boolean> updateAccountName(@NotNull @PathParam("accountId") Long accountId, @NotNull @PathParam("name") String name) {
        return accountService.updateName(accountId, name);
    }

    @RequestMapping(value = "/smsSendByAccountId")
    @ResponseBody
    public ResponseDTO<Boolean> smsSendByAccountId(@PathParam("accountId") Long accountId) {
        // Sending an SMS by account id pairs with checkSmsByAccount below. The mobile-number pair
        // verificationCodeSend and checkSms at the end goes to SmsService instead.
        return accountService.smsSendByAccountId(accountId);
    }

    @RequestMapping(value = "/checkSmsByAccount")
    @ResponseBody
    ResponseDTO<Boolean> checkSmsByAccount(@PathParam("accountId") Long accountId, @PathParam("verificationCode") String verificationCode) {
        // Forwards the account id and code to AccountService.checkSms, not to SmsService.checkSms.
        return accountService.checkSms(accountId, verificationCode);
    }
    //----------------企业认证-----------------

    @RequestMapping(value = "/listCertificationPage")
    @ResponseBody
    public ResponseDTO<PageData<CertificationViewVO>> listCertificationPage(CertificationRequestDTO requestDTO) {
        // Certification paging; the reply items are CertificationViewVO values from the service.
        return certificationService.listPage(requestDTO);
    }

    // 个人
    @RequestMapping(value = "/applyPersonCertification")
    @ResponseBody
    @Log(description = "实名验证个人申请")
    public ResponseDTO<Boolean> applyPersonCertification(CertificationApplyDTO requestDTO) {
        // Person and company applications bind the same CertificationApplyDTO and differ only in
        // the service method called.
        return certificationService.applyPerson(requestDTO);
    }

    // 公司
    @RequestMapping(value = "/applyCompanyCertification")
    @ResponseBody
    @Log(description = "实名验证公司申请")
    public ResponseDTO<Boolean> applyCompanyCertification(CertificationApplyDTO requestDTO) {
        return certificationService.applyCompany(requestDTO);
    }

    @RequestMapping(value = "/getCertification")
    @ResponseBody
    public ResponseDTO<ShopDetailVO> getCertification(@PathParam("shopId") Long shopId, @PathParam("accountId") Long accountId) {
        // Returns a ShopDetailVO, the same view type as getShopDetailVO, built by
        // CertificationService from both the shop id and the account id.
        return certificationService.getCertification(shopId, accountId);
    }

    @RequestMapping(value = "/handleCertification")
    @ResponseBody
    public ResponseDTO<Boolean> handleCertification(CertificationHandleDTO requestDTO) {
        // The review decision arrives as a CertificationHandleDTO bound from request parameters.
        return certificationService.handle(requestDTO);
    }

    //----------------商家账户----------------

    @RequestMapping(value = "/listBankByShopId")
    @ResponseBody
    public ResponseDTO<List<ShopBank>> listBankByShopId(@PathParam("shopId") Long shopId) {
        return shopBankService.listByShopId(shopId);
    }

    @RequestMapping(value = "/saveBankByCode")
    @ResponseBody
    public ResponseDTO<Boolean> saveBankByCode(ShopBank bank) {
        // Two ways to store a bank record exist. This one returns only a Boolean, while addBank
        // below returns the ShopBank the service gives back.
        return shopBankService.saveByCode(bank);
    }

    @RequestMapping(value = "/getBank")
    @ResponseBody
    public ResponseDTO<ShopBank> getBank(@PathParam("id") Long id) {
        return shopBankService.get(id);
    }

    @RequestMapping(value = "/addBank")
    @ResponseBody
    public ResponseDTO<ShopBank> addBank(ShopBank bank) {
        return shopBankService.add(bank);
    }

    @RequestMapping(value = "/updateBank")
    @ResponseBody
    public ResponseDTO<Boolean> updateBank(ShopBank bank) {
        // The whole ShopBank is bound from the request and passed to update unchanged.
        return shopBankService.update(bank);
    }

    @RequestMapping(value = "/removeBank")
    @ResponseBody
    public ResponseDTO<Boolean> removeBank(@PathParam("id") Long id) {
        return shopBankService.remove(id);
    }

    //-------------------前端设置----------------app设置
    @RequestMapping(value = "/listOperatorByShopId")
    @ResponseBody
    public ResponseDTO<List<AccountViewVO>> listOperatorByShopId(@NotNull @PathParam("shopId") Long shopId) {
        // Operators are listed as AccountViewVO records from AccountService, so they share the
        // account view type with listAccountPage.
        return accountService.listByShopId(shopId);
    }

    @RequestMapping(value = "/getOperator")
    @ResponseBody
    public ResponseDTO<AccountViewVO> getOperator(@NotNull @PathParam("accountId") Long accountId) {
        return accountService.getByAccountId(accountId);
    }

    @RequestMapping(value = "/addOperator")
    @ResponseBody
    public ResponseDTO<Boolean> addOperator(OperatorDTO requestDTO) {
        // The OperatorDTO goes to addOperator; the reply is only a Boolean.
        return accountService.addOperator(requestDTO);
    }

    @RequestMapping(value = "/updateOperator")
    @ResponseBody
    @Log(description = "更新操作人员，满足app")
    public ResponseDTO<Boolean> updateOperator(OperatorDTO requestDTO) {
        return accountService.updateOperator(requestDTO);
    }

    @RequestMapping(value = "/removeOperator")
    @ResponseBody
    @Log(description = "根据操作员删除对应数据")
    public ResponseDTO<Boolean> removeOperator(@PathParam("accountId") Long accountId, @PathParam("opertorId") Long opertorId) {
        // Both ids are passed to removeOperator in the order accountId, opertorId.
        return accountService.removeOperator(accountId, opertorId);
    }

    @RequestMapping(value = "/removeOperatorNoId")
    @ResponseBody
    @Log(description = "删除没有opertorid的操作员")
    public ResponseDTO<Boolean> removeOperatorNoOpertorId(@PathParam("accountId") Long accountId) {
        // The URL path is removeOperatorNoId while the Java method is named
        // removeOperatorNoOpertorId; clients use the path. Only the account id is forwarded.
        return accountService.removeOperatorNoOpertorId(accountId);
    }

    //----------------消息-----------------
    @RequestMapping(value = "/listMessagePage")
    @ResponseBody
    public ResponseDTO<PageData<ShopMessageViewVO>> listMessagePage(ShopMessageRequestDTO requestDTO) {
        return shopMessageService.listPage(requestDTO);
    }

    @RequestMapping(value = "/listMessagePageByShopId")
    @ResponseBody
    ResponseDTO<PageData<ShopMessageViewVO>> listMessagePageByShopId(ShopMessageRequestDTO requestDTO) {
        // Takes the same ShopMessageRequestDTO as listMessagePage but calls listPageByShopId.
        return shopMessageService.listPageByShopId(requestDTO);
    }

    @RequestMapping(value = "/sendMsgByShopNames")
    @ResponseBody
    @Log(description = "根据商家名称批量发送通知")
    public ResponseDTO<Boolean> sendMsgByShopNames(ShopMessage shopMessage) {
        // Shop names and message content travel inside one ShopMessage bound from the request.
        return shopMessageService.sendMsgByShopNames(shopMessage);
    }

    @RequestMapping(value = "/sendMsgByShopId")
    @ResponseBody
    @Log(description = "根据商家Id发送通知")
    public ResponseDTO<Boolean> sendMsgByShopId(ShopMessage shopMessage) {
        return shopMessageService.sendMsgByShopId(shopMessage);
    }

    @RequestMapping(value = "/getMessage")
    @ResponseBody
    public ResponseDTO<ShopMessage> getMessage(@PathParam("id") Long id) {
        return shopMessageService.get(id);
    }

    @RequestMapping(value = "/readMessage")
    @ResponseBody
    public ResponseDTO<Boolean> readMessage(@PathParam("id") Long id) {
        // Reading and removing a message both take only the message id.
        return shopMessageService.read(id);
    }

    @RequestMapping(value = "/removeMessage")
    @ResponseBody
    public ResponseDTO<Boolean> removeMessage(@PathParam("id") Long id) {
        return shopMessageService.remove(id);
    }

    //----------------验证码-----------------
    @RequestMapping(value = "/verificationCodeSend")
    @ResponseBody
    @Log(description = "发送短信验证码")
    public ResponseDTO<String> verificationCodeSend(@PathParam("mobile") String mobile) {
        // The String in the reply is whatever SmsService.verificationCodeSend returns.
        return smsService.verificationCodeSend(mobile);
    }

    @RequestMapping(value = "/checkSms")
    @ResponseBody
    public ResponseDTO<Boolean> checkSms(@PathParam("mobile") String mobile, @PathParam("verificationCode") String verificationCode) {
        return smsService.checkSms(mobile, verificationCode);
    }

    //----------------配额-----------------
    @Autowired
    private MemberQuotaService memberQuotaService;

    /**
     * The MemberQuotaService field is injected like the others despite being declared here. The
     * quota endpoints accept POST only, and this one reads its query from a JSON body. It returns
     * the bare PageData without a ResponseDTO wrapper, so callers get a differently shaped reply
     * from the rest of this controller.
     */
    @RequestMapping(value = "quota/applyList", method = RequestMethod.POST)
    @ResponseBody
    public PageData<ShopQuotaApplyDTO> listShopQuotaApplyPage(@RequestBody ShopQuotaApplyQuery shopQuotaApplyQuery) {
        return memberQuotaService.listShopQuotaApplyPage(shopQuotaApplyQuery);
    }

    @RequestMapping(value = "quota/applyApproval", method = RequestMethod.POST)
    @ResponseBody
    public Boolean applyApproval(Long applyId, Boolean result) {
        // applyId and the Boolean result are plain request values, not a JSON body. Both are
        // forwarded as is, and the service's Boolean is returned unwrapped.
        return memberQuotaService.applyApproval(applyId, result);
    }

    /**
     * shopaccount配额信息
     * @param shopId
     * @return
     */
    @RequestMapping(value = "quota/getQuota", method = RequestMethod.POST)
    @ResponseBody
    public Quota getQuota(Long shopId) {
        // Returns the Quota object itself, not a ResponseDTO.
        return memberQuotaService.getShopAccountQuota(shopId);
    }
}
