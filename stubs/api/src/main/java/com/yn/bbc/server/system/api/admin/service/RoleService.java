// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.system.api.admin.service;

public interface RoleService {
}
