/*
 * Lists the three outcomes of checking a captcha answer; each static factory returns its matching
 * constant.
 */
package com.tellalor.toolkit.captcha.core;

/**
 * <p>
 * 验证码校验结果
 * </p>
 */
public enum CaptchaCkResult {
    /** 验证码有效 */
    SUCCESS,
    /** 验证码错误 */
    FAIL,
    /** 验证码失效 */
    EMPTY;

    public static CaptchaCkResult success() {
        return SUCCESS;
    }

    public static CaptchaCkResult fail() {
        return FAIL;
    }

    public static CaptchaCkResult empty() {
        return EMPTY;
    }
}
