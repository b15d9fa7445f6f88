// Stands in for the platform backend's API (see README): a refused request.
package com.yn.bbc.server.common.api.exception;

public class BusinessException extends RuntimeException {
    public BusinessException(String message) {
        super(message);
    }
}
