// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.member.api;

import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.member.api.dto.quota.ShopQuotaApplyDTO;
import com.yn.bbc.server.member.api.dto.quota.ShopQuotaApplyQuery;
import com.yn.bbc.server.member.api.entity.Quota;

public interface MemberQuotaService {
    PageData<ShopQuotaApplyDTO> listShopQuotaApplyPage(ShopQuotaApplyQuery query);

    Boolean applyApproval(Long applyId, Boolean result);

    Quota getShopAccountQuota(Long shopId);
}
