/*
 * Base request bean holding one device id; DidDayParams extends it.
 */
package uml.bigdata.openapiservice.pojo.params;

public class DidParam {

    private String did;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }
}
