/*
 * Spring configuration that registers a GoogleCaptchaTemplate bean backed by the captcha cache. It
 * is active only when CaptchaCacheTemplate is on the classpath, and it imports the cache
 * configuration so that the CaptchaCacheTemplate bean needed here exists.
 */
package com.tellalor.toolkit.captcha.google;

import com.tellalor.toolkit.captcha.cache.CaptchaCacheAutoConfiguration;
import com.tellalor.toolkit.captcha.cache.CaptchaCacheTemplate;

import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * <p>
 * Google验证码自动装配
 * </p>
 */
@Configuration
@ConditionalOnClass(CaptchaCacheTemplate.class)
@AutoConfigureAfter(CaptchaCacheAutoConfiguration.class)
@Import(value = { CaptchaCacheAutoConfiguration.class })
public class GoogleCaptchaAutoConfiguration {

    // Skipped when the application already defines a GoogleCaptchaTemplate bean, so a custom
    // template replaces this one.
    @Bean
    @ConditionalOnMissingBean
    public GoogleCaptchaTemplate googleCaptchaTemplate(CaptchaCacheTemplate captchaCacheTemplate) {
        return new GoogleCaptchaTemplate(captchaCacheTemplate);
    }
}
