/*
 * Carries a list of dids; nothing here rejects a null or empty list or duplicate entries.
 */
package uml.bigdata.openapiservice.pojo.params;

import java.util.List;

public class DidParams {

    private List<String> dids;

    public List<String> getDids() {
        return dids;
    }

    public void setDids(List<String> dids) {
        this.dids = dids;
    }
}
