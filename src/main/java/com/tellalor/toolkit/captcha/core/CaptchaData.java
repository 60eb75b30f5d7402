/*
 * Pairs what the page shows (CaptchaInfo) with the expected answer text. GoogleCaptchaUtil.render
 * builds it, and both fields are fixed at construction.
 */
package com.tellalor.toolkit.captcha.core;

/**
 * <p>
 * 验证码渲染结果：验证码信息与正确答案
 * </p>
 */
public class CaptchaData {

    private final CaptchaInfo captchaInfo;
    /** 正确答案 */
    private final String captchaText;

    public CaptchaData(CaptchaInfo captchaInfo, String captchaText) {
        this.captchaInfo = captchaInfo;
        this.captchaText = captchaText;
    }

    public CaptchaInfo getCaptchaInfo() {
        return captchaInfo;
    }

    public String getCaptchaText() {
        return captchaText;
    }
}
