package uml.tech.bigdata.sdkredis;

import cn.hutool.core.util.StrUtil;

import org.springframework.data.redis.connection.RedisClusterConfiguration;
import org.springframework.data.redis.connection.lettuce.LettuceConnectionFactory;

import uml.tech.bigdata.sdkredis.ext.StringRedisTemplateExt;

/**
 * Stand-in for the company's Redis SDK (not served by any registry): a StringRedisTemplate
 * on Lettuce in cluster mode, for the nodes "host:port,host:port".
 */
public class RedisSDK {

    public StringRedisTemplateExt cluster(String nodes) {
        LettuceConnectionFactory factory = new LettuceConnectionFactory(new RedisClusterConfiguration(StrUtil.split(nodes, ',', true, true)));
        factory.afterPropertiesSet();
        return new StringRedisTemplateExt(factory);
    }
}
