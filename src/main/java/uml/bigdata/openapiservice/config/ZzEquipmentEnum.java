/*
 * Fixed list of planting implement types, such as seeders and rice transplanters, each pairing a
 * numeric code with its Chinese display name.
 */
package uml.bigdata.openapiservice.config;

/**
 * 种植机具枚举类
 */
public enum ZzEquipmentEnum {
    /**
     * Codes 1 to 13 are contiguous and then jump to 255. There is no lookup by code, so turning a
     * code back into a constant means scanning values().
     */
    ZZ_EQUIPMENT_1(1, "小麦播种机"),
    ZZ_EQUIPMENT_2(2, "玉米播种机"),
    ZZ_EQUIPMENT_3(3, "水稻插秧机"),
    ZZ_EQUIPMENT_4(4, "花生播种机"),
    ZZ_EQUIPMENT_5(5, "马铃薯播种机"),
    ZZ_EQUIPMENT_6(6, "甘蔗种植机"),
    ZZ_EQUIPMENT_7(7, "水稻抛秧机"),
    ZZ_EQUIPMENT_8(8, "免耕播种机"),
    ZZ_EQUIPMENT_9(9, "油菜直播"),
    ZZ_EQUIPMENT_10(10, "免耕精量播种机"),
    ZZ_EQUIPMENT_11(11, "玉米播种施肥机"),
    ZZ_EQUIPMENT_12(12, "插秧同步深施肥"),
    ZZ_EQUIPMENT_13(13, "抛秧同步深施肥"),
    ZZ_EQUIPMENT_255(255, "其他耕整地机");



    private Integer code;
    private String desc;

    ZzEquipmentEnum(Integer code, String desc) {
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
