/*
 * Builds three shared Kaptcha generators when the class loads, differing only in their character
 * pool and text length. The fields are public and non-final, so callers and tests can swap them.
 * For MATH captchas, mathKaptcha only draws the image, because GoogleCaptchaUtil writes the
 * expression text itself.
 */
package com.tellalor.toolkit.captcha.google;

import java.util.Properties;

import com.google.code.kaptcha.Constants;
import com.google.code.kaptcha.impl.DefaultKaptcha;
import com.google.code.kaptcha.util.Config;

/**
 * <p>
 * Google验证码生成器
 * </p>
 */
public class CaptchaConfig {

    /** 普通图形验证码：字母与数字 */
    public static DefaultKaptcha defaultKaptcha = kaptcha("abcdefhkmnprstwxy2345678", "5");

    /** 数字运算验证码：算式由 GoogleCaptchaUtil 生成 */
    public static DefaultKaptcha mathKaptcha = kaptcha("0123456789", "5");

    /** 中文验证码：常用汉字 */
    public static DefaultKaptcha chineseKaptcha = kaptcha("的一是在不了有和人这中大为上个国我以要他时来用们生", "4");

    private static DefaultKaptcha kaptcha(String charString, String charLength) {
        Properties properties = new Properties();
        properties.setProperty(Constants.KAPTCHA_TEXTPRODUCER_CHAR_STRING, charString);
        // Kaptcha reads every setting as a string property, which is why the length arrives as
        // text such as "5".
        properties.setProperty(Constants.KAPTCHA_TEXTPRODUCER_CHAR_LENGTH, charLength);
        // 中文需系统装有中文字体
        properties.setProperty(Constants.KAPTCHA_TEXTPRODUCER_FONT_NAMES, "SansSerif");
        DefaultKaptcha kaptcha = new DefaultKaptcha();
        // The generator takes all of its settings from this Config; any setting not given here is
        // left to Kaptcha's own default.
        kaptcha.setConfig(new Config(properties));
        return kaptcha;
    }
}
