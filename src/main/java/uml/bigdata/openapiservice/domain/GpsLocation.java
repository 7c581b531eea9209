/*
 * Mutable bean holding one GPS fix: a timestamp plus longitude and latitude.
 */
package uml.bigdata.openapiservice.domain;

import java.util.Date;

public class GpsLocation {

	private Date gpsTime;
	/**
	 * Boxed Double, so null means no coordinate has been set.
	 */
	private Double lon;
	private Double lat;

	public Date getGpsTime() {
		return gpsTime;
	}

	public void setGpsTime(Date gpsTime) {
		this.gpsTime = gpsTime;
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
