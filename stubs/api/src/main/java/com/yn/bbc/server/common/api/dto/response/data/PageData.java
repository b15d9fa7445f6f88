// Stands in for the platform backend's API (see README): one page of rows and the total count.
package com.yn.bbc.server.common.api.dto.response.data;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class PageData<T> implements Serializable {
    private List<T> values;
    private long totalCount;

    public static <T> PageData<T> newInstance(List<T> values) {
        return new PageData<T>(values, values.size());
    }
}
