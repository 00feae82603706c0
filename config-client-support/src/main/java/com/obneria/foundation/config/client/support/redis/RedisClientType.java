/*
 * Jedis, the only constant, hands the config text to a new JedisResourceManager, which parses it
 * at once.
 */
package com.obneria.foundation.config.client.support.redis;

import com.obneria.foundation.config.client.support.DynamicResourceType;

/**
 * Redis客户端类型，每个常量创建其客户端的资源管理器
 */
public enum RedisClientType implements DynamicResourceType<RedisCacheClient> {
    Jedis {
        @Override
        public JedisResourceManager buildDynamicResource(String config) {
            return new JedisResourceManager(config);
        }
    }
}
