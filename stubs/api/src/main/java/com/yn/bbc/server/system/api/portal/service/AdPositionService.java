// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.system.api.portal.service;

import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.system.api.portal.entity.AdPosition;

import java.util.List;

public interface AdPositionService {
    ResponseDTO<PageData<AdPosition>> list(QueryDTO query);

    ResponseDTO<List<AdPosition>> listShopTemplate(Long shopId, Long templateId);

    ResponseDTO<AdPosition> save(AdPosition adPosition);

    ResponseDTO<AdPosition> get(Long id);

    ResponseDTO<Boolean> update(AdPosition adPosition);

    ResponseDTO<Boolean> remove(Long id);
}
