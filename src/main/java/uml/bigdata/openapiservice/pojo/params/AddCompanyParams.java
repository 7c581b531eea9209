/*
 * Mutable request bean holding a company name, user name, password and device id, all strings that
 * stay null until their setters are called.
 */
package uml.bigdata.openapiservice.pojo.params;

public class AddCompanyParams {

    private String companyName;
    private String usrName;
    private String pwd;
    /**
     * Holds the same device id as DidParam, but is declared directly here because this class does
     * not extend DidParam.
     */
    private String did;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getUsrName() {
        return usrName;
    }

    public void setUsrName(String usrName) {
        this.usrName = usrName;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }
}
