// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.shop.api.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class AccountViewVO implements Serializable {
    private Long id;
    private Long shopId;
    private String account;
    private String name;
    private String mobile;
    private String email;
    private Long operatorId;
}
