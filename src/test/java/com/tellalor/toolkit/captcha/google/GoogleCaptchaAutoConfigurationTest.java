/*
 * Tests the captcha templates through Spring auto-configuration, with a spied CaptchaCacheTemplate
 * injected so that tests can read stored answers and check put arguments. Together they cover bean
 * replacement, caching on render, the math answers, one-time validation and rendering by the
 * builder without a cache.
 */
package com.tellalor.toolkit.captcha.google;

import static com.tellalor.toolkit.captcha.core.CaptchaCkResult.*;
import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.Mockito.*;

import java.io.ByteArrayInputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

import com.tellalor.toolkit.captcha.cache.CaptchaCacheTemplate;
import com.tellalor.toolkit.captcha.core.CaptchaInfo;
import com.tellalor.toolkit.captcha.core.ICaptcha;

import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;

/**
 * <p>
 * 经自动装配的验证码测试
 * </p>
 */
class GoogleCaptchaAutoConfigurationTest {

    /**
     * A single spy is shared by every context that template() creates in one test instance.
     */
    private final CaptchaCacheTemplate cache = spy(new CaptchaCacheTemplate());

    /**
     * Only GoogleCaptchaAutoConfiguration is loaded; the first test shows that it still yields a
     * CaptchaCacheTemplate bean.
     */
    private final ApplicationContextRunner runner = new ApplicationContextRunner()
            .withConfiguration(AutoConfigurations.of(GoogleCaptchaAutoConfiguration.class));

    @Test
    void providesTemplatesThatAnApplicationBeanReplaces() {
        // Without application beans, exactly one of each template exists.
        runner.run(context -> assertThat(context).hasSingleBean(GoogleCaptchaTemplate.class)
                .hasSingleBean(CaptchaCacheTemplate.class));
        GoogleCaptchaTemplate own = new GoogleCaptchaTemplate(cache);
        // A GoogleCaptchaTemplate that the application registers wins over the auto-configured
        // one.
        runner.withBean(GoogleCaptchaTemplate.class, () -> own)
                .run(context -> assertThat(context.getBean(GoogleCaptchaTemplate.class)).isSameAs(own));
    }

    @Test
    void renderCachesThePlainAnswerForThreeMinutes() throws Exception {
        CaptchaInfo info = template().render();
        assertPicture(info);
        // The answer is read back from the cache, and put must have received the uuid, that answer
        // and the default 3 minutes.
        String answer = cache.get(info.getUuid());
        verify(cache).put(info.getUuid(), answer, 3L);
    }

    @Test
    void renderByTypeCachesTheAnswerOfEachPicture() throws Exception {
        GoogleCaptchaTemplate template = template();
        for (GoogleCaptchaType type : GoogleCaptchaType.values()) {
            // Every type, in turn, must produce a decodable image.
            assertPicture(template.render(type));
        }
        var mathKaptcha = CaptchaConfig.mathKaptcha;
        // Replaces the static generator with a spy to capture the text drawn; the original is put
        // back after the loop.
        CaptchaConfig.mathKaptcha = spy(mathKaptcha);
        // 多次渲染，覆盖每种运算
        for (int i = 0; i < 30; i++) {
            String answer = cache.get(template.render(GoogleCaptchaType.MATH).getUuid());
            var expression = ArgumentCaptor.forClass(String.class);
            // atLeastOnce matches every earlier render as well; getValue returns the last capture,
            // which is this iteration's expression.
            verify(CaptchaConfig.mathKaptcha, atLeastOnce()).createImage(expression.capture());
            // Characters 0 and 2 are the operand digits and character 1 is the operator, matching
            // the "x?y=?" layout.
            int x = expression.getValue().charAt(0) - '0';
            int y = expression.getValue().charAt(2) - '0';
            char operator = expression.getValue().charAt(1);
            assertThat(answer).isEqualTo(String.valueOf('+' == operator ? x + y : '-' == operator ? x - y : x * y));
        }
        CaptchaConfig.mathKaptcha = mathKaptcha;
    }

    @Test
    void validateChecksEachAnswerOnce() {
        GoogleCaptchaTemplate template = template();
        String uuid = template.render().getUuid();
        // The upper-cased answer passes, so the check ignores case. A second check of the same
        // uuid gives EMPTY, so each answer is used once.
        assertThat(template.validate(uuid, cache.get(uuid).toUpperCase())).isEqualTo(SUCCESS);
        assertThat(template.validate(uuid, "")).isEqualTo(EMPTY);
        cache.put("wrong", "ab3");
        // With a timeout of 0, the entry is already expired when stored.
        cache.put("expired", "ab3", 0L);
        // A null answer counts as wrong, yet it still consumes the entry, so the correct answer on
        // the next line gives EMPTY.
        assertThat(template.validate("wrong", null)).isEqualTo(FAIL);
        assertThat(template.validate("wrong", "ab3")).isEqualTo(EMPTY);
        // An expired key and a key that was never stored both give EMPTY rather than FAIL.
        assertThat(template.validate("expired", "ab3")).isEqualTo(EMPTY);
        assertThat(template.validate("unknown", "ab3")).isEqualTo(EMPTY);
    }

    @Test
    void builderRendersWithoutTheCache() throws Exception {
        // Both builder forms, the default and CHINESE, must render a uuid and a picture with no
        // cache involved.
        for (ICaptcha captcha : new ICaptcha[] { GoogleCaptchaBuilder.build(), GoogleCaptchaBuilder.build(GoogleCaptchaType.CHINESE) }) {
            CaptchaInfo info = captcha.render();
            assertThat(info.getUuid()).isNotBlank();
            assertPicture(info);
        }
    }

    private GoogleCaptchaTemplate template() {
        // A one-element array lets the lambda hand out the bean, since a lambda cannot assign a
        // local variable.
        GoogleCaptchaTemplate[] template = new GoogleCaptchaTemplate[1];
        // Registering the spy as the cache bean means the auto-configured template writes into it.
        runner.withBean(CaptchaCacheTemplate.class, () -> cache)
                .run(context -> template[0] = context.getBean(GoogleCaptchaTemplate.class));
        return template[0];
    }

    private static void assertPicture(CaptchaInfo info) throws Exception {
        // ImageIO.read returns null when the bytes are not a readable image, so non-null proves a
        // real picture.
        assertThat(ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(info.getImage())))).isNotNull();
    }
}
