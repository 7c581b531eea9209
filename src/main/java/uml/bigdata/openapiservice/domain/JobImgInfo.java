/*
 * A plain mutable bean of five fields (a did, a time string, an image URL, and a Double longitude
 * and latitude), read and written only through matching getters and setters with no checks.
 */
package uml.bigdata.openapiservice.domain;

public class JobImgInfo {

	private String did;
	private String time;
	private String imgUrl;
	/**
	 * Boxed Double, so a position that was never set stays null rather than 0.0.
	 */
	private Double lon;
	private Double lat;

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public Double getLon() {
		return lon;
	}

	public void setLon(Double lon) {
		this.lon = lon;
	}

	public Double getLat() {
		return lat;
	}

	public void setLat(Double lat) {
		this.lat = lat;
	}
}
