/*
 * Admin management under /system/admin: a view page, a paged list, add, update and batch remove,
 * all through AdminService. Update and remove clear cached authorization data through AdminUtils,
 * so AuthRealm rebuilds permissions on the next check.
 */
package com.yn.bbc.desktop.manager.controller;

import com.yn.bbc.desktop.manager.utils.AdminUtils;
import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.system.api.admin.dto.args.Admin;
import com.yn.bbc.server.system.api.admin.service.AdminService;
import com.yn.bbc.server.system.api.admin.service.RoleService;

import java.util.Arrays;

import javax.annotation.Resource;

import org.apache.commons.lang3.ArrayUtils;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@RequestMapping("/system/admin")
@Controller
public class AdminController {

	@Resource
	AdminService adminService;
	@Resource
	RoleService roleService;

	@RequestMapping("/view")
	public String view(Model model) {
		return "system/admin";
	}

	@ResponseBody
	@RequestMapping("/list")
	public PageData<Admin> list(QueryDTO dto) {
		return adminService.list(dto);
	}

	@ResponseBody
	@RequestMapping("/add")
	public Admin add(@RequestBody Admin admin) {
		return adminService.save(admin);
	}

	@ResponseBody
	@RequestMapping("/update")
	public Admin update(@RequestBody Admin admin) {
		Admin newAdmin = adminService.update(admin);
		// Clears the cached permissions for this admin's id, the key AuthRealm uses, so role
		// changes take effect on the next check. The id comes from the request object, not from
		// newAdmin.
		AdminUtils.clearCache(admin);
		return newAdmin;
	}

	@ResponseBody
	@RequestMapping("/remove")
	public Integer remove(@RequestBody Long[] params) {
		// A null or empty id array skips the service and returns 0. Otherwise the whole cache is
		// cleared once instead of per id.
		if (ArrayUtils.isNotEmpty(params)) {
			Integer result = adminService.removeBatch(Arrays.asList(params));
			AdminUtils.clearCache();
			return result;
		}
		return 0;
	}
}
