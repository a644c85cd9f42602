/*
 * Wraps StringRedisTemplate for an atomic set-if-absent with expiry and for key deletion.
 */
package com.eltavel.sdk.util;

import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

@Component
public class RedisUtil {

    @Autowired
    private StringRedisTemplate redisTemplate;

    /**
     * 键不存在时写入缓存并设置过期时间（秒），返回是否写入
     */
    public boolean setIfAbsent(String key, String value, long seconds) {
        // The template can return null, for example inside a pipeline or transaction.
        // Boolean.TRUE.equals maps that null to false instead of failing on unboxing.
        return Boolean.TRUE.equals(redisTemplate.opsForValue().setIfAbsent(key, value, seconds, TimeUnit.SECONDS));
    }

    public void delete(String key) {
        redisTemplate.delete(key);
    }
}
