/*
 * Mutable request bean carrying a device id, user name and password as strings; each field stays
 * null until its setter is called.
 */
package uml.bigdata.openapiservice.domain;

public class AddTerminalParam {

	private String did;
	private String usrName;
	private String pwd;

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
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
}
