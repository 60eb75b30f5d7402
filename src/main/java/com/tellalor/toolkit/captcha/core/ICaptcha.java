package com.tellalor.toolkit.captcha.core;

/**
 * <p>
 * 验证码接口
 * </p>
 */
public interface ICaptcha {

    /** 渲染生成验证码 */
    CaptchaInfo render();
}
