/*
 * Wraps every controller method except addCompany with a Redis check of the token request header,
 * made before the controller runs. The token is formatted into a key, and that key must exist. Its
 * hash fields list the dids the token may use, so every did in a DidParam or DidParams argument
 * must be one of those fields. On any failure the controller is skipped and an error Result is
 * returned instead. Either way the Result is stamped with the request time and logged under a
 * masked token.
 */
package uml.bigdata.openapiservice.config;

import cn.hutool.core.date.DateTime;
import cn.hutool.core.util.ArrayUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.HashOperations;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import uml.bigdata.openapiservice.pojo.params.DidParam;
import uml.bigdata.openapiservice.pojo.params.DidParams;
import uml.bigdata.openapiservice.pojo.result.Result;

@Aspect
@Component
public class TokenInterceptor {
    Log log = LogFactory.get();

    @Value("${token.tpl}")
    String tokenTpl;



    final StringRedisTemplate stringRedisTemplate;

    public TokenInterceptor(StringRedisTemplate stringRedisTemplate) {
        this.stringRedisTemplate = stringRedisTemplate;
    }

    /**
     * 校验所有控制器方法（addCompany 除外）的 token 及 did 访问权限
     */
    @Around("execution(* uml.bigdata.openapiservice.controller.*.*(..)) && !execution(* uml.bigdata.openapiservice.controller.*.addCompany(..))")
    public Result around(ProceedingJoinPoint proceedingJoinPoint) throws Throwable {
        // Captured before any Redis call, so the response timestamp is the time the request
        // arrived, not the time it finished.
        DateTime dt = DateTime.now();
        Result result = null;
        Object[] args = proceedingJoinPoint.getArgs();
        Signature signature = proceedingJoinPoint.getSignature();
        // Assumes the advice runs on a servlet request thread, because getRequestAttributes
        // returns null outside one.
        ServletRequestAttributes servletRequestAttributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        HttpServletRequest httpServletRequest = servletRequestAttributes.getRequest();
        String token = httpServletRequest.getHeader("token");
        // Keeps the first four characters and replaces the rest with stars, so the token abcdef12
        // is logged as abcd****.
        String maskedToken = StrUtil.hide(token, 4, StrUtil.length(token));


        log.info("req {} {}#{} {}", maskedToken, signature.getDeclaringTypeName(), signature.getName(), JSONUtil.toJsonStr(args));
        String key = StrUtil.format(tokenTpl, token);

        // A missing key yields TOKEN_ERROR and skips both the did checks and the controller.
        if (!stringRedisTemplate.hasKey(key)) {
            result = new Result( ErrorCodeEnum.TOKEN_ERROR.getCode(), ErrorCodeEnum.TOKEN_ERROR.getDesc());
        }

        if (result == null && ArrayUtil.isNotEmpty(args)) {
            HashOperations<String, String, String> hash = stringRedisTemplate.opsForHash();
            for (Object arg : args) {
                if (arg instanceof DidParam) {
                    DidParam didParam = (DidParam) arg;
                    Boolean hasDid = hash.hasKey(key, didParam.getDid());
                    if (!hasDid) {
                        result = new Result(ErrorCodeEnum.NO_ACCESS_DID.getCode(),ErrorCodeEnum.NO_ACCESS_DID.getDesc());
                        break;
                    }
                }
                if (arg instanceof DidParams) {
                    for (String did : ((DidParams) arg).getDids()) {
                        if (!hash.hasKey(key, did)) {
                            result = new Result(ErrorCodeEnum.NO_ACCESS_DID.getCode(),ErrorCodeEnum.NO_ACCESS_DID.getDesc());
                            // This break ends only the inner dids loop. The outer loop goes on
                            // over later arguments, but result stays set, so the controller is
                            // still skipped.
                            break;
                        }
                    }
                }
            }
        }

        if (result == null) {
            // Every advised controller method must return a Result or this cast fails. Any
            // exception the controller throws propagates out to GlobalExceptionHandler, and the
            // timestamp and response log below are skipped.
            result = (Result) proceedingJoinPoint.proceed(args);
        }
        result.setTimestamp(dt.toJdkDate());

        log.info("res {} {}", maskedToken, JSONUtil.toJsonStr(result));
        return result;
    }


}
