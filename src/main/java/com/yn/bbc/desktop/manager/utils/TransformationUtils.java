package com.yn.bbc.desktop.manager.utils;

import java.math.BigDecimal;

/**
 * 类型转换: turns the loosely typed values of a JSON body into the types the services take.
 */
public class TransformationUtils {

	public static String objToString(Object o) {
		return o == null ? null : o.toString();
	}

	public static BigDecimal objToBigDecimal(Object o) {
		return o == null ? null : new BigDecimal(o.toString());
	}
}
