/*
 * At startup, writes nine device ids into one Redis hash, each id used as both field and value,
 * under a key built from the token.tpl template and a fixed access id, then logs that key.
 */
package uml.bigdata.openapiservice.runner;

import cn.hutool.core.util.StrUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.CommandLineRunner;
import org.springframework.data.redis.core.HashOperations;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * redis测试数据
 */
@Component
public class RedisRunner implements CommandLineRunner {
    /**
     * Supplied through the constructor, so the runner cannot be built without Redis.
     */
    final StringRedisTemplate stringRedisTemplate;
    Log log = LogFactory.get();

    @Value("${token.tpl}")
    String tokenTpl;

    public RedisRunner(StringRedisTemplate stringRedisTemplate) {
        this.stringRedisTemplate = stringRedisTemplate;
    }

    @Override
    public void run(String... args) throws Exception {
        String accessId = "098f6bcd4621d373cade4e832627b4f6";
        // StrUtil.format fills the {} placeholder in the template, so a template "token:{}" yields
        // "token:" followed by the access id.
        String key = StrUtil.format(tokenTpl, accessId);
        HashOperations<String, String, String> hash = stringRedisTemplate.opsForHash();
        // HashOperations.put overwrites an existing field, so running again at each start leaves
        // the same nine entries and keeps any other fields already in the hash.
        hash.put(key, "NJ4GNBZAV0000009", "NJ4GNBZAV0000009");
        hash.put(key, "NJ4GNBZAV0000017", "NJ4GNBZAV0000017");
        hash.put(key, "NJ4GNBZAV0000019", "NJ4GNBZAV0000019");
        hash.put(key, "NJ4GNBZAV0000011", "NJ4GNBZAV0000011");
        hash.put(key, "NJ4GNBZAV0000015", "NJ4GNBZAV0000015");
        hash.put(key, "NJ4GNBZAV0000013", "NJ4GNBZAV0000013");
        hash.put(key, "NJ4GNBZAV0000020", "NJ4GNBZAV0000020");
        hash.put(key, "NJ4GNBZAV0000018", "NJ4GNBZAV0000018");
        hash.put(key, "NJ4GNBZAV0000010", "NJ4GNBZAV0000010");
        log.info("redis增加测试数据完成 {}", key);
    }
}
