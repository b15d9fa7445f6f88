// Stands in for the platform backend (see README): the records of uploaded images, kept in memory.
package com.yn.bbc.server.stub.attach;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.attach.api.dto.args.ImageRecordArgs;
import com.yn.bbc.server.attach.api.service.ImageRecordService;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.stub.Store;

@Service
public class ImageRecordServiceImpl implements ImageRecordService {
    @Override
    public ResponseDTO<ImageRecordArgs> save(ImageRecordArgs record) {
        record.setId(null);
        return ResponseDTO.newInstance(Store.of(ImageRecordArgs.class).save(record));
    }
}
