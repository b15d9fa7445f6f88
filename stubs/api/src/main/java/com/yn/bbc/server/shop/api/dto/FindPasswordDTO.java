// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.shop.api.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class FindPasswordDTO implements Serializable {
    private String account;
    private String mobile;
    private String email;
    private String verificationCode;
    private String password;
}
