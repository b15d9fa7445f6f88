// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.shop.api.enums;

public enum CertificationTypeEnum {
    PERSON, COMPANY
}
