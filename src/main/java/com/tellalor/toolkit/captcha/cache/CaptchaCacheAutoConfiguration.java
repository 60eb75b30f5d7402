/*
 * Registers an in-memory CaptchaCacheTemplate as a Spring bean, but only when the application
 * context does not already hold a bean of that type.
 */
package com.tellalor.toolkit.captcha.cache;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * <p>
 * 验证码缓存自动装配
 * </p>
 */
@Configuration
public class CaptchaCacheAutoConfiguration {

    // 应用自己的缓存优先
    @Bean
    @ConditionalOnMissingBean
    public CaptchaCacheTemplate captchaCacheTemplate() {
        return new CaptchaCacheTemplate();
    }
}
