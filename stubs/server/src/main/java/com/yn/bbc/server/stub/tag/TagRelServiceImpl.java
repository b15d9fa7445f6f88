// Stands in for the platform backend (see README): the console calls none of its methods.
package com.yn.bbc.server.stub.tag;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.market.tag.api.service.TagRelService;

@Service
public class TagRelServiceImpl implements TagRelService {
}
