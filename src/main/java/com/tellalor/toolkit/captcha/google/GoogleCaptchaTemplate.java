/*
 * Renders captchas, stores their answer text in CaptchaCacheTemplate under the generated uuid, and
 * later checks user input against that stored text. The client gets the CaptchaInfo, and its uuid
 * is the key that validate expects.
 */
package com.tellalor.toolkit.captcha.google;

import com.tellalor.toolkit.captcha.cache.CaptchaCacheTemplate;
import com.tellalor.toolkit.captcha.core.CaptchaCkResult;
import com.tellalor.toolkit.captcha.core.CaptchaData;
import com.tellalor.toolkit.captcha.core.CaptchaInfo;

/**
 * <p>
 * Google验证码模板
 * </p>
 */
public class GoogleCaptchaTemplate {

    /** 缓存模板 */
    private CaptchaCacheTemplate captchaCacheTemplate;

    public GoogleCaptchaTemplate(CaptchaCacheTemplate captchaCacheTemplate) {
        this.captchaCacheTemplate = captchaCacheTemplate;
    }

    /**
     * 渲染生成验证码
     *
     * @return
     */
    public CaptchaInfo render() {
        GoogleCaptcha googleCaptcha = GoogleCaptchaBuilder.build();
        CaptchaData captchaData = GoogleCaptchaUtil.render(googleCaptcha.getKaptcha(), googleCaptcha.getCaptchaType());
        CaptchaInfo captchaInfo = captchaData.getCaptchaInfo();
        // 写入验证码缓存
        captchaCacheTemplate.put(captchaInfo.getUuid(), captchaData.getCaptchaText(), 3L);
        return captchaInfo;
    }

    /**
     * 按验证码类型渲染生成不同类型验证码
     *
     * @param captchaType
     * @return
     */
    public CaptchaInfo render(GoogleCaptchaType captchaType) {
        GoogleCaptcha googleCaptcha = GoogleCaptchaBuilder.build(captchaType);
        // The type passed in is read back from the built captcha, which holds the same value.
        CaptchaData captchaData = GoogleCaptchaUtil.render(googleCaptcha.getKaptcha(), googleCaptcha.getCaptchaType());
        CaptchaInfo captchaInfo = captchaData.getCaptchaInfo();
        // 写入验证码缓存
        captchaCacheTemplate.put(captchaInfo.getUuid(), captchaData.getCaptchaText());
        return captchaInfo;
    }

    /**
     * 验证码校验
     *
     * @return CaptchaCkResult 验证码校验结果
     */
    public CaptchaCkResult validate(String key, String value) {
        // Each key can be validated once: it is read and then released before the comparison, so a
        // wrong guess also invalidates the code.
        String captchaText = captchaCacheTemplate.get(key);
        // 释放验证码
        captchaCacheTemplate.release(key);
        // A missing, expired or whitespace-only cached value gives empty rather than fail.
        if (null == captchaText || "".equals(captchaText.trim())) {
            // 验证码失效
            return CaptchaCkResult.empty();
        } else {
            // Comparison ignores case: stored "aB3d" with input "AB3D" gives success; a null value
            // gives fail.
            if (captchaText.equalsIgnoreCase(value)) {
                // 验证码有效
                return CaptchaCkResult.success();
            }

            // 验证码错误
            return CaptchaCkResult.fail();
        }
    }

    public void setCaptchaCacheTemplate(CaptchaCacheTemplate captchaCacheTemplate) {
        this.captchaCacheTemplate = captchaCacheTemplate;
    }

    public CaptchaCacheTemplate getCaptchaCacheTemplate() {
        return captchaCacheTemplate;
    }
}
