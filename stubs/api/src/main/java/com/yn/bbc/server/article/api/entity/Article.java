// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.article.api.entity;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class Article implements Serializable {
    private Long id;
    private String title;
    private String content;
    private Long categoryId;
    private Date createTime;
}
