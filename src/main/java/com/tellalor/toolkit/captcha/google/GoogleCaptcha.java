/*
 * Wraps a kaptcha producer and an optional captcha type behind ICaptcha. render hands both to
 * GoogleCaptchaUtil and returns only the CaptchaInfo, so nothing is cached here.
 */
package com.tellalor.toolkit.captcha.google;

import com.google.code.kaptcha.impl.DefaultKaptcha;
import com.tellalor.toolkit.captcha.core.CaptchaInfo;
import com.tellalor.toolkit.captcha.core.ICaptcha;

public class GoogleCaptcha implements ICaptcha {

    private DefaultKaptcha kaptcha;
    private GoogleCaptchaType captchaType;

    /**
     * Leaves captchaType null, and render passes that null on to GoogleCaptchaUtil.
     */
    public GoogleCaptcha(DefaultKaptcha kaptcha) {
        this.kaptcha = kaptcha;
    }

    public GoogleCaptcha(DefaultKaptcha kaptcha, GoogleCaptchaType captchaType) {
        this.kaptcha = kaptcha;
        this.captchaType = captchaType;
    }

    @Override
    public CaptchaInfo render() {
        // The captcha text in the returned CaptchaData is dropped; GoogleCaptchaTemplate is the
        // path that caches it.
        return GoogleCaptchaUtil.render(kaptcha, captchaType).getCaptchaInfo();
    }

    public void setKaptcha(DefaultKaptcha kaptcha) {
        this.kaptcha = kaptcha;
    }

    public void setCaptchaType(GoogleCaptchaType captchaType) {
        this.captchaType = captchaType;
    }

    public DefaultKaptcha getKaptcha() {
        return kaptcha;
    }

    public GoogleCaptchaType getCaptchaType() {
        return captchaType;
    }

    public GoogleCaptcha() {
    }
}
