/*
 * Mutable holder for one GPS reading of a device, with a getter and setter per field and no other
 * logic.
 */
package uml.bigdata.openapiservice.domain;

public class GpsInfo {
	private String deviceNo;
	/**
	 * Boxed, so an unset time stays null, while the primitive fields lgd, ltd, speed, workType and
	 * depth default to 0.
	 */
	private Long time;
	private String gpsTime;
	private double lgd;
	private double ltd;
	/**
	 * Boxed like time, so a missing width is null rather than 0.
	 */
	private Double width;
	private double speed;
	private int workType;
	private double depth;

	public String getGpsTime() {
		return gpsTime;
	}

	public void setGpsTime(String gpsTime) {
		this.gpsTime = gpsTime;
	}

	public String getDeviceNo() {
		return deviceNo;
	}

	public void setDeviceNo(String deviceNo) {
		this.deviceNo = deviceNo;
	}

	public Long getTime() {
		return time;
	}

	public void setTime(Long time) {
		this.time = time;
	}

	public double getLgd() {
		return lgd;
	}

	public void setLgd(double lgd) {
		this.lgd = lgd;
	}

	public double getLtd() {
		return ltd;
	}

	public void setLtd(double ltd) {
		this.ltd = ltd;
	}

	public Double getWidth() {
		return width;
	}

	public void setWidth(Double width) {
		this.width = width;
	}

	public double getSpeed() {
		return speed;
	}

	public void setSpeed(double speed) {
		this.speed = speed;
	}

	public int getWorkType() {
		return workType;
	}

	public void setWorkType(int workType) {
		this.workType = workType;
	}

	public double getDepth() {
		return depth;
	}

	public void setDepth(double depth) {
		this.depth = depth;
	}

}
