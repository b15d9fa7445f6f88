// Stands in for the platform backend (see README): SMS and e-mail codes, kept and printed instead of sent.
package com.yn.bbc.server.stub.thirdparty;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.exception.BusinessException;
import com.yn.bbc.server.stub.Store;
import com.yn.bbc.server.thirdparty.api.SmsService;

import java.util.List;
import java.util.Random;

import lombok.AllArgsConstructor;
import lombok.Data;

@Service
public class SmsServiceImpl implements SmsService {
    private static final Random RANDOM = new Random();

    @Override
    public ResponseDTO<String> verificationCodeSend(String mobile) {
        sendCode(mobile);
        return ResponseDTO.newInstance(mobile);
    }

    @Override
    public ResponseDTO<Boolean> checkSms(String mobile, String verificationCode) {
        check(mobile, verificationCode);
        return ResponseDTO.newInstance(true);
    }

    /** Sends a new six-digit code to the mobile. */
    public static void sendCode(String mobile) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        send(mobile, code, "Your verification code is " + code);
    }

    /** Keeps the code as the latest one sent to the mobile or e-mail address and prints the message. */
    public static void send(String to, String code, String text) {
        Store.of(Code.class).save(new Code(null, to, code));
        System.out.println("[message to " + to + "] " + text);
    }

    /** Refuses a code that is not the latest one sent to the address. */
    public static void check(String to, String code) {
        List<Code> sent = Store.of(Code.class).where("to", to);
        if (to == null || sent.isEmpty() || !sent.get(sent.size() - 1).getCode().equals(code)) {
            throw new BusinessException("wrong verification code");
        }
    }

    @Data
    @AllArgsConstructor
    public static class Code {
        private Long id;
        private String to;
        private String code;
    }
}
