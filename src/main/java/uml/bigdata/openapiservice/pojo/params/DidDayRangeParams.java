/*
 * Adds a start and end Date to DidParam; unlike ListByUpdateTimeParams, neither carries @NotNull,
 * and nothing checks their order.
 */
package uml.bigdata.openapiservice.pojo.params;

import java.util.Date;

public class DidDayRangeParams extends DidParam {

    private Date startTime;
    private Date endTime;

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }
}
