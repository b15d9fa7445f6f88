// Stands in for the platform backend's API (see README): what a sign-in is checked with.
package com.yn.bbc.server.system.api.admin.dto.args;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class AdminLoginArgs implements Serializable {
    private String username;
    private String password;
    private String ip;
}
