// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.system.api.logistic.service;

public interface LogisticDeliveryDetailService {
}
