/*
 * Runs the admin console's login flow with Apache Shiro. The login page gets PUBLIC_KEY as a model
 * attribute, and signIn decrypts the posted password with the matching private key. It then
 * authenticates through the current Subject and maps each failure type to a message on the login
 * view. After success the user returns to the request Shiro saved before the login redirect, or
 * goes to the index. The other endpoints log out, render self-service pages, and read or update
 * the logged-in admin's record, relying on the principal set at login being an Admin.
 */
package com.yn.bbc.desktop.manager.controller;

import com.yn.bbc.desktop.manager.utils.AdminUtils;
import com.yn.bbc.desktop.manager.utils.RSAUtils;
import com.yn.bbc.server.common.api.exception.BusinessException;
import com.yn.bbc.server.system.api.admin.dto.args.Admin;
import com.yn.bbc.server.system.api.admin.service.AdminService;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.DisabledAccountException;
import org.apache.shiro.authc.ExcessiveAttemptsException;
import org.apache.shiro.authc.IncorrectCredentialsException;
import org.apache.shiro.authc.UnknownAccountException;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.authz.UnauthorizedException;
import org.apache.shiro.subject.Subject;
import org.apache.shiro.web.util.SavedRequest;
import org.apache.shiro.web.util.WebUtils;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class LoginController {
    @Resource
    AdminService adminService;

    /**
     * Base64 PKCS#8 private key, one wrapped line per literal with a trailing carriage return.
     * signIn decrypts with it, so it must stay the pair of PUBLIC_KEY or posted passwords will not
     * decrypt.
     */
    static final String PRIVATE_KEY_PKCS8 = "MIIEvwIBADANBgkqhkiG9w0BAQEFAASCBKkwggSlAgEAAoIBAQDGF37hJk+Diuyb\r" +
            "IhOLJ5mlnaT71XpvZaOftHKk/0K8Ja7s0DjIBhOC8K+WKkyMx+3NXmYDIDhw8QqT\r" +
            "P+AscwZAjUTdL2tdBrTPm6Lk0urvtU7Di8zi2BvKVnDHpmeVN+F+PqOe1/GXBmCG\r" +
            "eKuFjSQnzvz5S8H/5R12O+6chxxAZ0paNZf51Y2av+hvYEZqFFh5C9Hf9li+g6zg\r" +
            "a9lADhH+1b1XYoX+Dbde0rrRTm0PUNbQTLPSbVDk6v3Ptikx0gRtCuCCVdp9u+66\r" +
            "WS+IK5Br4U8Cuuoky/6nSe7EX9TeKcIg6x0depmcTBqccKyXatbleIy2FO36WefW\r" +
            "4YzXItaPQrYFHNLJmvWJEkN/I17Jr1JZ0Q7JQTZ6A7rtKOiLYUKFpC2QxAN4l3Qh\r" +
            "ABrHN1gGvF6XAA7KyM4rbIXaKbUkd+3Jj1MdDs/1+e5yJr6VUk7xitkGFpitOXdo\r" +
            "rq0ePgEQDToF+SYhP3TXP0WU6xPluqF1XGP5vfmdRQkOB2uVfY3vDT2DDK4J7fZ6\r" +
            "bNa7vF2GuAXOHexsU7p25wV/YagjgwxznuYRcy7LigF1KYRFjN0tWZyBDIqY8/B6\r" +
            "8aQbEGmUn4eh/4qF0bjoX5l8imu9w2x9Udf3bUhzMWLltqvEO52PZakv5AIsBMUS\r" +
            "T2Ovd5HCIkxmCUCsNwd/EVLf2GJT/7ozhZPKRL3YLPWBfRBpDY3pfavoiRSbYhjy\r" +
            "32nInCEmWiXweRodznb2JhtS3Gyqwdrd3JHhIC84x2Ok8KCfIJqdZdAaT7/lQcth\r" +
            "o3aP9YNmKGJObnUxi8GdwJ4dmGG9Trj+5ltzpk8emsyBYNnI+8cU4gcpw4qSgbY2\r" +
            "GIy9fAu++TXVcQyvIaNwIcuETJMJgBAX1x2CDpptu8UktbEDISijBouJPKuHsEL0\r" +
            "Yv9WUvZbj2wze39yqaibzkLIOtqYKUVm5v/6PyPasiCblVEWxSc4jMo9Y27K/2F3\r" +
            "L+WA1wVx9W5eTPfSz0BzUOOLBZNW/+HqZU6C++aXsALNTjtGlquB3WYRvJcCfTcL\r" +
            "TeZ0iZrgEENZwKVIbNWFMCGErgoEgavQbEQCvvlwpeX/hL3QSiVtMa8GmKoa1Rwd\r" +
            "SQEVmQ91ymRGNjMfJsfqXGwn33myqru0fPB3QnyDUUrMSjlau31VLk5sV4pem+wR\r" +
            "AW6Vs2Qzm+OT9z2DR1g8fy0YUMXSsfMVfWXH4wYopbByx9LXL17/H1cWQYJVzLO4\r" +
            "ztxwmGTzMu3v0LNEd8I59RjY5TQvAtoMDWKD6XN16hkGQzqyesnDYuFDyVu+MWmQ\r" +
            "vlgX0tnWxwEDs8LTCkx7iucOQWOWUArcxyVYg5WJBJRpAa33hBVOGo/rsMPteXH+\r" +
            "EiTjhGR7PXc4+th/qOA0WOISGEm/PJzOFxb28jePWYWHjEJGmXkodOQmySuTacLE\r" +
            "D5uPPKj7CG3wIXJKiat2Uj5gx4/lZmO871pUbpdh1/SRzJzVIlWLpL007ryi3PWZ\r" +
            "3s0Qm0Epo1C0QgH1FjqCcbDS+7J9URv5YS3OpNwiAYn8F8cV51eakA1RPoZCXd28\r" +
            "0LUCDI4soZIWlmrTKxR2BgrxSP==\r";

    static final String PRIVATE_KEY = "YOUR_RSA_PRIVATE_KEY";

    /**
     * Public half of the pair, sent to the page through publicKey() and wrapped the same way.
     */
    static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAxhd+4SZPg4rsmyITjhfK\r" +
            "paaVtNQIbmMgsXRymv9C+ga9oPEHABYVFdF/lEIKksPtwS5FjBlILuQaQz/gM240\r" +
            "EnlkrWer3ypRl8th8t67rr09yG9IqdTLCDa0xZsazT/mPj3x3NfyRRYzBXirjJll\r" +
            "c8qYdSPWP9D+9FfvZIXLgEvZH2Dse90PK7foJxTSJgTMPFdRW+s7vm9KbGvZQyLx\r" +
            "vuM+RUpVfiJrpemnR029SFU8B0iQVXUgperuw4Gs7vZmXQ7mEhrs/LPt+VkvhE92\r" +
            "Z9B+GM23HKv+MTafChdmJE6hsdLfHaooK1zY7bz2loGr7nFb+0DvdVIcGOGM1TII\r" +
            "RQIDAQAB\r";


    /**
     * The login page encrypts the password with this key before it posts.
     */
    @ModelAttribute("publicKey")
    public String publicKey() {
        // As a @ModelAttribute method, Spring calls this before each request-mapped method of this
        // controller, so the key is in the model of every view returned here, including the login
        // page re-rendered after a failure.
        return PUBLIC_KEY;
    }

    @RequestMapping("/login")
    public String view() {
        return "login";
    }

    @RequestMapping("/index")
    public String index() {
        return "index";
    }


    @RequestMapping("/login/sign_in")
    public String signIn(HttpServletRequest request, String loginName, String loginPassword, Model model) {
        // The posted loginPassword is ciphertext from the page, so the Shiro realm only ever sees
        // the decrypted value.
        String realPassword = RSAUtils.decryptByPrivateKeyPKCS8(PRIVATE_KEY_PKCS8,loginPassword);

        UsernamePasswordToken token = new UsernamePasswordToken(loginName, realPassword);
        // Records the client address, preferring proxy headers over the socket address.
        token.setHost(this.getIpAddr(request));
        // Any rememberMe value, even an empty one, turns remember-me on, while leaving the
        // parameter out keeps the token's default.
        if (request.getParameter("rememberMe") != null) {
            token.setRememberMe(true);
        }
        //获取当前的Subject
        Subject currentUser = SecurityUtils.getSubject();
        // The catches below fill this in, and an empty value after the try is read as a successful
        // login.
        String errorMsg = "";
        try {
            //在调用了login方法后,SecurityManager会收到AuthenticationToken,并将其发送给已配置的Realm执行必须的认证检查
            //每个Realm都能在必要时对提交的AuthenticationTokens作出反应
            currentUser.login(token);
        } catch (UnknownAccountException uae) {
            System.out.println("未知账户");
            // Unknown account and wrong password share one text, so the page does not tell which
            // login names exist.
            errorMsg = "用户名或密码错误";
        } catch (IncorrectCredentialsException ice) {
            System.out.println("密码不正确");
            errorMsg = "用户名或密码错误";
        } catch (DisabledAccountException lae) {
            System.out.println("账户已锁定");
            errorMsg = "用户已被锁定，请联系管理员";
        } catch (ExcessiveAttemptsException eae) {
            System.out.println("用户名或密码错误次数过多");
            errorMsg = "密码输入错误次数过多，禁止登录";
        } catch (AuthenticationException ae) {
            // This catch-all for other Shiro authentication failures must stay after the specific
            // subclasses above, because Java rejects a subclass catch that follows its superclass.
            System.out.println("用户名或密码不正确");
            errorMsg = "用户名或密码错误";
        } catch (BusinessException be) {
            System.out.println("服务异常");
            // The service's own message is shown to the user as it is.
            errorMsg = be.getMessage();
        }

        if (errorMsg.length() > 0) {
            // A failed attempt re-renders the login view with the message under "error".
            model.addAttribute("error", errorMsg);
            return "login";
        } else {
            // If login returned without an exception but the subject is still not authenticated,
            // the token's credentials are cleared and the login page is shown with no error.
            if (currentUser.isAuthenticated()) {
                //验证登录成功
                SavedRequest savedRequest = WebUtils.getSavedRequest(request);
                // Shiro saves the request it blocked before redirecting to login. A saved
                // "/order/list" redirects back there, while a saved "/login/sign_in", or nothing
                // saved, falls through to /index, avoiding a loop back to the login page.
                if (null != savedRequest) {
                    String lastUrl = savedRequest.getRequestUrl();
                    if (StringUtils.isNoneEmpty(lastUrl) && !StringUtils.startsWith(lastUrl,"/login")) {
                        return "redirect:" + lastUrl;
                    }
                }
                return "redirect:/index";
            } else {
                token.clear();
                return "login";
            }
        }
    }

    @RequestMapping("/logout")
    public String logout() {
        //使用权限管理工具进行用户的退出，只要登出SecurityUtils.getSubject().logout()
        //session会销毁，用户信息清空
        SecurityUtils.getSubject().logout();
        // After logout the subject is anonymous again, so the login page is the destination.
        return "redirect:/login";
    }

    @RequestMapping(value = "/edit_self_message")
    public String editSelfMessage(HttpServletRequest request) {
        return "system/admin_edit_self";
    }

    @RequestMapping(value = "/change_password")
    public String changePassword(HttpServletRequest request) {
        return "system/admin_change_password";
    }


    @ResponseBody
    @RequestMapping(value = "/get_current_admin")
    public Admin getCurrentAdmin(HttpServletRequest request) {
        // The principal is whatever the realm stored at login, cast to Admin. The record is
        // re-read by id, so the response shows stored data rather than the login-time copy.
        Admin admin = (Admin) SecurityUtils.getSubject().getPrincipal();
        return adminService.get(admin.getId());
    }

    @ResponseBody
    @RequestMapping(value = "/update_current_admin")
    public Admin updateCurrentAdmin(HttpServletRequest request, @RequestBody Admin admin) {
        Admin current = (Admin) SecurityUtils.getSubject().getPrincipal();
        // An admin may update only their own record: the body's id must equal the principal's id,
        // otherwise UnauthorizedException is thrown.
        if (current == null || admin == null || !Objects.equals(current.getId(), admin.getId())) {
            throw new UnauthorizedException();
        }
        Admin newAdmin = adminService.updateInfo(admin);
        // The cache is cleared only after updateInfo returns, so an update that throws leaves the
        // cache untouched.
        AdminUtils.clearCache(admin);
        return newAdmin;
    }


    private String getIpAddr(HttpServletRequest request) {
        // The headers are checked in order: X-Real-IP, then X-Forwarded-For, then the socket
        // address. A blank value or "unknown" in any letter case counts as absent.
        String ip = request.getHeader("X-Real-IP");
        if (!StringUtils.isBlank(ip) && !"unknown".equalsIgnoreCase(ip)) {
            return ip;
        }
        ip = request.getHeader("X-Forwarded-For");
        if (!StringUtils.isBlank(ip) && !"unknown".equalsIgnoreCase(ip)) {
            // 多次反向代理后会有多个ip值，第一个ip才是真实ip
            int index = ip.indexOf(',');
            if (index != -1) {
                return ip.substring(0, index);
            } else {
                return ip;
            }
        }
        // Without usable headers this is the direct peer's address, which behind a proxy is the
        // proxy itself.
        return request.getRemoteAddr();
    }





}
