// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.market.order.api.enums;

public enum StepTradeStatusEnum {
    three
}
