/*
 * Creates GoogleCaptcha instances from the shared kaptcha producers held in CaptchaConfig,
 * choosing a producer by captcha type.
 */
package com.tellalor.toolkit.captcha.google;

import com.google.code.kaptcha.impl.DefaultKaptcha;

public class GoogleCaptchaBuilder {

    /**
     * 构建普通图形验证码对象
     *
     * @return
     */
    public static GoogleCaptcha build() {
        // No type is passed, so the resulting captcha has a null captchaType.
        return new GoogleCaptcha(CaptchaConfig.defaultKaptcha);
    }

    /**
     * 按验证码类型，构建对应的验证码对象
     *
     * @param captchaType
     * @return
     */
    public static GoogleCaptcha build(GoogleCaptchaType captchaType) {
        DefaultKaptcha defaultKaptcha;
        // A null captchaType makes this enum switch throw NullPointerException; IMG and any
        // unmatched value use the default producer.
        switch (captchaType) {
            case IMG:
                defaultKaptcha = CaptchaConfig.defaultKaptcha;
                break;
            case MATH:
                defaultKaptcha = CaptchaConfig.mathKaptcha;
                break;
            case CHINESE:
                defaultKaptcha = CaptchaConfig.chineseKaptcha;
                break;
            default:
                defaultKaptcha = CaptchaConfig.defaultKaptcha;
                break;
        }

        return new GoogleCaptcha(defaultKaptcha, captchaType);
    }
}
