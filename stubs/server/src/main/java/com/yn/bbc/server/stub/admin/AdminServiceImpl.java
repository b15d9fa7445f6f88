// Stands in for the platform backend (see README): the console's accounts, kept in memory.
package com.yn.bbc.server.stub.admin;

import com.alibaba.dubbo.config.annotation.Service;
import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.common.api.exception.BusinessException;
import com.yn.bbc.server.stub.Store;
import com.yn.bbc.server.system.api.admin.dto.args.Admin;
import com.yn.bbc.server.system.api.admin.dto.args.AdminLoginArgs;
import com.yn.bbc.server.system.api.admin.service.AdminService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;

@Service
public class AdminServiceImpl implements AdminService {
    private final Store<Admin> admins = Store.of(Admin.class);

    @Override
    public Admin getByName(String username) {
        List<Admin> found = admins.where("name", username);
        return found.isEmpty() ? null : withoutPassword(found.get(0));
    }

    /** Compares the stored password; a failure is counted in errorCount, a success clears it. */
    @Override
    public Boolean loginCheck(AdminLoginArgs args) {
        List<Admin> found = admins.where("name", args.getUsername());
        if (found.isEmpty()) {
            return false;
        }
        Admin admin = found.get(0);
        boolean correct = admin.getPassword().equals(args.getPassword());
        admin.setErrorCount(correct ? 0 : admin.getErrorCount() + 1);
        return correct;
    }

    @Override
    public Admin get(Long id) {
        Admin admin = admins.get(id);
        return admin == null ? null : withoutPassword(admin);
    }

    @Override
    public PageData<Admin> list(QueryDTO query) {
        PageData<Admin> page = admins.page(query);
        List<Admin> values = new ArrayList<Admin>();
        for (Admin admin : page.getValues()) {
            values.add(withoutPassword(admin));
        }
        page.setValues(values);
        return page;
    }

    @Override
    public Admin save(Admin admin) {
        admin.setId(null);
        refuseTakenName(admin);
        admin.setEnabled(admin.getEnabled() == null || admin.getEnabled());
        admin.setErrorCount(0);
        return withoutPassword(admins.save(admin));
    }

    @Override
    public Admin update(Admin admin) {
        refuseTakenName(admin);
        admins.update(admin);
        return get(admin.getId());
    }

    @Override
    public Integer removeBatch(List<Long> ids) {
        int removed = 0;
        for (Long id : ids) {
            removed += admins.remove(id) ? 1 : 0;
        }
        return removed;
    }

    /** Changes only the profile of the account: its name and password. */
    @Override
    public Admin updateInfo(Admin admin) {
        Admin profile = new Admin();
        profile.setId(admin.getId());
        profile.setName(admin.getName());
        profile.setPassword(admin.getPassword());
        return update(profile);
    }

    /** Sign-in finds an account by its name, so no two accounts share one. */
    private void refuseTakenName(Admin admin) {
        for (Admin other : admins.where("name", admin.getName())) {
            if (!other.getId().equals(admin.getId())) {
                throw new BusinessException("the name " + admin.getName() + " is taken");
            }
        }
    }

    private static Admin withoutPassword(Admin admin) {
        Admin copy = new Admin();
        BeanUtils.copyProperties(admin, copy, "password");
        return copy;
    }
}
