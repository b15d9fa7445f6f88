// Stands in for the platform backend (see README): certifications of shops applied for and handled.
package com.yn.bbc.server.stub.shop;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.shop.api.CertificationService;
import com.yn.bbc.server.shop.api.dto.CertificationApplyDTO;
import com.yn.bbc.server.shop.api.dto.CertificationHandleDTO;
import com.yn.bbc.server.shop.api.dto.CertificationRequestDTO;
import com.yn.bbc.server.shop.api.enums.CertificationTypeEnum;
import com.yn.bbc.server.shop.api.vo.CertificationViewVO;
import com.yn.bbc.server.shop.api.vo.ShopDetailVO;
import com.yn.bbc.server.stub.Store;

@Service
public class CertificationServiceImpl implements CertificationService {
    private final Store<CertificationViewVO> certifications = Store.of(CertificationViewVO.class);

    @Override
    public ResponseDTO<PageData<CertificationViewVO>> listPage(CertificationRequestDTO query) {
        return ResponseDTO.newInstance(certifications.page(ShopData.where(query, "status", query.getStatus())));
    }

    @Override
    public ResponseDTO<Boolean> applyPerson(CertificationApplyDTO dto) {
        return apply(dto, CertificationTypeEnum.PERSON);
    }

    @Override
    public ResponseDTO<Boolean> applyCompany(CertificationApplyDTO dto) {
        return apply(dto, CertificationTypeEnum.COMPANY);
    }

    @Override
    public ResponseDTO<ShopDetailVO> getCertification(Long shopId, Long accountId) {
        return ResponseDTO.newInstance(ShopData.detail(shopId, accountId));
    }

    /** Sets the status given ("approved", else "refused") and the remark. */
    @Override
    public ResponseDTO<Boolean> handle(CertificationHandleDTO dto) {
        CertificationViewVO certification = ShopData.found(certifications.get(dto.getId()), "certification");
        certification.setStatus("approved".equals(dto.getStatus()) ? "approved" : "refused");
        certification.setRemark(dto.getRemark());
        return ShopData.ok();
    }

    @Override
    public ResponseDTO<CertificationViewVO> get(Long id) {
        return ResponseDTO.newInstance(certifications.get(id));
    }

    private ResponseDTO<Boolean> apply(CertificationApplyDTO dto, CertificationTypeEnum type) {
        ShopData.found(ShopData.SHOPS.get(dto.getShopId()), "shop");
        CertificationViewVO certification = ShopData.copy(dto, CertificationViewVO.class);
        certification.setType(type);
        certification.setStatus("pending");
        certifications.save(certification);
        return ShopData.ok();
    }
}
