/*
 * Spring component that holds the system setting and cache services and keeps one shared instance
 * of itself, looked up lazily from the Spring context.
 */
package com.yn.bbc.desktop.manager.utils;

import com.yn.bbc.server.cache.api.CacheService;
import com.yn.bbc.server.system.api.setting.service.SystemSettingService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.DependsOn;
import org.springframework.stereotype.Component;

/**
 * 系统缓存
 */
@DependsOn("springUtils")
@Component
public class SystemUtils {

	@Autowired
	SystemSettingService systemSettingService;
	@Autowired
	CacheService cacheService;

	private static SystemUtils systemUtils;

	/**
	 * The first caller fetches the systemUtils bean once under a class lock, and later calls reuse
	 * the static reference without locking.
	 */
	protected SystemUtils getSystemUtils(){
		if(systemUtils == null){
			synchronized (getClass()){
				if (systemUtils == null) {
					systemUtils = SpringUtils.getBean("systemUtils",SystemUtils.class);
				}
			}
		}
		return systemUtils;
	}

	public Object get(String settingKey) {
		return null;
	}

}
