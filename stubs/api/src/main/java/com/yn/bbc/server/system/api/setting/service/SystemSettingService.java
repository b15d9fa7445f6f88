// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.system.api.setting.service;

import com.yn.bbc.server.system.api.setting.entity.SystemSetting;

import java.util.List;

public interface SystemSettingService {
    List<SystemSetting> selectAllByWebId(Long webId);

    SystemSetting save(SystemSetting setting);

    SystemSetting selectAllById(Long id);

    Boolean update(SystemSetting setting);
}
