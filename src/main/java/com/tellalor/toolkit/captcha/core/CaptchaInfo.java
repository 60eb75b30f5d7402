/*
 * Holds what is sent to the page: an identifier, which GoogleCaptchaUtil.render fills with a
 * random UUID string, and the Base64 image; both are fixed at construction.
 */
package com.tellalor.toolkit.captcha.core;

/**
 * <p>
 * 验证码信息：交给页面展示
 * </p>
 */
public class CaptchaInfo {

    private final String uuid;
    /** Base64 PNG 图片 */
    private final String image;

    public CaptchaInfo(String uuid, String image) {
        this.uuid = uuid;
        this.image = image;
    }

    public String getUuid() {
        return uuid;
    }

    public String getImage() {
        return image;
    }
}
