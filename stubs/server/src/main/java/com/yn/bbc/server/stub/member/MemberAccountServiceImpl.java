// Stands in for the platform backend (see README): the buyers' accounts (seeded).
package com.yn.bbc.server.stub.member;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.member.api.MemberAccountService;
import com.yn.bbc.server.member.api.entity.MemberAccount;
import com.yn.bbc.server.stub.Store;

@Service
public class MemberAccountServiceImpl implements MemberAccountService {
    @Override
    public MemberAccount getAccountById(Long accountId) {
        return Store.of(MemberAccount.class).get(accountId);
    }
}
