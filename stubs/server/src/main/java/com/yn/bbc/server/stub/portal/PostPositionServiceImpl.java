// Stands in for the platform backend (see README): the post blocks of the shops' templates, kept in memory.
package com.yn.bbc.server.stub.portal;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.request.condition.Filter;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.stub.Store;
import com.yn.bbc.server.system.api.portal.entity.PostPosition;
import com.yn.bbc.server.system.api.portal.service.PostPositionService;

import java.util.List;

@Service
public class PostPositionServiceImpl implements PostPositionService {
    private final Store<PostPosition> positions = Store.of(PostPosition.class);

    @Override
    public ResponseDTO<List<PostPosition>> listShopTemplate(Long shopId, Long templateId) {
        QueryDTO query = new QueryDTO();
        query.getFilters().add(Filter.equalsTo("shopId", shopId)).add(Filter.equalsTo("templateId", templateId));
        return ResponseDTO.newInstance(positions.list(query));
    }
}
