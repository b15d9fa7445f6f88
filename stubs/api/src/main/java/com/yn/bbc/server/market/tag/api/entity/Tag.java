// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.market.tag.api.entity;

import com.yn.bbc.server.market.tag.api.enums.TagTypeEnum;

import java.io.Serializable;

import lombok.Data;

@Data
public class Tag implements Serializable {
    private Long id;
    private String tagName;
    private TagTypeEnum tagType;
    private Integer relCount;
}
