/*
 * Holds shared string constants, including data item codes, column and key names and interface
 * credentials, together with one shared Gson instance and a helper that posts a JSON body and
 * returns the response text.
 */
package uml.bigdata.openapiservice.util;

import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;

import com.google.gson.Gson;

public class Constant {
    public final static String K4193 = "4193"; // 深度
    public final static String K2602 = "2602"; // 经度
    public final static String K2603 = "2603"; // 纬度
    public final static String K3014 = "3014"; // GPS时间
    public final static String K2204 = "2204"; // 速度
    public final static String K4031 = "4031";
    public final static String ROWKEY = "rowKey";
    public final static String IMAGE_CONTENT = "content"; //图片base64所在列
    public final static String USER_NAME = "api-user"; //自研接口用户名
    public final static String PWD = "CHANGE_ME"; //自研接口密码
    public final static String OPENAPI_COMPANY_TOKEN = "openapi:company:token";
    /**
     * Gson instances are thread-safe, so one static instance serves all callers.
     */
    public static Gson gson = new Gson();

    /**
     * http/post请求
     *
     * @param url  请求路径
     * @param json 请求参数
     * @return 结果
     */
    public static String send(String url, String json) {
        HttpResponse sendResponse;
        String result;
        try {
            // The 60000 ms timeout applies to the request; any HTTP status, including error codes,
            // still returns its body.
            sendResponse = HttpRequest.post(url)
                    .body(json)
                    .timeout(60000)
                    .execute();
            result = sendResponse.body();
            // The response is closed only on success; when execute throws, there is no response to
            // close.
            sendResponse.close();
        } catch (Exception e) {
            // Every failure becomes the fixed text "发送失败" rather than an exception, so callers
            // detect failure by comparing against this string.
            result = "发送失败";
        }
        return result;

    }
}
