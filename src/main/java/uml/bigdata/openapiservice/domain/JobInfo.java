/*
 * Mutable holder for the summary of one job run by a device: its identifiers, type, equipment,
 * day, start and end times, block, area figures, average depth, width and point count. It has only
 * getters and setters, so any computation of these values happens elsewhere. Most numeric fields
 * are boxed and stay null until set, which lets callers tell a missing figure from a zero.
 */
package uml.bigdata.openapiservice.domain;

public class JobInfo {

	private String did;
	private String jobType;
	private String jobEquipment;
	private String workDay;
	private Double finishArea;
	private Double passedArea;
	/**
	 * Unlike finishArea and passedArea, coveredArea and outArea start at 0 rather than null, so
	 * their getters return 0 when never set.
	 */
	private Double coveredArea = 0d;
	private Double outArea = 0d;
	private String jobId;

	/**
	 * Start and end times are kept as strings; no format is parsed or checked here.
	 */
	private String jobStartTime;

	private String jobEndTime;
	private String jobBlock;
	private Double avgDepth;
	private Double jobWidth;
	/**
	 * Boxed, so null means the count was never set, not zero points.
	 */
	private Integer countPoint;
	private String sematicDescription;
	/**
	 * Holds a row key string set by the caller; nothing in this class reads or checks it.
	 */
	private String parentRowkey;

	public String getParentRowkey() {
		return parentRowkey;
	}

	public void setParentRowkey(String parentRowkey) {
		this.parentRowkey = parentRowkey;
	}

	public String getSematicDescription() {
		return sematicDescription;
	}

	public void setSematicDescription(String sematicDescription) {
		this.sematicDescription = sematicDescription;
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

	public String getJobBlock() {
		return jobBlock;
	}

	public void setJobBlock(String jobBlock) {
		this.jobBlock = jobBlock;
	}

	public Double getAvgDepth() {
		return avgDepth;
	}

	public void setAvgDepth(Double avgDepth) {
		this.avgDepth = avgDepth;
	}

	public Double getJobWidth() {
		return jobWidth;
	}

	public void setJobWidth(Double jobWidth) {
		this.jobWidth = jobWidth;
	}

	public Integer getCountPoint() {
		return countPoint;
	}

	public void setCountPoint(Integer countPoint) {
		this.countPoint = countPoint;
	}

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public String getJobType() {
		return jobType;
	}

	public void setJobType(String jobType) {
		this.jobType = jobType;
	}

	public String getJobEquipment() {
		return jobEquipment;
	}

	public void setJobEquipment(String jobEquipment) {
		this.jobEquipment = jobEquipment;
	}

	public String getWorkDay() {
		return workDay;
	}

	public void setWorkDay(String workDay) {
		this.workDay = workDay;
	}

	public Double getFinishArea() {
		return finishArea;
	}

	public void setFinishArea(Double finishArea) {
		this.finishArea = finishArea;
	}

	public Double getPassedArea() {
		return passedArea;
	}

	public void setPassedArea(Double passedArea) {
		this.passedArea = passedArea;
	}

	public Double getCoveredArea() {
		return coveredArea;
	}

	public void setCoveredArea(Double coveredArea) {
		this.coveredArea = coveredArea;
	}

	public Double getOutArea() {
		return outArea;
	}

	public void setOutArea(Double outArea) {
		this.outArea = outArea;
	}

	public String getJobId() {
		return jobId;
	}

	public void setJobId(String jobId) {
		this.jobId = jobId;
	}

}
