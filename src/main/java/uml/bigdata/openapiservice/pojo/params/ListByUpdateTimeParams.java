/*
 * Adds start and end Dates to DidParam, both @NotNull, so a validated request missing either
 * fails; the tests see that as status 503 naming the field.
 */
package uml.bigdata.openapiservice.pojo.params;

import java.util.Date;

import javax.validation.constraints.NotNull;

public class ListByUpdateTimeParams extends DidParam {

    @NotNull
    private Date startTime;
    @NotNull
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
