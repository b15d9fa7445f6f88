// Stands in for the platform backend (see README): the console calls none of its methods.
package com.yn.bbc.server.stub.member;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.member.api.MemberService;

@Service
public class MemberServiceImpl implements MemberService {
}
