/*
 * Builds the console's Shiro security from one table of sections, a LinkedHashMap from URL pattern
 * to the permission that opens it. That table feeds both the filter chain and the list of all
 * permissions. The security manager wraps AuthRealm with an empty in-memory authentication cache
 * and a memory-constrained cache manager. The filter bean sends visitors who are not signed in to
 * /login.
 */
package com.yn.bbc.desktop.manager.config;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.cache.MapCache;
import org.apache.shiro.cache.MemoryConstrainedCacheManager;
import org.apache.shiro.spring.web.ShiroFilterFactoryBean;
import org.apache.shiro.web.mgt.DefaultWebSecurityManager;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 权限配置: sign-in through AuthRealm, and one permission per section of the console.
 */
@Configuration
public class ShiroConfiguration {

    /** The sections of the console: URL pattern and the permission that opens it. */
    private static final Map<String, String> SECTIONS = new LinkedHashMap<String, String>();

    static {
        SECTIONS.put("/system/**", "system");
        SECTIONS.put("/shop/**", "shop");
        SECTIONS.put("/api/shop/**", "shop");
        SECTIONS.put("/portal/**", "portal");
        SECTIONS.put("/adPosition/**", "portal");
        SECTIONS.put("/content/**", "content");
        SECTIONS.put("/product/**", "product");
        SECTIONS.put("/trade/**", "trade");
    }

    /**
     * 所有权限, each section's once.
     */
    public static Collection<String> getAllpremissionlist() {
        // Removes duplicates while keeping first-seen order. The eight entries above give six
        // names: system, shop, portal, content, product, trade.
        Collection<String> permissions = new ArrayList<String>();
        for (String permission : SECTIONS.values()) {
            if (!permissions.contains(permission)) {
                permissions.add(permission);
            }
        }
        return permissions;
    }

    @Bean
    public DefaultWebSecurityManager securityManager(AuthRealm authRealm) {
        // Authentication caching stays off, so every sign-in reaches the realm; AdminUtils still
        // clears the (always empty) authentication cache it is given here.
        authRealm.setAuthenticationCache(new MapCache<Object, AuthenticationInfo>("authentication", new HashMap<Object, AuthenticationInfo>()));
        DefaultWebSecurityManager securityManager = new DefaultWebSecurityManager(authRealm);
        securityManager.setCacheManager(new MemoryConstrainedCacheManager());
        return securityManager;
    }

    @Bean
    public ShiroFilterFactoryBean shiroFilter(DefaultWebSecurityManager securityManager) {
        ShiroFilterFactoryBean shiroFilter = new ShiroFilterFactoryBean();
        shiroFilter.setSecurityManager(securityManager);
        shiroFilter.setLoginUrl("/login");
        Map<String, String> chain = new LinkedHashMap<String, String>();
        chain.put("/login/**", "anon");
        chain.put("/webjars/**", "anon");
        chain.put("/favicon.ico", "anon");
        for (Map.Entry<String, String> section : SECTIONS.entrySet()) {
            // Each section becomes a chain such as "user, perms[shop]": the user filter runs
            // before the permission check.
            chain.put(section.getKey(), "user, perms[" + section.getValue() + "]");
        }
        chain.put("/**", "user");
        shiroFilter.setFilterChainDefinitionMap(chain);
        return shiroFilter;
    }
}
