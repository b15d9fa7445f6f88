// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.market.api.logic;

import com.alibaba.fastjson.JSONObject;

public interface TagLogic {
    /** Relates the tags "tagIds" to the record "relId", counting each relation on its tag. */
    Boolean addRelCount(JSONObject obj);
}
