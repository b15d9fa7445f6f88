// Stands in for the platform backend's API (see README): a role and the permissions it grants.
package com.yn.bbc.server.system.api.admin.dto.args;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class Role implements Serializable {
    private Long id;
    private String name;
    private List<String> authorities;
}
