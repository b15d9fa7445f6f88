// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.member.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class Quota implements Serializable {
    private Long id;
    private Long shopId;
    private BigDecimal amount;
}
