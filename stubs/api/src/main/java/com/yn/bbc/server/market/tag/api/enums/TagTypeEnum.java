// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.market.tag.api.enums;

public enum TagTypeEnum {
    product, article
}
