// Stands in for the platform backend's API (see README): an account of the console.
package com.yn.bbc.server.system.api.admin.dto.args;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class Admin implements Serializable {
    private Long id;
    private String name;
    private String password;
    private Boolean enabled;
    private Integer errorCount;
    private List<Role> roles;
    private Long orgId;
}
