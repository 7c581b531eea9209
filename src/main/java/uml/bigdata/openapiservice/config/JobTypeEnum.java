/*
 * Numeric codes 1 to 5 for the job categories harvest, tillage, planting, plant protection and
 * autonomous driving, each with its Chinese name.
 */
package uml.bigdata.openapiservice.config;

public enum JobTypeEnum {
    TYPE_1(1, "收获"),
    TYPE_2(2, "耕整地"),
    TYPE_3(3, "种植"),
    TYPE_4(4, "植保"),
    TYPE_5(5, "自动驾驶");

    private Integer code;
    private String desc;

    JobTypeEnum(Integer code, String desc) {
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
