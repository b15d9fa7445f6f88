// Stands in for the platform backend (see README): the shops and accounts, and what the shop services share.
package com.yn.bbc.server.stub.shop;

import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.request.condition.Filter;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.exception.BusinessException;
import com.yn.bbc.server.shop.api.entity.Shop;
import com.yn.bbc.server.shop.api.vo.AccountViewVO;
import com.yn.bbc.server.shop.api.vo.CertificationViewVO;
import com.yn.bbc.server.shop.api.vo.ShopDetailVO;
import com.yn.bbc.server.shop.api.vo.ShopViewVO;
import com.yn.bbc.server.stub.Store;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.springframework.beans.BeanUtils;

public final class ShopData {
    static final Store<Shop> SHOPS = Store.of(Shop.class);
    static final Store<Account> ACCOUNTS = Store.of(Account.class);

    private ShopData() {
    }

    /** A shop account as stored: its view and its password. */
    @Getter
    @Setter
    public static class Account extends AccountViewVO {
        private String password;
    }

    /** The row, or a BusinessException when there is none. */
    public static <T> T found(T row, String what) {
        if (row == null) {
            throw new BusinessException("no such " + what);
        }
        return row;
    }

    /** Refuses a given value that differs from the stored one. */
    static void same(String stored, String given, String what) {
        if (stored == null || !stored.equals(given)) {
            throw new BusinessException("wrong " + what);
        }
    }

    /** Adds an equality filter when the value is given. */
    public static <Q extends QueryDTO> Q where(Q query, String property, Object value) {
        if (value != null) {
            query.getFilters().add(Filter.equalsTo(property, value));
        }
        return query;
    }

    static ResponseDTO<Boolean> ok() {
        return ResponseDTO.newInstance(true);
    }

    /** A copy as the given type (the properties of the same name), or null. */
    static <T> T copy(Object from, Class<T> type) {
        if (from == null) {
            return null;
        }
        T to = BeanUtils.instantiateClass(type);
        BeanUtils.copyProperties(from, to);
        return to;
    }

    /** The shop, the account (its owner when none is given) and the shop's latest certification. */
    static ShopDetailVO detail(Long shopId, Long accountId) {
        Shop shop = found(SHOPS.get(shopId), "shop");
        ShopDetailVO detail = new ShopDetailVO();
        detail.setShop(copy(shop, ShopViewVO.class));
        detail.setAccount(copy(ACCOUNTS.get(accountId == null ? shop.getAccountId() : accountId), AccountViewVO.class));
        List<CertificationViewVO> certifications = Store.of(CertificationViewVO.class).where("shopId", shopId);
        detail.setCertification(certifications.isEmpty() ? null : certifications.get(certifications.size() - 1));
        return detail;
    }

    static Account account(Long id) {
        return found(ACCOUNTS.get(id), "account");
    }

    static Account account(String login) {
        List<Account> found = ACCOUNTS.where("account", login);
        return found(found.isEmpty() ? null : found.get(0), "account");
    }

    /** Saves a new account (the properties of the same name) under a login name no other account has. */
    static Account newAccount(Object from) {
        Account account = copy(from, Account.class);
        if (account.getAccount() == null || !ACCOUNTS.where("account", account.getAccount()).isEmpty()) {
            throw new BusinessException("the account name is missing or taken");
        }
        account.setId(null);
        return ACCOUNTS.save(account);
    }

    /** Opens a shop (shopName, typeId) with its owner account (account, password, mobile). */
    static Shop open(Object from) {
        Account owner = newAccount(from);
        Shop shop = copy(from, Shop.class);
        shop.setId(null);
        shop.setAccountId(owner.getId());
        shop.setClosed(false);
        owner.setShopId(SHOPS.save(shop).getId());
        return shop;
    }
}
