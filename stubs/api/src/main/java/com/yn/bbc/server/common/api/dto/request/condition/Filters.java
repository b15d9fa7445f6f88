// Stands in for the platform backend's API (see README): the conditions of a query, all of which must hold.
package com.yn.bbc.server.common.api.dto.request.condition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class Filters implements Serializable {
    private List<Filter> filters = new ArrayList<Filter>();

    public static Filters newAndFilters() {
        return new Filters();
    }

    public Filters add(Filter filter) {
        filters.add(filter);
        return this;
    }

    public void clear() {
        filters.clear();
    }

    public Filters addLike(String property, String value) {
        return add(Filter.like(property, value));
    }

    public Filters addLessEqualsThan(String property, Object value) {
        return add(Filter.lessEqualsThan(property, value));
    }

    public Filters addGreaterEqualsThan(String property, Object value) {
        return add(Filter.greaterEqualsThan(property, value));
    }
}
