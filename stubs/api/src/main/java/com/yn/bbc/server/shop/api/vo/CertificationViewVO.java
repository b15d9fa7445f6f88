// Stands in for the platform backend's API (see README). status: pending, approved or refused.
package com.yn.bbc.server.shop.api.vo;

import com.yn.bbc.server.shop.api.enums.CertificationTypeEnum;

import java.io.Serializable;

import lombok.Data;

@Data
public class CertificationViewVO implements Serializable {
    private Long id;
    private Long shopId;
    private Long accountId;
    private CertificationTypeEnum type;
    private String name;
    private String idNumber;
    private String status;
    private String remark;
}
