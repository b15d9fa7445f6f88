package com.yn.bbc.desktop.manager;

import com.alibaba.dubbo.common.extension.Activate;
import com.alibaba.dubbo.rpc.Filter;
import com.alibaba.dubbo.rpc.Invocation;
import com.alibaba.dubbo.rpc.Invoker;
import com.alibaba.dubbo.rpc.Result;
import com.alibaba.dubbo.rpc.RpcContext;
import com.alibaba.dubbo.rpc.RpcException;

/**
 * Test helper on the stand-in's side of the RPC: keeps the orgId attachment of the last call.
 */
@Activate(group = {"provider"})
public class OrgIdProbe implements Filter {
    static volatile String lastOrgId;

    @Override
    public Result invoke(Invoker<?> invoker, Invocation invocation) throws RpcException {
        lastOrgId = RpcContext.getContext().getAttachment("orgId");
        return invoker.invoke(invocation);
    }
}
