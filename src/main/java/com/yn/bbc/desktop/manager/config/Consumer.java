/*
 * Two JMS listeners on the queue "mytest.queue", both built from the jmsListenerContainerQueue
 * factory; each prints the text it receives to standard output with its own label.
 */
package com.yn.bbc.desktop.manager.config;

import org.springframework.jms.annotation.JmsListener;
import org.springframework.stereotype.Component;

/**
 * 
 *  消息订阅
 *
 */

@Component
public class Consumer {

	@JmsListener(destination = "mytest.queue",containerFactory="jmsListenerContainerQueue")
    public void receiveQueue(String text) {
        System.out.println("队列模式模式一queue:"+text);
    }
    /**
     * Because both listeners share one queue, each message is delivered to only one of them, not
     * to both.
     */
    @JmsListener(destination = "mytest.queue",containerFactory="jmsListenerContainerQueue")
    public void receiveQueue2(String text) {
        System.out.println("队列模式模式二queue:"+text);
    }
	
	
}
