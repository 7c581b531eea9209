/*
 * Base for the HTTP tests: it posts JSON to the running application through TestRestTemplate and
 * parses each reply body into a Hutool JSONObject. Subclasses use the injected Redis and JDBC
 * templates directly to seed state before a call or check it afterwards. The token header is set
 * only when a token is given, and the two-argument post always sends TOKEN.
 */
package uml.bigdata.openapiservice;

import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The application as it starts (port 8080, RedisRunner's token), against the services of stubs/start.sh.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT)
public abstract class ApiTest {
    /**
     * Default token of post(path, json); TerminalControllerTest reads the dids bound to it from
     * the Redis hash openapi:token: followed by this value.
     */
    protected static final String TOKEN = "098f6bcd4621d373cade4e832627b4f6";

    @Autowired
    protected TestRestTemplate restTemplate;
    @Autowired
    protected StringRedisTemplate redis;
    @Autowired
    protected JdbcTemplate jdbc;

    protected JSONObject post(String path, String token, String json) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        if (token != null) {
            headers.set("token", token);
        }
        return JSONUtil.parseObj(restTemplate.postForObject("/" + path, new HttpEntity<>(json, headers), String.class));
    }

    /**
     * Builds the body by concatenation without escaping, so the arguments must hold no quote or
     * backslash; for example, range("D", "a", "b") gives
     * {"did":"D","startTime":"a","endTime":"b"}.
     */
    protected static String range(String did, String start, String end) {
        return "{\"did\":\"" + did + "\",\"startTime\":\"" + start + "\",\"endTime\":\"" + end + "\"}";
    }

    protected JSONObject post(String path, String json) {
        return post(path, TOKEN, json);
    }
}
