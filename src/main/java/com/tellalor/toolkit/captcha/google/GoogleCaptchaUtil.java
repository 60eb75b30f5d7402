/*
 * Renders one captcha. It picks the text to draw and the answer to keep, draws the text with the
 * given Kaptcha, encodes the PNG as Base64, and tags the result with a fresh random UUID. Only the
 * returned CaptchaData links the uuid to the answer, so the caller must store that pair.
 */
package com.tellalor.toolkit.captcha.google;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Base64;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import javax.imageio.ImageIO;

import com.google.code.kaptcha.impl.DefaultKaptcha;
import com.tellalor.toolkit.captcha.core.CaptchaData;
import com.tellalor.toolkit.captcha.core.CaptchaInfo;

/**
 * <p>
 * Google验证码渲染工具
 * </p>
 */
public class GoogleCaptchaUtil {

    /** 渲染验证码；captchaType 为 null 时同 IMG */
    public static CaptchaData render(DefaultKaptcha kaptcha, GoogleCaptchaType captchaType) {
        String text;
        String captchaText;
        if (GoogleCaptchaType.MATH == captchaType) {
            ThreadLocalRandom random = ThreadLocalRandom.current();
            // Each of the three operators is equally likely.
            char operator = "+-*".charAt(random.nextInt(3));
            int x = random.nextInt(10);
            // 减法结果不为负
            int y = random.nextInt('-' == operator ? x + 1 : 10);
            // Produces text such as "7*3=?", with one digit on each side, which the test reads
            // back by character position.
            text = x + String.valueOf(operator) + y + "=?";
            // The answer is the evaluated result, e.g. "21" for "7*3=?", not the drawn text.
            captchaText = String.valueOf('+' == operator ? x + y : '-' == operator ? x - y : x * y);
        } else {
            // Every other type, including null, draws Kaptcha's own random text and uses it
            // unchanged as the answer.
            text = kaptcha.createText();
            captchaText = text;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(kaptcha.createImage(text), "png", out);
        } catch (IOException e) {
            // Wraps the IOException so that render declares no checked exception.
            throw new UncheckedIOException(e);
        }
        String image = Base64.getEncoder().encodeToString(out.toByteArray());
        return new CaptchaData(new CaptchaInfo(UUID.randomUUID().toString(), image), captchaText);
    }
}
