// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.shop.api.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class ResetPassWordDTO implements Serializable {
    private Long accountId;
    private String password;
    private String verificationCode;
}
