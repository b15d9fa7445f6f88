// Stands in for the platform backend (see README): the page templates, kept in memory.
package com.yn.bbc.server.stub.portal;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.stub.Store;
import com.yn.bbc.server.system.api.portal.entity.AdPosition;
import com.yn.bbc.server.system.api.portal.entity.Template;
import com.yn.bbc.server.system.api.portal.enums.TemplateType;
import com.yn.bbc.server.system.api.portal.service.TemplateService;

import java.util.List;

import org.springframework.beans.factory.annotation.Value;

@Service
public class TemplateServiceImpl implements TemplateService {
    private final Store<Template> templates = Store.of(Template.class);

    /** The seeded static paths lie under the directory of this setting. */
    @Value("${stub.static.dir}")
    void setStaticDir(String staticDir) {
        for (Template template : templates.all()) {
            template.setStaticPath(staticDir + template.getStaticPath());
        }
    }

    @Override
    public ResponseDTO<Template> get(Long id) {
        return ResponseDTO.newInstance(templates.get(id));
    }

    @Override
    public ResponseDTO<Template> getMobileDetail() {
        return first(TemplateType.mobileDetail);
    }

    @Override
    public ResponseDTO<Template> getArticle() {
        return first(TemplateType.article);
    }

    @Override
    public ResponseDTO<Template> getAdPosition(Long templateId) {
        Template template = new Template();
        template.setId(templateId);
        template.setAdPositions(Store.of(AdPosition.class).where("templateId", templateId));
        return ResponseDTO.newInstance(template);
    }

    @Override
    public ResponseDTO<PageData<Template>> list(QueryDTO query) {
        return ResponseDTO.newInstance(templates.page(query));
    }

    @Override
    public ResponseDTO<Boolean> update(Template template) {
        return ResponseDTO.newInstance(templates.update(template));
    }

    @Override
    public ResponseDTO<Boolean> remove(Long id) {
        return ResponseDTO.newInstance(templates.remove(id));
    }

    private ResponseDTO<Template> first(TemplateType type) {
        List<Template> found = templates.where("templateType", type);
        return ResponseDTO.newInstance(found.isEmpty() ? null : found.get(0));
    }
}
