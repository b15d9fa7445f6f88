// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.system.api.setting.service;

import com.yn.bbc.server.system.api.setting.entity.SystemWeb;

public interface SystemWebService {
    SystemWeb selectAll(String webKey);

    SystemWeb save(SystemWeb web);

    Boolean update(SystemWeb web);
}
