/*
 * A mutable bean of sixteen fields describing one device by its did: ownership and unit fields,
 * owner name and phone, vehicle model and number, region codes, last start time, position text,
 * coordinates and a status. Each field has a getter and a setter that store and return the value
 * as given, with no validation, conversion or defaults, so every field is null until set.
 */
package uml.bigdata.openapiservice.domain;

public class VehicleInfo {

	private String did;
	private String cooperative;
	/**
	 * Boxed, so an unset type reads null, and the setter accepts any integer without a range
	 * check.
	 */
	private Integer unitType;
	private String unitNum;
	private String vehicleModel;
	private String ownerPhone;
	private String ownerName;
	private String vehicleNumber;
	private String provinceCode;
	private String cityCode;
	private String areaCode;
	/**
	 * Kept as a String, so its format is whatever the caller set; nothing here parses it.
	 */
	private String lastStartTime;
	private String position;
	/**
	 * Latitude and longitude are Strings here, unlike the Double fields of JobImgInfo, so a value
	 * keeps its text form, trailing zeros included, and is never checked to be a number.
	 */
	private String lat;
	private String lon;
	/**
	 * Boxed Integer, so null until set and any integer accepted.
	 */
	private Integer status;

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public String getCooperative() {
		return cooperative;
	}

	public void setCooperative(String cooperative) {
		this.cooperative = cooperative;
	}

	public Integer getUnitType() {
		return unitType;
	}

	public void setUnitType(Integer unitType) {
		this.unitType = unitType;
	}

	public String getUnitNum() {
		return unitNum;
	}

	public void setUnitNum(String unitNum) {
		this.unitNum = unitNum;
	}

	public String getVehicleModel() {
		return vehicleModel;
	}

	public void setVehicleModel(String vehicleModel) {
		this.vehicleModel = vehicleModel;
	}

	public String getOwnerPhone() {
		return ownerPhone;
	}

	public void setOwnerPhone(String ownerPhone) {
		this.ownerPhone = ownerPhone;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public String getVehicleNumber() {
		return vehicleNumber;
	}

	public void setVehicleNumber(String vehicleNumber) {
		this.vehicleNumber = vehicleNumber;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getLastStartTime() {
		return lastStartTime;
	}

	public void setLastStartTime(String lastStartTime) {
		this.lastStartTime = lastStartTime;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
