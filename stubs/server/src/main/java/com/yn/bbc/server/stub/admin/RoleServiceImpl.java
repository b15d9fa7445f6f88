// Stands in for the platform backend (see README): the console calls none of its methods.
package com.yn.bbc.server.stub.admin;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.system.api.admin.service.RoleService;

@Service
public class RoleServiceImpl implements RoleService {
}
