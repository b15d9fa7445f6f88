// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.system.api.portal.service;

import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.system.api.portal.entity.Navigation;

public interface NavigationService {
    ResponseDTO<PageData<Navigation>> list(QueryDTO query);
}
