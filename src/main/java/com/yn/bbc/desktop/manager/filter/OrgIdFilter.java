/*
 * Dubbo consumer filter that copies the orgId attribute of the current Shiro session, when set,
 * into the outgoing RPC attachments as a string, then continues the call.
 */
package com.yn.bbc.desktop.manager.filter;

import com.alibaba.dubbo.common.extension.Activate;
import com.alibaba.dubbo.rpc.Filter;
import com.alibaba.dubbo.rpc.Invocation;
import com.alibaba.dubbo.rpc.Invoker;
import com.alibaba.dubbo.rpc.Result;
import com.alibaba.dubbo.rpc.RpcContext;
import com.alibaba.dubbo.rpc.RpcException;

import org.apache.shiro.SecurityUtils;

/**
 * dubbo拦截器
 **/
@Activate(group = {"consumer"})
public class OrgIdFilter implements Filter {
    @Override
    public Result invoke(Invoker<?> invoker, Invocation invocation) throws RpcException {
        Object orgIdObj = SecurityUtils.getSubject().getSession().getAttribute("orgId");
        if(orgIdObj != null){
            // The attribute must hold a Long; any other type fails this cast before the call is
            // invoked.
            Long orgId = (Long) orgIdObj;
            RpcContext.getContext().setAttachment("orgId", orgId.toString());
        }
        return invoker.invoke(invocation);
    }
}
