// Stands in for the platform backend (see README): the site settings, kept in memory.
package com.yn.bbc.server.stub.setting;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.stub.Store;
import com.yn.bbc.server.system.api.setting.entity.SystemSetting;
import com.yn.bbc.server.system.api.setting.service.SystemSettingService;

import java.util.List;

@Service
public class SystemSettingServiceImpl implements SystemSettingService {
    private final Store<SystemSetting> settings = Store.of(SystemSetting.class);

    @Override
    public List<SystemSetting> selectAllByWebId(Long webId) {
        return settings.where("webId", webId);
    }

    @Override
    public SystemSetting save(SystemSetting setting) {
        setting.setId(null);
        return settings.save(setting);
    }

    @Override
    public SystemSetting selectAllById(Long id) {
        return settings.get(id);
    }

    @Override
    public Boolean update(SystemSetting setting) {
        return settings.update(setting);
    }
}
