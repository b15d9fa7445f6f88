// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.member.api;

import com.yn.bbc.server.member.api.entity.MemberAccount;

public interface MemberAccountService {
    MemberAccount getAccountById(Long accountId);
}
