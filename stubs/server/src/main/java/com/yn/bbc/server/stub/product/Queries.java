// Stands in for the platform backend (see README): the queries of the page requests, and copies of rows.
package com.yn.bbc.server.stub.product;

import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.request.condition.Filter;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;

public final class Queries {
    /** Filters on the request's set properties (text by "like", the rest by equality), paged by its pageNum and pageSize. */
    public static QueryDTO of(Object request) {
        QueryDTO query = new QueryDTO();
        BeanWrapper bean = PropertyAccessorFactory.forBeanPropertyAccess(request);
        for (PropertyDescriptor property : bean.getPropertyDescriptors()) {
            String name = property.getName();
            Object value = "class".equals(name) ? null : bean.getPropertyValue(name);
            if (value == null || "".equals(value)) {
                continue;
            } else if ("pageNum".equals(name)) {
                query.setPageNum((Integer) value);
            } else if ("pageSize".equals(name)) {
                query.setPageSize((Integer) value);
            } else {
                query.getFilters().add(value instanceof String ? Filter.like(name, (String) value) : Filter.equalsTo(name, value));
            }
        }
        return query;
    }

    /** The page with each row copied into a new object of the type. */
    public static <T> ResponseDTO<PageData<T>> page(PageData<?> page, Class<T> type) {
        List<T> values = new ArrayList<T>();
        for (Object row : page.getValues()) {
            values.add(copy(row, BeanUtils.instantiateClass(type)));
        }
        return ResponseDTO.newInstance(new PageData<T>(values, page.getTotalCount()));
    }

    public static <T> T copy(Object row, T target) {
        BeanUtils.copyProperties(row, target);
        return target;
    }

    /** The ids of the rows (none when there is no list). */
    public static List<Long> ids(List<?> rows) {
        List<Long> ids = new ArrayList<Long>();
        for (Object row : rows == null ? new ArrayList<Object>() : rows) {
            ids.add((Long) PropertyAccessorFactory.forBeanPropertyAccess(row).getPropertyValue("id"));
        }
        return ids;
    }
}
