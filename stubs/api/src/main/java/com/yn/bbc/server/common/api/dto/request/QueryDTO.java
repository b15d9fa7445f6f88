// Stands in for the platform backend's API (see README): filters, order and paging of a list query.
package com.yn.bbc.server.common.api.dto.request;

import com.yn.bbc.server.common.api.dto.request.condition.Filters;
import com.yn.bbc.server.common.api.dto.request.condition.OrderBy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class QueryDTO implements Serializable {
    private Filters filters = new Filters();
    private List<OrderBy> orderBys = new ArrayList<OrderBy>();
    private Integer pageNum;
    private Integer pageSize;

    public QueryDTO(Filters filters) {
        this.filters = filters;
    }

    public QueryDTO addOrderBy(OrderBy orderBy) {
        orderBys.add(orderBy);
        return this;
    }
}
