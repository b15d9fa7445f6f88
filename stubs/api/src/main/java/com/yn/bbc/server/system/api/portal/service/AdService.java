// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.system.api.portal.service;

import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.system.api.portal.entity.Ad;

public interface AdService {
    ResponseDTO<PageData<Ad>> list(QueryDTO query);

    ResponseDTO<Boolean> save(Ad ad);

    ResponseDTO<Ad> get(Long id);

    ResponseDTO<Boolean> update(Ad ad);

    ResponseDTO<Boolean> remove(Long id);
}
