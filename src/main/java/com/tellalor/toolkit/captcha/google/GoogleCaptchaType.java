/*
 * Selects which kaptcha producer GoogleCaptchaBuilder uses.
 */
package com.tellalor.toolkit.captcha.google;

public enum GoogleCaptchaType {
    /** 普通图形验证码 */
    IMG,
    /** 数字运算验证码 */
    MATH,
    /** 中文验证码 */
    CHINESE;
}
