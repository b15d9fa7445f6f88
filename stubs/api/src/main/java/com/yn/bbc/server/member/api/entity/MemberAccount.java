// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.member.api.entity;

import java.io.Serializable;
import lombok.Data;

@Data
public class MemberAccount implements Serializable {
    private Long id;
    private String name;
    private String mobile;
}
