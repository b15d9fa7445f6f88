// Stands in for the platform backend (see README): the sites whose settings are kept, in memory.
package com.yn.bbc.server.stub.setting;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.stub.Store;
import com.yn.bbc.server.system.api.setting.entity.SystemWeb;
import com.yn.bbc.server.system.api.setting.service.SystemWebService;

import java.util.List;

@Service
public class SystemWebServiceImpl implements SystemWebService {
    private final Store<SystemWeb> webs = Store.of(SystemWeb.class);

    @Override
    public SystemWeb selectAll(String webKey) {
        List<SystemWeb> found = webs.where("webKey", webKey);
        return found.isEmpty() ? null : found.get(0);
    }

    @Override
    public SystemWeb save(SystemWeb web) {
        web.setId(null);
        return webs.save(web);
    }

    @Override
    public Boolean update(SystemWeb web) {
        return webs.update(web);
    }
}
