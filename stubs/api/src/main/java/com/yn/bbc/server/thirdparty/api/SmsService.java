// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.thirdparty.api;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;

public interface SmsService {
    ResponseDTO<String> verificationCodeSend(String mobile);

    ResponseDTO<Boolean> checkSms(String mobile, String verificationCode);
}
