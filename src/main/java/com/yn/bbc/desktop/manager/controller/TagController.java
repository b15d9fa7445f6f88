/*
 * Admin endpoints for tags: page views, paged and by-type lookups, single create, update and
 * delete, and batch operations that take raw JSON. Reads and writes go straight to TagService,
 * except batch_save_ref, which hands its whole JSON body to TagLogic. The single-record writes
 * carry @Log and wrap the service's integer result in a ResponseDTO.
 */
package com.yn.bbc.desktop.manager.controller;

import com.alibaba.fastjson.JSONObject;
import com.yn.bbc.desktop.manager.annotation.Log;
import com.yn.bbc.desktop.manager.utils.TransformationUtils;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.market.api.logic.TagLogic;
import com.yn.bbc.server.market.product.api.dto.args.TagPageRequestDTO;
import com.yn.bbc.server.market.tag.api.entity.Tag;
import com.yn.bbc.server.market.tag.api.enums.TagTypeEnum;
import com.yn.bbc.server.market.tag.api.service.TagRelService;
import com.yn.bbc.server.market.tag.api.service.TagService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/content/tag")
public class TagController {
    @Resource
    private TagService tagService;
    @Resource
    private TagRelService tagRelService;
    @Resource
    private TagLogic tagLogic;

    @RequestMapping(value = "/add")
    public String add() {
        return "content/tag/add";
    }

    @RequestMapping(value = "/view")
    public String list(Model model) {
        return "content/tag/list";
    }

    @RequestMapping(value = "/page")
    @ResponseBody
    public ResponseDTO<PageData<Tag>> page(TagPageRequestDTO tagPageRequestDTO) {
        return tagService.page(tagPageRequestDTO);
    }


    /**
     * The path id selects the tag that is put into the model as "tag".
     */
    @RequestMapping(value = "/view/{id}")
    public String view(Model model, @PathVariable Long id) {
        model.addAttribute("tag", tagService.selectByPrimaryKey(id));
        return "content/tag/view";
    }

    /**
     * The type is passed through as a string; no conversion to TagTypeEnum happens here.
     */
    @RequestMapping(value = "getAllByType")
    @ResponseBody
    public List<Tag> getAllByType(String type) {
        return tagService.getAllByType(type);
    }

    /**
     * Expects a JSON body with "tagNames", a list of strings, and "type", which must exactly match
     * a TagTypeEnum constant name. Otherwise Enum.valueOf throws IllegalArgumentException before
     * any insert. Each name becomes its own insert with no duplicate check, and true is returned
     * once all inserts have run. An empty list inserts nothing.
     */
    @RequestMapping(value = "batch_save", method = RequestMethod.POST, consumes = "application/json")
    @ResponseBody
    public Boolean batch_save(@RequestBody JSONObject obj) {
        List<String> tagNames = (List<String>) obj.get("tagNames");
        TagTypeEnum tagTypeEnum = Enum.valueOf(TagTypeEnum.class, TransformationUtils.objToString(obj.get("type")));
        for (String name : tagNames) {
            Tag tag = new Tag();
            tag.setTagName(name);
            tag.setTagType(tagTypeEnum);
            tagService.insertSelective(tag);
        }
        return true;
    }

    /**
     * Unlike batch_save, this endpoint has no method restriction and no consumes type. The body is
     * passed on unparsed, and the logic call's boolean is returned as is.
     */
    @RequestMapping(value = "batch_save_ref")
    @ResponseBody
    public Boolean batch_save_ref(@RequestBody JSONObject obj) {
        return tagLogic.addRelCount(obj);
    }



    /**
     * The wrapped integer is exactly what insertSelective returns; update and del below do the
     * same with their service calls.
     */
    @RequestMapping(value = "/save")
    @ResponseBody
    @Log(description = "新增标签")
    public ResponseDTO<Integer> save(@RequestBody Tag tag) {

        return new ResponseDTO<Integer>(tagService.insertSelective(tag));
    }
    @RequestMapping(value = "/update")
    @ResponseBody
    @Log(description = "修改标签")
    public ResponseDTO<Integer> update(@RequestBody Tag tag) {

        return new ResponseDTO<Integer>(tagService.updateByPrimaryKeySelective(tag));
    }
    @RequestMapping(value = "/del/{id}")
    @ResponseBody
    @Log(description = "删除标签")
    public ResponseDTO<Integer> del(@PathVariable Long id) {

        return new ResponseDTO<Integer>(tagService.deleteByPrimaryKey(id));
    }
}
