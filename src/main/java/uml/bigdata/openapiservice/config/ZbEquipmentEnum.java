/*
 * Fixed list of plant-protection implement types, such as sprayers, fertiliser spreaders and
 * straw-return machines, each pairing a numeric code with its Chinese display name.
 */
package uml.bigdata.openapiservice.config;

/**
 * 植保机具枚举类
 */
public enum ZbEquipmentEnum {
    Zb_EQUIPMENT_1(1, "喷药机"),
    Zb_EQUIPMENT_2(2, "施肥机"),
    Zb_EQUIPMENT_3(3, "甘蔗植保机"),
    Zb_EQUIPMENT_4(4, "智能喷药机"),
    Zb_EQUIPMENT_5(5, "秸秆还田"),
    Zb_EQUIPMENT_6(6, "蔗叶秸秆还田"),
    Zb_EQUIPMENT_7(7, "高精秸秆还田"),
    Zb_EQUIPMENT_8(8, "同步深施肥"),
    Zb_EQUIPMENT_9(9, "石灰施肥机"),
    Zb_EQUIPMENT_10(10, "灭茬机"),
    Zb_EQUIPMENT_11(11, "石灰撒施机"),
    Zb_EQUIPMENT_12(12, "秸秆还田作业"),
    /**
     * Codes 1 to 12 are contiguous, and 255 is the catch-all for any other plant-protection
     * machine.
     */
    Zb_EQUIPMENT_255(255, "其他植保机");



    private Integer code;
    private String desc;

    ZbEquipmentEnum(Integer code, String desc) {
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
