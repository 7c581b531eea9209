/*
 * Fixed list of harvesting implement types, each pairing a numeric code with its Chinese display
 * name.
 */
package uml.bigdata.openapiservice.config;

/**
 * 收获机具枚举类
 */
public enum ShEquipmentEnum {
    SH_EQUIPMENT_1(1, "水稻机"),
    SH_EQUIPMENT_2(2, "玉米机"),
    SH_EQUIPMENT_3(3, "小麦机"),
    SH_EQUIPMENT_4(4, "采棉机"),
    SH_EQUIPMENT_5(5, "花生收获机"),
    SH_EQUIPMENT_6(6, "马铃薯收获机"),
    SH_EQUIPMENT_7(7, "甘蔗收获机"),
    SH_EQUIPMENT_8(8, "打捆机"),
    SH_EQUIPMENT_9(9, "小麦记产"),
    SH_EQUIPMENT_10(10, "烘干机"),
    SH_EQUIPMENT_11(11, "油菜收割机"),
    SH_EQUIPMENT_12(12, "秸秆打捆"),
    SH_EQUIPMENT_13(13, "饲料打捆"),
    SH_EQUIPMENT_14(14, "水田打捆"),
    SH_EQUIPMENT_15(15, "秸秆离田"),
    SH_EQUIPMENT_16(16, "割堆机收"),
    SH_EQUIPMENT_17(17, "割铺机收"),
    SH_EQUIPMENT_18(18, "机收运输"),
    SH_EQUIPMENT_19(19, "辣椒机"),
    SH_EQUIPMENT_20(20, "青贮机"),
    /**
     * Codes 1 to 20 are contiguous and 255 is the catch-all for any other harvester, so no
     * constant here has a code from 21 to 254.
     */
    SH_EQUIPMENT_255(255, "其他收获机");



    private Integer code;
    private String desc;

    ShEquipmentEnum(Integer code, String desc) {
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
