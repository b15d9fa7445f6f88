// Stands in for the platform backend (see README): tags, kept in memory.
package com.yn.bbc.server.stub.tag;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.market.product.api.dto.args.TagPageRequestDTO;
import com.yn.bbc.server.market.tag.api.entity.Tag;
import com.yn.bbc.server.market.tag.api.service.TagService;
import com.yn.bbc.server.stub.Store;
import com.yn.bbc.server.stub.product.Queries;

import java.util.List;

@Service
public class TagServiceImpl implements TagService {
    private final Store<Tag> tags = Store.of(Tag.class);

    @Override
    public ResponseDTO<PageData<Tag>> page(TagPageRequestDTO request) {
        return ResponseDTO.newInstance(tags.page(Queries.of(request)));
    }

    @Override
    public Tag selectByPrimaryKey(Long id) {
        return tags.get(id);
    }

    /** The tags of the type named by a TagTypeEnum constant. */
    @Override
    public List<Tag> getAllByType(String type) {
        return tags.where("tagType", type);
    }

    /** Stores the tag, with no relations yet; gives its id. */
    @Override
    public Integer insertSelective(Tag tag) {
        tag.setId(null);
        tag.setRelCount(0);
        return tags.save(tag).getId().intValue();
    }

    @Override
    public Integer updateByPrimaryKeySelective(Tag tag) {
        return tags.update(tag) ? 1 : 0;
    }

    @Override
    public Integer deleteByPrimaryKey(Long id) {
        return tags.remove(id) ? 1 : 0;
    }
}
