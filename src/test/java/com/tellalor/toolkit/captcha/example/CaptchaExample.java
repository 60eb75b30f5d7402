/*
 * Runs a command-line demo. It starts a Spring Boot context, fetches GoogleCaptchaTemplate and
 * renders a captcha. It then writes the decoded image to captcha.png in the working directory,
 * reads one line from standard input and prints the validation result for that captcha's uuid.
 */
package com.tellalor.toolkit.captcha.example;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Scanner;

import com.tellalor.toolkit.captcha.core.CaptchaInfo;
import com.tellalor.toolkit.captcha.google.GoogleCaptchaTemplate;
import com.tellalor.toolkit.captcha.google.GoogleCaptchaType;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * <p>
 * 示例应用：验证码写入 captcha.png，读取答案并校验
 * </p>
 */
@SpringBootApplication
public class CaptchaExample {

    public static void main(String[] args) throws Exception {
        GoogleCaptchaTemplate template = SpringApplication.run(CaptchaExample.class, args).getBean(GoogleCaptchaTemplate.class);
        // An optional first argument picks the type by its constant name; an unknown name makes
        // valueOf throw IllegalArgumentException.
        CaptchaInfo info = 0 == args.length ? template.render() : template.render(GoogleCaptchaType.valueOf(args[0]));
        Files.write(Path.of("captcha.png"), Base64.getDecoder().decode(info.getImage()));
        System.out.println("Answer:");
        System.out.println(template.validate(info.getUuid(), new Scanner(System.in).nextLine()));
    }
}
