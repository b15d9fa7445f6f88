// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.system.api.portal.service;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.system.api.portal.entity.PostPosition;

import java.util.List;

public interface PostPositionService {
    ResponseDTO<List<PostPosition>> listShopTemplate(Long shopId, Long templateId);
}
