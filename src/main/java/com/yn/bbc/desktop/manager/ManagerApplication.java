package com.yn.bbc.desktop.manager;

import com.yn.bbc.desktop.manager.global.DtoMappingJackson2HttpMessageConverter;

import javax.jms.ConnectionFactory;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ImportResource;
import org.springframework.jms.config.DefaultJmsListenerContainerFactory;

/**
 * 后台管理控制台启动类: the platform's services are the Dubbo references of dubbo-consumer.xml.
 */
@SpringBootApplication
@ImportResource("classpath:dubbo-consumer.xml")
public class ManagerApplication {

    public static void main(String[] args) {
        SpringApplication.run(ManagerApplication.class, args);
    }

    /**
     * Replaces Boot's Jackson converter, so every JSON answer goes out wrapped in a ResponseDTO.
     */
    @Bean
    public DtoMappingJackson2HttpMessageConverter dtoMappingJackson2HttpMessageConverter() {
        return new DtoMappingJackson2HttpMessageConverter();
    }

    /**
     * 队列模式的监听容器, used by the Consumer listeners.
     */
    @Bean
    public DefaultJmsListenerContainerFactory jmsListenerContainerQueue(ConnectionFactory connectionFactory) {
        DefaultJmsListenerContainerFactory factory = new DefaultJmsListenerContainerFactory();
        factory.setConnectionFactory(connectionFactory);
        factory.setPubSubDomain(false);
        return factory;
    }
}
