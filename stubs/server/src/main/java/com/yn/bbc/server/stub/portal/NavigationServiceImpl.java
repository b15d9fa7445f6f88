// Stands in for the platform backend (see README): the navigation links of the shops' templates, kept in memory.
package com.yn.bbc.server.stub.portal;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.stub.Store;
import com.yn.bbc.server.system.api.portal.entity.Navigation;
import com.yn.bbc.server.system.api.portal.service.NavigationService;

@Service
public class NavigationServiceImpl implements NavigationService {
    @Override
    public ResponseDTO<PageData<Navigation>> list(QueryDTO query) {
        return ResponseDTO.newInstance(Store.of(Navigation.class).page(query));
    }
}
