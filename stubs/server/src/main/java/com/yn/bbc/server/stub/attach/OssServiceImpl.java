// Stands in for the platform backend (see README): records and prints what it would ask of the cloud storage.
package com.yn.bbc.server.stub.attach;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.attach.api.service.OssService;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.stub.Store;

import java.util.UUID;

@Service
public class OssServiceImpl implements OssService {
    @Override
    public ResponseDTO<String> getUploadToken() {
        String token = UUID.randomUUID().toString();
        record("uploadToken", token);
        return ResponseDTO.newInstance(token);
    }

    @Override
    public ResponseDTO<Boolean> generateThumbnail(String key) {
        record("thumbnail", key);
        return ResponseDTO.newInstance(true);
    }

    private void record(String action, String value) {
        Store.of(OssRequest.class).save(new OssRequest(null, action, value));
        System.out.println("[OSS, not sent] " + action + ": " + value);
    }
}
