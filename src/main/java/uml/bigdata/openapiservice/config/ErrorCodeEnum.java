/*
 * Enumerates error codes, each pairing a numeric code with a Chinese description, which the two
 * getters read back.
 */
package uml.bigdata.openapiservice.config;

/**
 * 错误码枚举类
 */
public enum ErrorCodeEnum {
    TOKEN_ERROR(10002, "token错误"),
    NO_ACCESS_DID(10003, "无权访问此设备");

    private Integer code;
    private String desc;

    ErrorCodeEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public Integer getCode() {
        return code;
    }
}
