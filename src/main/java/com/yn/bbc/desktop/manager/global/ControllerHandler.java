/*
 * Global controller advice for the web layer. Before each handler it puts the logged-in admin into
 * the model. For any exception a handler throws, it either renders the error view or writes a JSON
 * ResponseDTO, choosing by the request's Accept header. Both error paths leave the HTTP status at
 * 200, so clients tell failure from the body.
 */
package com.yn.bbc.desktop.manager.global;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.emuns.StatusCode;
import com.yn.bbc.server.common.api.exception.BusinessException;
import com.yn.bbc.server.system.api.admin.dto.args.Admin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.shiro.SecurityUtils;
import org.springframework.http.HttpStatus;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.servlet.ModelAndView;

@ControllerAdvice
public class ControllerHandler {
    private static final String ERROR_PAGE_PATH="error/error";


    /**
     * 将当前登录的用户添加到model中
     *
     * @param model
     */
    @ModelAttribute
    public void addAttributes(Model model) {
        // Stays null when no principal is available or reading or casting it throws, so views see
        // current_admin as null for anonymous requests.
        Admin admin = null;
        try {
            admin = (Admin) SecurityUtils.getSubject().getPrincipal();
        } catch (Exception ex) {
            // ignore
        }
        model.addAttribute("current_admin", admin);

    }


    @ResponseStatus(HttpStatus.OK)
    @ExceptionHandler(value = {Exception.class})
    public Object handleBusinessException(Exception e, HttpServletRequest request, HttpServletResponse response) throws IOException {
        e.printStackTrace();
        if (isRequestForPage(request))
            return redirectExceptionPage(e);
        else
            writeExceptionJSON(e, response);
        // The JSON body has already been written to the response at this point, so there is
        // nothing left for Spring to render.
        return null;
    }

    private Boolean isRequestForPage(HttpServletRequest request){
        // A browser asks for a page by naming html; XHR and API clients ask for JSON or */* alone.
        String requestAccept = request.getHeader("Accept");
        // A missing Accept header gives null, which StringUtils.contains treats as no match, so
        // such requests get JSON.
        if(StringUtils.contains(requestAccept, "html"))
            return Boolean.TRUE;
        return Boolean.FALSE;
    }

    private ModelAndView redirectExceptionPage(Exception e) {
        ModelAndView mv = new ModelAndView();
        mv.setViewName(ERROR_PAGE_PATH);
        // error carries the exception's toString (class name plus message) and msg the message
        // alone, which may be null; both are exposed to the error template.
        mv.getModel().put("error",e.toString());
        mv.getModel().put("msg",e.getMessage());

        mv.addObject("error",e.toString());
        mv.addObject("msg",e.getMessage());
        return mv;
    }

    private void writeExceptionJSON(Exception e, HttpServletResponse response){
        response.setCharacterEncoding(StandardCharsets.UTF_8.name());
        response.setContentType("application/json; charset=UTF-8");
        String statusCode = StatusCode.OK.getValue();
        // BusinessException maps to the BadRequest code and everything else to
        // InternalServerError, e.g. a NullPointerException yields InternalServerError with a null
        // message.
        if (e instanceof BusinessException){
            statusCode = StatusCode.BadRequest.getValue();
        } else {
            statusCode = StatusCode.InternalServerError.getValue();
        }
        try {
            // WriteMapNullValue keeps null fields such as the empty data in the JSON rather than
            // dropping them.
            response.getWriter().write(
                    JSON.toJSONString(
                            ResponseDTO.newInstance(statusCode,e.getMessage(),null),
                            SerializerFeature.WriteMapNullValue));
            response.getWriter().flush();
            response.getWriter().close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

}
