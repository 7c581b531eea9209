/*
 * Mutable holder for one job record that pairs the device number, job type, equipment, day and
 * start and end times with position strings, area figures and a geometry string in wkt. It
 * overlaps JobInfo in many fields but keeps every numeric value as a primitive double, so unset
 * figures read as 0 instead of null. There is no logic beyond getters and setters.
 */
package uml.bigdata.openapiservice.domain;

public class JobWktInfo {

	private String did;
	private String jobStartTime;
	private String jobEndTime;
	private String jobType;
	private String jobEquipment;
	/**
	 * Start and center coordinates are strings, kept as given with no parsing or range check.
	 */
	private String jobStartLon;
	private String jobStartLat;
	private String centerLon;
	private String centerLat;
	/**
	 * Primitive, so an unset average depth reads as 0, unlike the nullable avgDepth in JobInfo;
	 * the field name is spelled avgDeepth, and its getter and setter follow it.
	 */
	private double avgDeepth;
	private double width;
	private double finishArea;
	private double passedArea;
	/**
	 * The explicit 0d matches the default a primitive double would get anyway.
	 */
	private double coveredArea = 0d;
	/**
	 * Geometry text stored as supplied; this class neither parses nor validates it.
	 */
	private String wkt;
	/**
	 * A plain string identifier with no checks here.
	 */
	private String jobPlotId;
	private String workDay;

	public String getJobType() {
		return jobType;
	}

	public void setJobType(String jobType) {
		this.jobType = jobType;
	}

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public String getJobStartTime() {
		return jobStartTime;
	}

	public void setJobStartTime(String jobStartTime) {
		this.jobStartTime = jobStartTime;
	}

	public String getJobEndTime() {
		return jobEndTime;
	}

	public void setJobEndTime(String jobEndTime) {
		this.jobEndTime = jobEndTime;
	}

	public double getAvgDeepth() {
		return avgDeepth;
	}

	public void setAvgDeepth(double avgDeepth) {
		this.avgDeepth = avgDeepth;
	}

	public double getWidth() {
		return width;
	}

	public void setWidth(double width) {
		this.width = width;
	}

	public double getFinishArea() {
		return finishArea;
	}

	public void setFinishArea(double finishArea) {
		this.finishArea = finishArea;
	}

	public double getPassedArea() {
		return passedArea;
	}

	public void setPassedArea(double passedArea) {
		this.passedArea = passedArea;
	}

	public double getCoveredArea() {
		return coveredArea;
	}

	public void setCoveredArea(double coveredArea) {
		this.coveredArea = coveredArea;
	}

	public String getWkt() {
		return wkt;
	}

	public void setWkt(String wkt) {
		this.wkt = wkt;
	}

	public String getJobPlotId() {
		return jobPlotId;
	}

	public void setJobPlotId(String jobPlotId) {
		this.jobPlotId = jobPlotId;
	}

	public String getWorkDay() {
		return workDay;
	}

	public void setWorkDay(String workDay) {
		this.workDay = workDay;
	}

	public String getJobEquipment() {
		return jobEquipment;
	}

	public void setJobEquipment(String jobEquipment) {
		this.jobEquipment = jobEquipment;
	}

	public String getJobStartLon() {
		return jobStartLon;
	}

	public void setJobStartLon(String jobStartLon) {
		this.jobStartLon = jobStartLon;
	}

	public String getJobStartLat() {
		return jobStartLat;
	}

	public void setJobStartLat(String jobStartLat) {
		this.jobStartLat = jobStartLat;
	}

	public String getCenterLon() {
		return centerLon;
	}

	public void setCenterLon(String centerLon) {
		this.centerLon = centerLon;
	}

	public String getCenterLat() {
		return centerLat;
	}

	public void setCenterLat(String centerLat) {
		this.centerLat = centerLat;
	}

}
