// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.payment.api.dto;

public enum PaymentTypeEnum {
    CONSUME, REFUND
}
