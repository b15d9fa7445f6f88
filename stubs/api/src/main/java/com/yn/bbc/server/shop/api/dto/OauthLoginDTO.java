// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.shop.api.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class OauthLoginDTO implements Serializable {
    private String account;
    private String password;
    private Long accountId;
    private Long shopId;
}
