// Stands in for the platform backend's API (see README). status: approved or refused.
package com.yn.bbc.server.shop.api.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class CertificationHandleDTO implements Serializable {
    private Long id;
    private String status;
    private String remark;
}
