// Stands in for the platform backend (see README): the console calls none of its methods.
package com.yn.bbc.server.stub.cache;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.cache.api.CacheService;

@Service
public class CacheServiceImpl implements CacheService {
}
