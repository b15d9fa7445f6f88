// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.member.api;

public interface MemberService {
}
