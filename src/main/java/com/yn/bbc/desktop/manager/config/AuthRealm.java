/*
 * Shiro realm that signs admins in through AdminService and builds their roles and permissions.
 * Sign-in refuses empty input, unknown accounts, disabled accounts and accounts with too many
 * recorded failures, and only then asks loginCheck to verify the password together with the client
 * host. The resulting Admin becomes the principal that the authorization methods read back.
 * Authorization info is cached under the admin's id. Building it also stores the admin's orgId in
 * the session, and getAuthorizationInfo drops the cached entry whenever that session attribute is
 * missing, so the build runs again and sets it.
 */
package com.yn.bbc.desktop.manager.config;

import com.yn.bbc.server.common.api.exception.BusinessException;
import com.yn.bbc.server.system.api.admin.dto.args.Admin;
import com.yn.bbc.server.system.api.admin.dto.args.AdminLoginArgs;
import com.yn.bbc.server.system.api.admin.dto.args.Role;
import com.yn.bbc.server.system.api.admin.service.AdminService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.DisabledAccountException;
import org.apache.shiro.authc.ExcessiveAttemptsException;
import org.apache.shiro.authc.IncorrectCredentialsException;
import org.apache.shiro.authc.SimpleAuthenticationInfo;
import org.apache.shiro.authc.UnknownAccountException;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.authz.AuthorizationInfo;
import org.apache.shiro.authz.SimpleAuthorizationInfo;
import org.apache.shiro.realm.AuthorizingRealm;
import org.apache.shiro.subject.PrincipalCollection;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
public class AuthRealm extends AuthorizingRealm {

    //进行登陆的用户校验 从数据库中获取
    @Resource
    private AdminService adminService;

    /**
     * 登录认证，默认使用用户名和密码
     */
    @Override
    protected AuthenticationInfo doGetAuthenticationInfo(AuthenticationToken token) {
        // 1.从主体传过来的认证信息中获取用户名和密码
        UsernamePasswordToken uToken = (UsernamePasswordToken) token;
        // The token is cast to UsernamePasswordToken, so any other token type fails with
        // ClassCastException before any check runs.
        String username = uToken.getUsername();
        // getPassword gives a char array; it is turned into a String for the emptiness check and
        // for loginCheck.
        String password = new String(uToken.getPassword());
        // The client host is taken from the token and passed to loginCheck along with the
        // credentials.
        String ip = uToken.getHost();
        // A null or empty username or password counts as a wrong credential, and no service lookup
        // is made.
        if (StringUtils.isAnyEmpty(username, password)) {
            throw new IncorrectCredentialsException();
        }
        // 2.从数据库中获取User对象
        Admin admin = adminService.getByName(username);
        if (admin == null) {//无该用户
            throw new UnknownAccountException();
        } 
        if (!admin.getEnabled()) {//账户无效
            throw new DisabledAccountException();
        }
		// The checks run in order: missing account, then disabled, then error count. An account
		// with a count of 5 or more gets ExcessiveAttemptsException even if the password is right,
		// because loginCheck is never reached.
		if (admin.getErrorCount() >= 5) {//登录错误次数>=5
			throw new ExcessiveAttemptsException();
		}
		Boolean correct=false;
		try {
			System.out.println(username);
			 correct = adminService.loginCheck(new AdminLoginArgs(username, password,ip));
		} catch (Exception e) {
			// Any failure in the remote check becomes a BusinessException instead of a Shiro
			// authentication exception.
			throw new BusinessException("admin服务异常");
		}
		if(!correct) {//密码不正确
			 throw new IncorrectCredentialsException();
		}
		
		
        // The Admin becomes the primary principal, which the methods below cast back to Admin; the
        // credential stored is the entered password, which loginCheck has already accepted.
        return new SimpleAuthenticationInfo(admin,password,getName());
    }

    /**
     * Cached permissions are kept by the admin's id, the key AdminUtils.clearCache(admin) removes.
     */
    @Override
    protected Object getAuthorizationCacheKey(PrincipalCollection principals) {
        // This relies on the primary principal being the Admin placed there by
        // doGetAuthenticationInfo.
        return ((Admin) principals.getPrimaryPrincipal()).getId();
    }

    /**
     * A session without its orgId yet reloads the permissions, which sets it.
     */
    @Override
    protected AuthorizationInfo getAuthorizationInfo(PrincipalCollection principals) {
        // Only doGetAuthorizationInfo sets orgId. On a new session for an admin whose info is
        // already cached, removing the entry makes the parent class call it again.
        if (SecurityUtils.getSubject().getSession().getAttribute("orgId") == null) {
            getAuthorizationCache().remove(getAuthorizationCacheKey(principals));
        }
        return super.getAuthorizationInfo(principals);
    }

    /**
     * 权限认证
     */
    @Override
    protected AuthorizationInfo doGetAuthorizationInfo(PrincipalCollection principalCollection) {
        //获取当前登录的用户 等价于SimpleAuthenticationInfo的第一个参数
        Admin admin = (Admin) principalCollection.fromRealm(this.getName()).iterator().next();
        if(admin == null){//无该用户
            throw new UnknownAccountException();
        }else {

            SimpleAuthorizationInfo simpleAuthorizationInfo = new SimpleAuthorizationInfo();
            //覆盖获取所有权限
            if("admin".equals(admin.getName())){
                // The account named exactly "admin" gets every permission from
                // ShiroConfiguration.getAllpremissionlist and returns here, so it gets no roles.
                // Its session orgId is never set, so getAuthorizationInfo rebuilds this info on
                // each check.
                simpleAuthorizationInfo.addStringPermissions(ShiroConfiguration.getAllpremissionlist());
                return simpleAuthorizationInfo;
            }
            
    		// Roles are reloaded by id through adminService.get rather than read from the
    		// principal, so role changes appear once the cached info is dropped.
    		List<Role> roles = adminService.get(admin.getId()).getRoles();
            if(!CollectionUtils.isEmpty(roles)) {
            	
            	// Role names and the authorities of all roles are gathered into two lists;
            	// SimpleAuthorizationInfo holds them in sets, so duplicates across roles collapse.
            	List<String> roleNames=new ArrayList<String>();
            	List<String> permissions=new ArrayList<String>();
            	for (Role role : roles) {
            		roleNames.add(role.getName());
            		
            		List<String> authorities = role.getAuthorities();
            		// A role without authorities still adds its name.
            		if(!CollectionUtils.isEmpty(authorities)) {
            			for (String string : authorities) {
            				permissions.add(string);
            			}
            		}
				}
                simpleAuthorizationInfo.addRoles(roleNames);
                simpleAuthorizationInfo.addStringPermissions(permissions);
            }
            // An admin without an org is given org 1. This changes the principal object itself, so
            // later reads of its orgId also give 1.
            if(admin.getOrgId() == null) {
            	admin.setOrgId(1L);
            }
     
            // Once orgId is in the session, getAuthorizationInfo keeps using the cached info.
            SecurityUtils.getSubject().getSession().setAttribute("orgId",admin.getOrgId());
            return simpleAuthorizationInfo;
        }

    }

}
