// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.system.api.admin.service;

import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.system.api.admin.dto.args.Admin;
import com.yn.bbc.server.system.api.admin.dto.args.AdminLoginArgs;

import java.util.List;

public interface AdminService {
    Admin getByName(String username);

    Boolean loginCheck(AdminLoginArgs args);

    Admin get(Long id);

    PageData<Admin> list(QueryDTO query);

    Admin save(Admin admin);

    Admin update(Admin admin);

    Integer removeBatch(List<Long> ids);

    Admin updateInfo(Admin admin);
}
