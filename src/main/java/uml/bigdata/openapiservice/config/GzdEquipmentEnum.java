/*
 * Fixed list of tillage and land-preparation implement types, each pairing a numeric code with its
 * Chinese display name.
 */
package uml.bigdata.openapiservice.config;

/**
 * 耕整地机具枚举类
 */
public enum GzdEquipmentEnum {
    GZD_EQUIPMENT_1(1, "旋耕机"),
    GZD_EQUIPMENT_2(2, "深耕机"),
    GZD_EQUIPMENT_3(3, "深翻机"),
    GZD_EQUIPMENT_4(4, "深松机"),
    GZD_EQUIPMENT_5(5, "整地机"),
    GZD_EQUIPMENT_6(6, "联合整地机"),
    GZD_EQUIPMENT_7(7, "深松粉垄机"),
    GZD_EQUIPMENT_8(8, "粉垄机"),
    GZD_EQUIPMENT_9(9, "开行作业"),
    GZD_EQUIPMENT_10(10, "中耕培土"),
    GZD_EQUIPMENT_11(11, "水田粉碎机"),
    /**
     * Codes run 1 to 11 and then jump to 255, the catch-all for any other tillage implement, so
     * 255 is neither a count nor an ordinal.
     */
    GZD_EQUIPMENT_255(255, "其他耕整地机");



    /**
     * Set only by the constructor and never changed. The enum has no lookup by code, so mapping a
     * stored code back to a constant means scanning values().
     */
    private Integer code;
    private String desc;

    GzdEquipmentEnum(Integer code, String desc) {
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
