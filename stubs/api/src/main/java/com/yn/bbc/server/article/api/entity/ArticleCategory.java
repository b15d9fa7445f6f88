// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.article.api.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/** A node of the article category tree; ifPub: published. */
@Data
public class ArticleCategory implements Serializable {
    private Long id;
    private String name;
    private Long parentId;
    private Boolean ifPub;
    private List<ArticleCategory> children;
}
