// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.market.api.logic;

import com.yn.bbc.server.system.api.admin.dto.args.Admin;

public interface OrderLogic {
    Boolean deliver(String data, Admin admin);

    String batch_deliver(Long[] ids, Admin admin);

    Boolean returns(String data, Admin admin);
}
