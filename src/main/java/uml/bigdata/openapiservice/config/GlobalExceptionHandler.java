/*
 * Catches any exception thrown out of a controller and turns it into a Result body, so clients get
 * the same JSON shape on failure as on success.
 */
package uml.bigdata.openapiservice.config;

import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import org.springframework.http.HttpStatus;
import org.springframework.validation.BindException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestControllerAdvice;

import uml.bigdata.openapiservice.pojo.result.Result;

@RestControllerAdvice
public class GlobalExceptionHandler {
    Log log = LogFactory.get();

    /**
     * The HTTP status is forced to 200 while the Result carries 503, so clients must read the
     * status field, not the HTTP code, to detect a failure. The exception's own message is passed
     * through as the Result message.
     */
    @ExceptionHandler(Exception.class)
    @ResponseStatus(code = HttpStatus.OK)
    public Result handler(Exception e) {
        log.error(e);
        Result result = new Result();
        result.setStatus(HttpStatus.SERVICE_UNAVAILABLE.value());
        if (e instanceof BindException) {
            result.setMessage(e.getMessage());
        } else {
            result.setMessage(e.getMessage());
        }
        return result;
    }
}
