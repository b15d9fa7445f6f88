// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.shop.api;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.shop.api.dto.AccountViewRequestDTO;
import com.yn.bbc.server.shop.api.dto.ChangPasswordDTO;
import com.yn.bbc.server.shop.api.dto.FindPasswordDTO;
import com.yn.bbc.server.shop.api.dto.OauthLoginDTO;
import com.yn.bbc.server.shop.api.dto.OperatorDTO;
import com.yn.bbc.server.shop.api.dto.ResetPassWordDTO;
import com.yn.bbc.server.shop.api.vo.AccountViewVO;
import com.yn.bbc.server.shop.api.vo.ShopAccountIndexVO;

import java.util.List;

public interface AccountService {
    ResponseDTO<OauthLoginDTO> oauthLogin(OauthLoginDTO oauthLoginDTO);

    ResponseDTO<ShopAccountIndexVO> getShopAccountIndex(Long accountId);

    ResponseDTO<Boolean> changePassWord(ChangPasswordDTO requestDTO);

    ResponseDTO<ResetPassWordDTO> resetPassWord(ResetPassWordDTO requestDTO);

    ResponseDTO<ResetPassWordDTO> resetPassWordNoCode(ResetPassWordDTO requestDTO);

    ResponseDTO<ResetPassWordDTO> resetPassWordSend(ResetPassWordDTO requestDTO);

    ResponseDTO<FindPasswordDTO> findPswByMobileSend(FindPasswordDTO findPasswordDTO);

    ResponseDTO<FindPasswordDTO> findPswByMobile(FindPasswordDTO findPasswordDTO);

    ResponseDTO<FindPasswordDTO> findPswByEmailSend(FindPasswordDTO findPasswordDTO);

    ResponseDTO<Boolean> findPswByEmailCheck(String account, String email, String time, String key);

    ResponseDTO<PageData<AccountViewVO>> listAccountPage(AccountViewRequestDTO requestDTO);

    ResponseDTO<Boolean> updateMobile(Long accountId, String mobile, String verificationCode);

    ResponseDTO<Boolean> updateEmail(Long accountId, String email);

    ResponseDTO<Boolean> updateName(Long accountId, String name);

    ResponseDTO<Boolean> smsSendByAccountId(Long accountId);

    ResponseDTO<Boolean> checkSms(Long accountId, String verificationCode);

    ResponseDTO<List<AccountViewVO>> listByShopId(Long shopId);

    ResponseDTO<AccountViewVO> getByAccountId(Long accountId);

    ResponseDTO<Boolean> addOperator(OperatorDTO requestDTO);

    ResponseDTO<Boolean> updateOperator(OperatorDTO requestDTO);

    ResponseDTO<Boolean> removeOperator(Long accountId, Long opertorId);

    ResponseDTO<Boolean> removeOperatorNoOpertorId(Long accountId);
}
