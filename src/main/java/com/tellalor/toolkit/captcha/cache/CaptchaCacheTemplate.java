/*
 * Stores captcha answers in a concurrent map, each paired with its expiry instant in epoch
 * milliseconds. put stores an entry and sweeps out expired ones, get hides expired entries, and
 * release deletes one key.
 */
package com.tellalor.toolkit.captcha.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * 验证码内存缓存，可并发访问
 * </p>
 */
public class CaptchaCacheTemplate {

    /** 默认过期时间（分钟） */
    private static final long DEFAULT_TIMEOUT = 3L;

    /** 值与过期时刻 */
    private final Map<String, Map.Entry<String, Long>> cache = new ConcurrentHashMap<>();

    public void put(String key, String value) {
        put(key, value, DEFAULT_TIMEOUT);
    }

    /** timeout：过期时间（分钟） */
    public void put(String key, String value, long timeout) {
        long now = System.currentTimeMillis();
        // 清理已过期的验证码
        cache.values().removeIf(entry -> entry.getValue() <= now);
        // A timeout of 0 stores an entry that is already expired, so get returns null for it at
        // once.
        cache.put(key, Map.entry(value, now + TimeUnit.MINUTES.toMillis(timeout)));
    }

    /** 不存在或已过期时返回 null */
    public String get(String key) {
        Map.Entry<String, Long> entry = cache.get(key);
        // Expiry is inclusive, so an entry whose instant equals the current millisecond is treated
        // as gone.
        return null == entry || entry.getValue() <= System.currentTimeMillis() ? null : entry.getKey();
    }

    public void release(String key) {
        cache.remove(key);
    }
}
