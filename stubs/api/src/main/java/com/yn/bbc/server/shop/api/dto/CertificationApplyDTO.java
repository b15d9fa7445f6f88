// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.shop.api.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class CertificationApplyDTO implements Serializable {
    private Long shopId;
    private Long accountId;
    private String name;
    private String idNumber;
}
