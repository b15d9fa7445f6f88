/*
 * Runs the default Bean Validation validator on a bean and turns one violation into a
 * BusinessException whose message reads "propertyPath message".
 */
package com.yn.bbc.desktop.manager.utils;

import com.yn.bbc.server.common.api.exception.BusinessException;

import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

/**
 * 校验工具: checks a bean's javax.validation constraints; a violation is a BusinessException.
 */
public class ValidUtils {

	/**
	 * One validator, built when the class loads, is shared by every call.
	 */
	private static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();

	public static void validate(Object bean) {
		Set<ConstraintViolation<Object>> violations = VALIDATOR.validate(bean);
		if (!violations.isEmpty()) {
			// The violation set has no fixed order, so when several constraints fail, which one is
			// reported is not fixed.
			ConstraintViolation<Object> violation = violations.iterator().next();
			throw new BusinessException(violation.getPropertyPath() + " " + violation.getMessage());
		}
	}
}
