// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.market.tag.api.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class TagRel implements Serializable {
    private Long id;
    private Long tagId;
    private Long relId;
}
