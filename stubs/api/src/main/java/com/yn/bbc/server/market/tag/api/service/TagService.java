// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.market.tag.api.service;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.market.product.api.dto.args.TagPageRequestDTO;
import com.yn.bbc.server.market.tag.api.entity.Tag;

import java.util.List;

public interface TagService {
    ResponseDTO<PageData<Tag>> page(TagPageRequestDTO request);
    Tag selectByPrimaryKey(Long id);
    List<Tag> getAllByType(String type);
    Integer insertSelective(Tag tag);
    Integer updateByPrimaryKeySelective(Tag tag);
    Integer deleteByPrimaryKey(Long id);
}
