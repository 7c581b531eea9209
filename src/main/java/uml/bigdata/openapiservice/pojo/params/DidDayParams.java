/*
 * Adds a day string to the device id inherited from DidParam.
 */
package uml.bigdata.openapiservice.pojo.params;

public class DidDayParams extends DidParam {

    private String day;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
