// Stands in for the platform backend (see README): the quotas of shops and the applications that raise them.
package com.yn.bbc.server.stub.member;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.common.api.exception.BusinessException;
import com.yn.bbc.server.member.api.MemberQuotaService;
import com.yn.bbc.server.member.api.dto.quota.ShopQuotaApplyDTO;
import com.yn.bbc.server.member.api.dto.quota.ShopQuotaApplyQuery;
import com.yn.bbc.server.member.api.entity.Quota;
import com.yn.bbc.server.stub.Store;
import com.yn.bbc.server.stub.shop.ShopData;

import java.util.List;

@Service
public class MemberQuotaServiceImpl implements MemberQuotaService {
    private final Store<ShopQuotaApplyDTO> applies = Store.of(ShopQuotaApplyDTO.class);
    private final Store<Quota> quotas = Store.of(Quota.class);

    @Override
    public PageData<ShopQuotaApplyDTO> listShopQuotaApplyPage(ShopQuotaApplyQuery query) {
        return applies.page(ShopData.where(ShopData.where(query, "shopId", query.getShopId()), "status", query.getStatus()));
    }

    /** Approves (the amount is added to the shop's quota) or refuses a pending application. */
    @Override
    public Boolean applyApproval(Long applyId, Boolean result) {
        ShopQuotaApplyDTO apply = ShopData.found(applies.get(applyId), "quota application");
        if (!"pending".equals(apply.getStatus())) {
            throw new BusinessException("the application is already " + apply.getStatus());
        }
        apply.setStatus(Boolean.TRUE.equals(result) ? "approved" : "refused");
        if (Boolean.TRUE.equals(result)) {
            Quota quota = ShopData.found(getShopAccountQuota(apply.getShopId()), "quota of shop " + apply.getShopId());
            quota.setAmount(quota.getAmount().add(apply.getAmount()));
        }
        return true;
    }

    @Override
    public Quota getShopAccountQuota(Long shopId) {
        List<Quota> found = quotas.where("shopId", shopId);
        return found.isEmpty() ? null : found.get(0);
    }
}
