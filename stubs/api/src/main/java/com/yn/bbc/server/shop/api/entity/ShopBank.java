// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.shop.api.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class ShopBank implements Serializable {
    private Long id;
    private Long shopId;
    private String bankName;
    private String accountName;
    private String accountNo;
    private String mobile;
    private String verificationCode;
}
