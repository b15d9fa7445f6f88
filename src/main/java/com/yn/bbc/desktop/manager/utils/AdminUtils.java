/*
 * Static helpers read the admin logged in through the Shiro subject and empty the authRealm bean's
 * login and permission caches, for all admins or for one; the realm is looked up through
 * SpringUtils on each call, so the component depends on springUtils.
 */
package com.yn.bbc.desktop.manager.utils;

import com.yn.bbc.desktop.manager.config.AuthRealm;
import com.yn.bbc.server.system.api.admin.dto.args.Admin;

import org.apache.shiro.SecurityUtils;
import org.springframework.context.annotation.DependsOn;
import org.springframework.stereotype.Component;

/**
 * 管理员辅助类
 *
 */
@DependsOn("springUtils")
@Component
public class AdminUtils {

	/**
	 * 获取当前后台登陆的管理员
	 */
	public static Admin currentAdmin(){
		return (Admin)SecurityUtils.getSubject().getPrincipal();
	}

	public static Admin refreshAdmin(){
		return (Admin)SecurityUtils.getSubject().getPrincipal();
	}

	/**
	 * 清除全部缓存(包括用户认证信息)
	 */
	public static void clearCache(){
		AuthRealm authRealm = SpringUtils.getBean("authRealm", AuthRealm.class);
		authRealm.getAuthenticationCache().clear();
		authRealm.getAuthorizationCache().clear();
	}
	/**
	 * 清除缓存(根据用户)
	 */
	public static void clearCache(Admin admin){
		AuthRealm authRealm = SpringUtils.getBean("authRealm", AuthRealm.class);
		authRealm.getAuthenticationCache().remove(admin.getName());
		// Authentication entries are keyed by the admin's name but authorization entries by its
		// id, so both must be set on the admin passed in.
		authRealm.getAuthorizationCache().remove(admin.getId());
	}
}
