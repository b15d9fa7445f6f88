// Stands in for the platform backend (see README): shop accounts and operators, their passwords, contacts and codes.
package com.yn.bbc.server.stub.shop;

import static com.yn.bbc.server.stub.shop.ShopData.*;
import static com.yn.bbc.server.stub.thirdparty.SmsServiceImpl.check;
import static com.yn.bbc.server.stub.thirdparty.SmsServiceImpl.sendCode;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.common.api.exception.BusinessException;
import com.yn.bbc.server.shop.api.AccountService;
import com.yn.bbc.server.shop.api.dto.AccountViewRequestDTO;
import com.yn.bbc.server.shop.api.dto.ChangPasswordDTO;
import com.yn.bbc.server.shop.api.dto.FindPasswordDTO;
import com.yn.bbc.server.shop.api.dto.OauthLoginDTO;
import com.yn.bbc.server.shop.api.dto.OperatorDTO;
import com.yn.bbc.server.shop.api.dto.ResetPassWordDTO;
import com.yn.bbc.server.shop.api.vo.AccountViewVO;
import com.yn.bbc.server.shop.api.vo.ShopAccountIndexVO;
import com.yn.bbc.server.shop.api.vo.ShopViewVO;
import com.yn.bbc.server.stub.product.Queries;
import com.yn.bbc.server.stub.shop.ShopData.Account;
import com.yn.bbc.server.stub.thirdparty.SmsServiceImpl;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

@Service
public class AccountServiceImpl implements AccountService {

    /** Signs in with an account's login name and password. */
    @Override
    public ResponseDTO<OauthLoginDTO> oauthLogin(OauthLoginDTO dto) {
        Account account = account(dto.getAccount());
        same(account.getPassword(), dto.getPassword(), "password");
        dto.setAccountId(account.getId());
        dto.setShopId(account.getShopId());
        dto.setPassword(null);
        return ResponseDTO.newInstance(dto);
    }

    @Override
    public ResponseDTO<ShopAccountIndexVO> getShopAccountIndex(Long accountId) {
        Account account = account(accountId);
        ShopAccountIndexVO index = new ShopAccountIndexVO();
        index.setAccount(copy(account, AccountViewVO.class));
        index.setShop(copy(SHOPS.get(account.getShopId()), ShopViewVO.class));
        return ResponseDTO.newInstance(index);
    }

    @Override
    public ResponseDTO<Boolean> changePassWord(ChangPasswordDTO dto) {
        Account account = account(dto.getAccountId());
        same(account.getPassword(), dto.getOldPassword(), "old password");
        account.setPassword(dto.getNewPassword());
        return ok();
    }

    @Override
    public ResponseDTO<ResetPassWordDTO> resetPassWord(ResetPassWordDTO dto) {
        check(account(dto.getAccountId()).getMobile(), dto.getVerificationCode());
        return resetPassWordNoCode(dto);
    }

    @Override
    public ResponseDTO<ResetPassWordDTO> resetPassWordNoCode(ResetPassWordDTO dto) {
        account(dto.getAccountId()).setPassword(dto.getPassword());
        dto.setPassword(null);
        return ResponseDTO.newInstance(dto);
    }

    @Override
    public ResponseDTO<ResetPassWordDTO> resetPassWordSend(ResetPassWordDTO dto) {
        sendCode(account(dto.getAccountId()).getMobile());
        return ResponseDTO.newInstance(dto);
    }

    @Override
    public ResponseDTO<FindPasswordDTO> findPswByMobileSend(FindPasswordDTO dto) {
        same(account(dto.getAccount()).getMobile(), dto.getMobile(), "mobile");
        sendCode(dto.getMobile());
        return ResponseDTO.newInstance(dto);
    }

    @Override
    public ResponseDTO<FindPasswordDTO> findPswByMobile(FindPasswordDTO dto) {
        Account account = account(dto.getAccount());
        check(account.getMobile(), dto.getVerificationCode());
        account.setPassword(dto.getPassword());
        dto.setPassword(null);
        return ResponseDTO.newInstance(dto);
    }

    /** Mails a link with a time and a key, which findPswByEmailCheck checks. */
    @Override
    public ResponseDTO<FindPasswordDTO> findPswByEmailSend(FindPasswordDTO dto) {
        same(account(dto.getAccount()).getEmail(), dto.getEmail(), "e-mail");
        String link = System.currentTimeMillis() + "&key=" + UUID.randomUUID();
        SmsServiceImpl.send(dto.getEmail(), link, "Find your password at /api/shop/findPswByEmailCheck?account="
                + dto.getAccount() + "&email=" + dto.getEmail() + "&time=" + link);
        return ResponseDTO.newInstance(dto);
    }

    @Override
    public ResponseDTO<Boolean> findPswByEmailCheck(String login, String email, String time, String key) {
        same(account(login).getEmail(), email, "e-mail");
        check(email, time + "&key=" + key);
        return ok();
    }

    @Override
    public ResponseDTO<PageData<AccountViewVO>> listAccountPage(AccountViewRequestDTO query) {
        return Queries.page(ACCOUNTS.page(where(query, "shopId", query.getShopId())), AccountViewVO.class);
    }

    @Override
    public ResponseDTO<Boolean> updateMobile(Long accountId, String mobile, String verificationCode) {
        Account account = account(accountId);
        check(mobile, verificationCode);
        account.setMobile(mobile);
        return ok();
    }

    @Override
    public ResponseDTO<Boolean> updateEmail(Long accountId, String email) {
        account(accountId).setEmail(email);
        return ok();
    }

    @Override
    public ResponseDTO<Boolean> updateName(Long accountId, String name) {
        account(accountId).setName(name);
        return ok();
    }

    @Override
    public ResponseDTO<Boolean> smsSendByAccountId(Long accountId) {
        sendCode(account(accountId).getMobile());
        return ok();
    }

    @Override
    public ResponseDTO<Boolean> checkSms(Long accountId, String verificationCode) {
        check(account(accountId).getMobile(), verificationCode);
        return ok();
    }

    @Override
    public ResponseDTO<List<AccountViewVO>> listByShopId(Long shopId) {
        AccountViewRequestDTO query = new AccountViewRequestDTO();
        query.setShopId(shopId);
        return ResponseDTO.newInstance(listAccountPage(query).getData().getValues());
    }

    @Override
    public ResponseDTO<AccountViewVO> getByAccountId(Long accountId) {
        return ResponseDTO.newInstance(copy(ACCOUNTS.get(accountId), AccountViewVO.class));
    }

    @Override
    public ResponseDTO<Boolean> addOperator(OperatorDTO dto) {
        found(SHOPS.get(dto.getShopId()), "shop");
        newAccount(dto);
        return ok();
    }

    @Override
    public ResponseDTO<Boolean> updateOperator(OperatorDTO dto) {
        Account changes = copy(dto, Account.class);
        changes.setId(dto.getAccountId());
        return ResponseDTO.newInstance(ACCOUNTS.update(changes));
    }

    /** Removes the account when it carries that operator id and is not its shop's owner. */
    @Override
    public ResponseDTO<Boolean> removeOperator(Long accountId, Long opertorId) {
        Account account = account(accountId);
        if (!Objects.equals(account.getOperatorId(), opertorId) || accountId.equals(SHOPS.get(account.getShopId()).getAccountId())) {
            throw new BusinessException("cannot remove account " + accountId + " as operator " + opertorId);
        }
        return ResponseDTO.newInstance(ACCOUNTS.remove(accountId));
    }

    @Override
    public ResponseDTO<Boolean> removeOperatorNoOpertorId(Long accountId) {
        return removeOperator(accountId, null);
    }
}
