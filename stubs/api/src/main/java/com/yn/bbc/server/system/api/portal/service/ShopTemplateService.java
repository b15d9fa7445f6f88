// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.system.api.portal.service;

import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.system.api.portal.entity.ShopTemplate;
import com.yn.bbc.server.system.api.portal.entity.Template;

import java.util.List;

public interface ShopTemplateService {
    /** The templates the shop uses. */
    ResponseDTO<List<Template>> getTemplateByShopId(Long shopId);

    ResponseDTO<PageData<ShopTemplate>> list(QueryDTO query);

    ResponseDTO<ShopTemplate> save(ShopTemplate shopTemplate);

    ResponseDTO<Boolean> update(ShopTemplate shopTemplate);
}
