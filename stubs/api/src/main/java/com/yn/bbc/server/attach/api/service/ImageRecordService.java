// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.attach.api.service;

import com.yn.bbc.server.attach.api.dto.args.ImageRecordArgs;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;

public interface ImageRecordService {
    ResponseDTO<ImageRecordArgs> save(ImageRecordArgs record);
}
