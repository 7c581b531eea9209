/*
 * Generic response envelope that pairs a status and message with a typed data payload and a
 * timestamp, all filled in through setters.
 */
package uml.bigdata.openapiservice.pojo.result;

import java.util.Date;

public class Result<T> {

    private Integer status;
    private String message;
    private T data;
    /**
     * Neither constructor sets this, so it stays null unless setTimestamp is called.
     */
    private Date timestamp;

    /**
     * Delegates to the two-argument constructor with status 0 and message success, so data and
     * timestamp start null.
     */
    public Result() {
        this(0, "success");
    }

    public Result(Integer status, String message) {
        this.status = status;
        this.message = message;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }
}
