// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.market.product.api.dto.args;

import com.yn.bbc.server.market.tag.api.enums.TagTypeEnum;

import java.io.Serializable;

import lombok.Data;

@Data
public class TagPageRequestDTO implements Serializable {
    private Integer pageNum;
    private Integer pageSize;
    private String tagName;
    private TagTypeEnum tagType;
}
