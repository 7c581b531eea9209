package uml.bigdata.openapiservice;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.data.redis.RedisAutoConfiguration;

@SpringBootApplication(exclude = RedisAutoConfiguration.class)
public class OpenapiServiceApplication {

    public static void main(String[] args) {
        SpringApplication.run(OpenapiServiceApplication.class, args);
    }

}
