// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.attach.api.service;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;

/** The cloud object storage: upload tokens and thumbnails of stored images. */
public interface OssService {
    ResponseDTO<String> getUploadToken();

    ResponseDTO<Boolean> generateThumbnail(String key);
}
