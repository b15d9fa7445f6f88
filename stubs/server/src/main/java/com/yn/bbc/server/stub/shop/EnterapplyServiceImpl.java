// Stands in for the platform backend (see README): entry applications kept and handled; approval opens the shop.
package com.yn.bbc.server.stub.shop;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.common.api.exception.BusinessException;
import com.yn.bbc.server.shop.api.EnterapplyService;
import com.yn.bbc.server.shop.api.dto.EnterapplyRequestDTO;
import com.yn.bbc.server.shop.api.dto.ShopApplyDTO;
import com.yn.bbc.server.shop.api.entity.Enterapply;
import com.yn.bbc.server.stub.Store;
import com.yn.bbc.server.stub.thirdparty.SmsServiceImpl;

@Service
public class EnterapplyServiceImpl implements EnterapplyService {
    private final Store<Enterapply> applies = Store.of(Enterapply.class);

    @Override
    public ResponseDTO<Enterapply> get(Long id) {
        return ResponseDTO.newInstance(applies.get(id));
    }

    /** Keeps the application as pending, once the code sent to its mobile is checked (when asked for). */
    @Override
    public ResponseDTO<ShopApplyDTO> apply(ShopApplyDTO dto) {
        if (Boolean.TRUE.equals(dto.getIsNeedVerification())) {
            SmsServiceImpl.check(dto.getMobile(), dto.getVerificationCode());
        }
        Enterapply apply = ShopData.copy(dto, Enterapply.class);
        apply.setStatus("pending");
        dto.setApplyId(applies.save(apply).getId());
        dto.setPassword(null);
        return ResponseDTO.newInstance(dto);
    }

    @Override
    public ResponseDTO<PageData<Enterapply>> listPage(EnterapplyRequestDTO query) {
        return ResponseDTO.newInstance(applies.page(ShopData.where(query, "status", query.getStatus())));
    }

    /** Approves (status "approved": the shop and its account are opened) or refuses a pending application. */
    @Override
    public ResponseDTO<Enterapply> handle(Enterapply handled) {
        Enterapply apply = ShopData.found(applies.get(handled.getId()), "entry application");
        if (!"pending".equals(apply.getStatus())) {
            throw new BusinessException("the application is already " + apply.getStatus());
        }
        boolean approved = "approved".equals(handled.getStatus());
        if (approved) {
            apply.setShopId(ShopData.open(apply).getId());
        }
        apply.setStatus(approved ? "approved" : "refused");
        apply.setRemark(handled.getRemark());
        return ResponseDTO.newInstance(apply);
    }
}
