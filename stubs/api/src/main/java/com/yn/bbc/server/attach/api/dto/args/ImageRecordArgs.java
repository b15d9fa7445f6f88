// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.attach.api.dto.args;

import java.io.Serializable;

import lombok.Data;

/** An uploaded image and its thumbnails. */
@Data
public class ImageRecordArgs implements Serializable {
    private Long id;
    private String storage;
    private String scope;
    private String imageKey;
    private String imageName;
    private String imageType;
    private Long size;
    private String url;
    private String smallImageUrl;
    private String mediumImageUrl;
    private String largeImageUrl;
}
