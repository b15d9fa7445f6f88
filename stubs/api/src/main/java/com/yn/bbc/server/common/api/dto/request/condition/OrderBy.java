// Stands in for the platform backend's API (see README): the order of a query's rows.
package com.yn.bbc.server.common.api.dto.request.condition;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class OrderBy implements Serializable {
    private String property;
    private boolean desc;

    public static OrderBy desc(String property) {
        return new OrderBy(property, true);
    }
}
