/*
 * Creates the Redis cluster template from the spring.redis.cluster.nodes property through a
 * RedisSDK helper, and publishes it as a bean qualified as cluster.
 */
package uml.bigdata.openapiservice.config;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import uml.tech.bigdata.sdkredis.RedisSDK;
import uml.tech.bigdata.sdkredis.ext.StringRedisTemplateExt;

@Configuration
public class RedisConfig {

    @Value("${spring.redis.cluster.nodes}")
    String clusterNodes;

    /**
     * One helper per configuration instance, created at field initialisation so it already exists
     * when the bean method calls it.
     */
    RedisSDK redisSDK = new RedisSDK();


    /**
     * 集群
     */
    @Bean
    @Qualifier(value = "cluster")
    public StringRedisTemplateExt cluster() {
        return redisSDK.cluster(clusterNodes);
    }

}
