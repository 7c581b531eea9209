/*
 * Starts the Spring Boot service and registers every MyBatis mapper interface in the mapper
 * package. It also turns off Spring Boot's Redis auto-configuration, so no default Redis
 * connection is built from properties.
 */
package uml.bigdata.openapiservice;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.data.redis.RedisAutoConfiguration;

@MapperScan("uml.bigdata.openapiservice.mapper")
@SpringBootApplication(exclude = RedisAutoConfiguration.class)
public class OpenapiServiceApplication {

    public static void main(String[] args) {
        SpringApplication.run(OpenapiServiceApplication.class, args);
    }

}
