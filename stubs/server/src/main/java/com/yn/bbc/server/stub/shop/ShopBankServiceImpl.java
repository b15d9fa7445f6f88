// Stands in for the platform backend (see README): the bank accounts of shops.
package com.yn.bbc.server.stub.shop;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.shop.api.ShopBankService;
import com.yn.bbc.server.shop.api.entity.ShopBank;
import com.yn.bbc.server.stub.Store;
import com.yn.bbc.server.stub.thirdparty.SmsServiceImpl;

import java.util.List;

/**
 * Keeps bank accounts in a Store; saveByCode checks the SMS code, then add clears the id and code
 * before saving.
 */
@Service
public class ShopBankServiceImpl implements ShopBankService {
    private final Store<ShopBank> banks = Store.of(ShopBank.class);

    @Override
    public ResponseDTO<List<ShopBank>> listByShopId(Long shopId) {
        return ResponseDTO.newInstance(banks.where("shopId", shopId));
    }

    /** Adds the bank account once the code sent to its mobile is checked. */
    @Override
    public ResponseDTO<Boolean> saveByCode(ShopBank bank) {
        SmsServiceImpl.check(bank.getMobile(), bank.getVerificationCode());
        add(bank);
        return ShopData.ok();
    }

    @Override
    public ResponseDTO<ShopBank> get(Long id) {
        return ResponseDTO.newInstance(banks.get(id));
    }

    @Override
    public ResponseDTO<ShopBank> add(ShopBank bank) {
        bank.setId(null);
        bank.setVerificationCode(null);
        return ResponseDTO.newInstance(banks.save(bank));
    }

    @Override
    public ResponseDTO<Boolean> update(ShopBank bank) {
        return ResponseDTO.newInstance(banks.update(bank));
    }

    @Override
    public ResponseDTO<Boolean> remove(Long id) {
        return ResponseDTO.newInstance(banks.remove(id));
    }
}
