// Stands in for the platform backend (see README): the ads of the shops' templates, kept in memory.
package com.yn.bbc.server.stub.portal;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.stub.Store;
import com.yn.bbc.server.system.api.portal.entity.Ad;
import com.yn.bbc.server.system.api.portal.service.AdService;

@Service
public class AdServiceImpl implements AdService {
    private final Store<Ad> ads = Store.of(Ad.class);

    @Override
    public ResponseDTO<PageData<Ad>> list(QueryDTO query) {
        return ResponseDTO.newInstance(ads.page(query));
    }

    @Override
    public ResponseDTO<Boolean> save(Ad ad) {
        ad.setId(null);
        ads.save(ad);
        return ResponseDTO.newInstance(true);
    }

    @Override
    public ResponseDTO<Ad> get(Long id) {
        return ResponseDTO.newInstance(ads.get(id));
    }

    @Override
    public ResponseDTO<Boolean> update(Ad ad) {
        return ResponseDTO.newInstance(ads.update(ad));
    }

    @Override
    public ResponseDTO<Boolean> remove(Long id) {
        return ResponseDTO.newInstance(ads.remove(id));
    }
}
