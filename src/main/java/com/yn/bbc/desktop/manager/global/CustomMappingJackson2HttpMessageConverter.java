/*
 * Jackson message converter that wraps each body it writes in ResponseDTO.newInstance unless it
 * already is a ResponseDTO, so controllers can return plain values and clients still get the
 * common envelope.
 */
package com.yn.bbc.desktop.manager.global;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;

import java.io.IOException;
import java.lang.reflect.Type;

import org.springframework.http.HttpOutputMessage;
import org.springframework.http.converter.HttpMessageNotWritableException;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

public class CustomMappingJackson2HttpMessageConverter extends MappingJackson2HttpMessageConverter {

    @Override
    protected void writeInternal(Object o, Type type, HttpOutputMessage httpOutputMessage) throws IOException, HttpMessageNotWritableException {
        // Already wrapped bodies pass through unchanged, which prevents a second envelope.
        if (!(o instanceof ResponseDTO)){
            o = ResponseDTO.newInstance(o);
        }
        super.writeInternal(o,type,httpOutputMessage);
    }
}
