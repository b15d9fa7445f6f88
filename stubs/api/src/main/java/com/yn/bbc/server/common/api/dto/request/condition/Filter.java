// Stands in for the platform backend's API (see README): one condition on a property.
package com.yn.bbc.server.common.api.dto.request.condition;

import java.io.Serializable;
import java.util.Collection;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class Filter implements Serializable {
    public enum Operator { eq, in, like, ge, le }

    private String property;
    private Operator operator;
    private Object value;

    public static Filter equalsTo(String property, Object value) {
        return new Filter(property, Operator.eq, value);
    }

    public static Filter in(String property, Collection<?> values) {
        return new Filter(property, Operator.in, values);
    }

    public static Filter like(String property, String value) {
        return new Filter(property, Operator.like, value);
    }

    public static Filter greaterEqualsThan(String property, Object value) {
        return new Filter(property, Operator.ge, value);
    }

    public static Filter lessEqualsThan(String property, Object value) {
        return new Filter(property, Operator.le, value);
    }
}
