/*
 * Tests the terminal endpoints that manage which dids a token holds, checking the results in
 * Redis. The hash openapi:company:token maps a token to its company name, and each hash
 * openapi:token:<token> holds that token's dids as fields. The tests also cover refusals of an
 * unknown token and of a did the token lacks, and the answer to a failed validation.
 */
package uml.bigdata.openapiservice;

import cn.hutool.crypto.SecureUtil;
import cn.hutool.json.JSONObject;

import org.junit.jupiter.api.Test;

import uml.bigdata.openapiservice.config.ErrorCodeEnum;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TerminalControllerTest extends ApiTest {
    /**
     * Login fields shared by the request bodies; add is expected to refuse any other pwd with
     * status 1.
     */
    static final String LOGIN = "\"usrName\":\"demo-user\",\"pwd\":\"PASSWORD_PLACEHOLDER\"";

    @Test
    void addCompanyGivesTheMd5TokenAndBindsTheDid() {
        // Sent without a token header, so addCompany is expected to work before the company has a
        // token.
        JSONObject r = post("terminal/addCompany", null, "{\"companyName\":\"test-company\",\"did\":\"NJTEST0000000001\"," + LOGIN + "}");
        // The token is expected to be the MD5 hex of the company name, so the same name always
        // gives the same token.
        String token = SecureUtil.md5("test-company");
        assertEquals(token, r.getStr("data"));
        assertEquals("test-company", redis.opsForHash().get("openapi:company:token", token));
        assertTrue(redis.opsForHash().hasKey("openapi:token:" + token, "NJTEST0000000001"));
    }

    @Test
    void listGivesTheDidsOfTheToken() {
        // NJ4GNBZAV0000009 is expected to be bound to TOKEN already when the application starts.
        JSONObject r = post("terminal/list", "{}");
        assertEquals(0, r.getInt("status"));
        assertTrue(r.getJSONArray("data").contains("NJ4GNBZAV0000009"));
    }

    @Test
    void addBindsAndDelUnbindsADid() {
        // add binds the did to the sending token's hash, and del removes only that field.
        assertEquals("增加成功", post("terminal/add", "{\"did\":\"NJTEST0000000002\"," + LOGIN + "}").getStr("message"));
        assertTrue(redis.opsForHash().hasKey("openapi:token:" + TOKEN, "NJTEST0000000002"));

        assertEquals("删除成功", post("terminal/del", "{\"did\":\"NJTEST0000000002\"," + LOGIN + "}").getStr("message"));
        assertFalse(redis.opsForHash().hasKey("openapi:token:" + TOKEN, "NJTEST0000000002"));
    }

    @Test
    void addRefusesAWrongPassword() {
        JSONObject r = post("terminal/add", "{\"did\":\"NJTEST0000000003\",\"usrName\":\"demo-user\",\"pwd\":\"x\"}");
        assertEquals(1, r.getInt("status"));
        assertFalse(redis.opsForHash().hasKey("openapi:token:" + TOKEN, "NJTEST0000000003"));
    }

    @Test
    void tokenInterceptorRefusesAnUnknownTokenAndADidTheTokenDoesNotHold() {
        // An unknown token is expected to get TOKEN_ERROR's code.
        assertEquals(ErrorCodeEnum.TOKEN_ERROR.getCode(), post("terminal/list", "unknown-token", "{}").getInt("status"));
        // A did absent from TOKEN's hash is expected to get NO_ACCESS_DID's code.
        JSONObject r = post("device/onlineStatus", "{\"did\":\"NJ4GNBZAV0000099\"}");
        assertEquals(ErrorCodeEnum.NO_ACCESS_DID.getCode(), r.getInt("status"));
    }

    @Test
    void validatedParamWithoutStartTimeIsAnswered503() {
        // startTime is left out; the failed validation is expected as status 503 with the field
        // named in the message.
        JSONObject r = post("job/listJobByUpdateTime", "{\"did\":\"NJ4GNBZAV0000009\",\"endTime\":\"2024-08-21 00:00:00\"}");
        assertEquals(503, r.getInt("status"));
        assertTrue(r.getStr("message").contains("startTime"));
    }
}
