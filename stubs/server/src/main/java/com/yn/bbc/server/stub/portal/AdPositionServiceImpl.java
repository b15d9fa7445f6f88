// Stands in for the platform backend (see README): the ad positions of the templates, kept in memory.
package com.yn.bbc.server.stub.portal;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.request.condition.Filter;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.stub.Store;
import com.yn.bbc.server.system.api.portal.entity.AdPosition;
import com.yn.bbc.server.system.api.portal.service.AdPositionService;

import java.util.List;

@Service
public class AdPositionServiceImpl implements AdPositionService {
    private final Store<AdPosition> positions = Store.of(AdPosition.class);

    @Override
    public ResponseDTO<PageData<AdPosition>> list(QueryDTO query) {
        return ResponseDTO.newInstance(positions.page(query));
    }

    @Override
    public ResponseDTO<List<AdPosition>> listShopTemplate(Long shopId, Long templateId) {
        QueryDTO query = new QueryDTO();
        query.getFilters().add(Filter.equalsTo("shopId", shopId)).add(Filter.equalsTo("templateId", templateId));
        return ResponseDTO.newInstance(positions.list(query));
    }

    @Override
    public ResponseDTO<AdPosition> save(AdPosition adPosition) {
        adPosition.setId(null);
        return ResponseDTO.newInstance(positions.save(adPosition));
    }

    @Override
    public ResponseDTO<AdPosition> get(Long id) {
        return ResponseDTO.newInstance(positions.get(id));
    }

    @Override
    public ResponseDTO<Boolean> update(AdPosition adPosition) {
        return ResponseDTO.newInstance(positions.update(adPosition));
    }

    @Override
    public ResponseDTO<Boolean> remove(Long id) {
        return ResponseDTO.newInstance(positions.remove(id));
    }
}
