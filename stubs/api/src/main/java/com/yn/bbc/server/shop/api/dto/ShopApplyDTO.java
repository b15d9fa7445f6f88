// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.shop.api.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class ShopApplyDTO implements Serializable {
    private String shopName;
    private Long typeId;
    private String account;
    private String password;
    private String mobile;
    private String verificationCode;
    private Boolean isNeedVerification;
    private Long applyId;
    private Long shopId;
    private Long accountId;
}
