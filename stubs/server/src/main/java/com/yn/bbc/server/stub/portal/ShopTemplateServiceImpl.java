// Stands in for the platform backend (see README): which template each shop uses, kept in memory.
package com.yn.bbc.server.stub.portal;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.stub.Store;
import com.yn.bbc.server.system.api.portal.entity.ShopTemplate;
import com.yn.bbc.server.system.api.portal.entity.Template;
import com.yn.bbc.server.system.api.portal.service.ShopTemplateService;

import java.util.ArrayList;
import java.util.List;

@Service
public class ShopTemplateServiceImpl implements ShopTemplateService {
    private final Store<ShopTemplate> shopTemplates = Store.of(ShopTemplate.class);

    @Override
    public ResponseDTO<List<Template>> getTemplateByShopId(Long shopId) {
        List<Template> templates = new ArrayList<Template>();
        for (ShopTemplate shopTemplate : shopTemplates.where("shopId", shopId)) {
            Template template = Store.of(Template.class).get(shopTemplate.getTemplateId());
            if (template != null) {
                templates.add(template);
            }
        }
        return ResponseDTO.newInstance(templates);
    }

    @Override
    public ResponseDTO<PageData<ShopTemplate>> list(QueryDTO query) {
        return ResponseDTO.newInstance(shopTemplates.page(query));
    }

    @Override
    public ResponseDTO<ShopTemplate> save(ShopTemplate shopTemplate) {
        shopTemplate.setId(null);
        return ResponseDTO.newInstance(shopTemplates.save(shopTemplate));
    }

    @Override
    public ResponseDTO<Boolean> update(ShopTemplate shopTemplate) {
        return ResponseDTO.newInstance(shopTemplates.update(shopTemplate));
    }
}
