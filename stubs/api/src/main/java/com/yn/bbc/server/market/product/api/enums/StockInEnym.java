// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.market.product.api.enums;

public enum StockInEnym {
    buy
}
