// Stands in for the platform backend's API (see README).
package com.yn.bbc.server.shop.api;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.shop.api.dto.CertificationApplyDTO;
import com.yn.bbc.server.shop.api.dto.CertificationHandleDTO;
import com.yn.bbc.server.shop.api.dto.CertificationRequestDTO;
import com.yn.bbc.server.shop.api.vo.CertificationViewVO;
import com.yn.bbc.server.shop.api.vo.ShopDetailVO;

public interface CertificationService {
    ResponseDTO<PageData<CertificationViewVO>> listPage(CertificationRequestDTO requestDTO);

    ResponseDTO<Boolean> applyPerson(CertificationApplyDTO requestDTO);

    ResponseDTO<Boolean> applyCompany(CertificationApplyDTO requestDTO);

    ResponseDTO<ShopDetailVO> getCertification(Long shopId, Long accountId);

    ResponseDTO<Boolean> handle(CertificationHandleDTO requestDTO);

    ResponseDTO<CertificationViewVO> get(Long id);
}
