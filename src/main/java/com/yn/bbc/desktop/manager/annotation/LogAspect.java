package com.yn.bbc.desktop.manager.annotation;

import com.yn.bbc.desktop.manager.utils.AdminUtils;
import com.yn.bbc.server.system.api.admin.dto.args.Admin;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 操作日志: writes each call of a @Log handler to the log, with its description and the admin.
 */
@Aspect
@Component
public class LogAspect {

    private static final Logger LOGGER = LoggerFactory.getLogger(LogAspect.class);

    @Before("@annotation(log)")
    public void log(JoinPoint joinPoint, Log log) {
        Admin admin = AdminUtils.currentAdmin();
        LOGGER.info("{} by {}: {}", log.description(), admin == null ? null : admin.getName(), joinPoint.getSignature().toShortString());
    }
}
