/*
 * Jackson message converter that wraps non-ResponseDTO bodies in a ResponseDTO and sets its
 * ObjectMapper's date format and time zone from Spring properties, falling back to fixed defaults
 * when they are unset. init applies these to the mapper before handing it to the superclass setup,
 * and applySettings reruns it once injection is done.
 */
package com.yn.bbc.desktop.manager.global;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import javax.annotation.PostConstruct;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.converter.HttpMessageNotWritableException;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

/**
 * Spring mvc 包装 return - MappingJackson2HttpMessageConverter 包装统一 控制台返回json
 **/
public class DtoMappingJackson2HttpMessageConverter extends MappingJackson2HttpMessageConverter {
    /**
     * The trailing colon makes the value an empty string when the property is absent, which init
     * then replaces with its fallback.
     */
    @Value("${spring.jackson.date-format:}")
    private String dateFormat;
    @Value("${spring.jackson.time-zone:}")
    private String timeZone;

    @Override
    protected void writeInternal(Object o, Type type, HttpOutputMessage httpOutputMessage) throws IOException, HttpMessageNotWritableException {
        //未包装的返回值统一包装为ResponseDTO
        if(!(o instanceof ResponseDTO)) {
            o = ResponseDTO.newInstance(o);
        }
        super.writeInternal(o, type, httpOutputMessage);
    }

    /**
     * The superclass constructor calls init before the settings are injected, so it runs again
     * with them.
     */
    @PostConstruct
    public void applySettings() {
        init(getObjectMapper());
    }

    /**
     * 设置默认时区与日期格式
     * @param objectMapper
     */
    @Override
    protected void init(ObjectMapper objectMapper) {
        // During the constructor call the fields are still null, so the fallbacks apply there too;
        // after injection a configured value wins, e.g. a date-format of yyyy/MM/dd replaces the
        // fallback pattern.
        if(StringUtils.isEmpty(dateFormat)){
            dateFormat = "yyyy-MM-dd HH:mm:ss";
        }
        if(StringUtils.isEmpty(timeZone)){
            timeZone = "GMT+8";
        }
        objectMapper.setTimeZone(TimeZone.getTimeZone(timeZone));
        objectMapper.setDateFormat(new SimpleDateFormat(dateFormat));
        super.init(objectMapper);
    }
}
