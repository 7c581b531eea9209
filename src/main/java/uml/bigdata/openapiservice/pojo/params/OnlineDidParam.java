/*
 * Adds a recency window to the device-id request parameters, defaulting to 300 seconds, so callers
 * can limit collection to devices that reported recently.
 */
package uml.bigdata.openapiservice.pojo.params;

import java.io.Serializable;

public class OnlineDidParam extends DidParam implements Serializable {
    /**
     * 需要采集设备的数据上报时间(秒)
     */
    private Integer deviceDataUpdatedRecently = 300;

    public Integer getDeviceDataUpdatedRecently() {
        return deviceDataUpdatedRecently;
    }

    /**
     * Passing null replaces the 300-second default with null.
     */
    public void setDeviceDataUpdatedRecently(Integer deviceDataUpdatedRecently) {
        this.deviceDataUpdatedRecently = deviceDataUpdatedRecently;
    }
}
