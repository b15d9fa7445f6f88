// Stands in for the platform backend (see README): relates tags to records and counts the relations.
package com.yn.bbc.server.stub.tag;

import com.alibaba.dubbo.config.annotation.Service;
import com.alibaba.fastjson.JSONObject;
import com.yn.bbc.server.common.api.exception.BusinessException;
import com.yn.bbc.server.market.api.logic.TagLogic;
import com.yn.bbc.server.market.tag.api.entity.Tag;
import com.yn.bbc.server.market.tag.api.entity.TagRel;
import com.yn.bbc.server.stub.Store;

@Service
public class TagLogicImpl implements TagLogic {
    /** Records a relation of each tag of "tagIds" to the record "relId", counted on the tag. */
    @Override
    public Boolean addRelCount(JSONObject obj) {
        for (Long tagId : obj.getJSONArray("tagIds").toJavaList(Long.class)) {
            Tag tag = Store.of(Tag.class).get(tagId);
            if (tag == null) {
                throw new BusinessException("no tag " + tagId);
            }
            TagRel rel = new TagRel();
            rel.setTagId(tagId);
            rel.setRelId(obj.getLong("relId"));
            Store.of(TagRel.class).save(rel);
            tag.setRelCount(tag.getRelCount() + 1);
        }
        return true;
    }
}
