// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.system.api.portal.service;

import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.system.api.portal.entity.Template;

public interface TemplateService {
    ResponseDTO<Template> get(Long id);

    ResponseDTO<Template> getMobileDetail();

    ResponseDTO<Template> getArticle();

    /** The template's id with its ad positions. */
    ResponseDTO<Template> getAdPosition(Long templateId);

    ResponseDTO<PageData<Template>> list(QueryDTO query);

    ResponseDTO<Boolean> update(Template template);

    ResponseDTO<Boolean> remove(Long id);
}
