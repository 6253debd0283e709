/*
 * Collects registration values through setters and serialises them with buildRequest into a single
 * JSON string. Every field starts non-null, so a value that is never set is sent as an empty
 * string or as its default. Fields without a setter, such as loginId, retypePassword, telCode and
 * status, always go out with their initial values.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class holds the registration data of the user and builds the request.
 *
 */
public final class RegistrationForm {

	private String	loginId					= "";

	private String	password				= "";

	private String	retypePassword			= "";

	private String	firstName				= "";

	private String	lastName				= "";

	private String	email3					= "";

	/**
	 * Kept percent-encoded (%2B for +), while telCode below holds a plain +. Both are sent exactly
	 * as written.
	 */
	private String	mobCountCode			= "%2B91";

	private String	mobNumber				= "";

	private String	telCode					= "+91";

	private String	telStdCode				= "";

	private String	telNumber				= "";

	private String	cboWorkExpYear			= "";

	/**
	 * cboWorkExpMonth and thousandSalary default to 0, unlike cboWorkExpYear and lacSalary, which
	 * start empty.
	 */
	private String	cboWorkExpMonth			= "0";

	private String	curLocation				= "";

	private String	keySkills				= "";

	private String	lacSalary				= "";

	private String	thousandSalary			= "0";

	/**
	 * Both terms flags default to true and are sent as JSON booleans, not as strings.
	 */
	private boolean	smsTermCond				= true;

	private boolean	tjTermCond				= true;

	/**
	 * No setter changes this, so it is always sent as an empty string.
	 */
	private String	parsedSuccessFully		= "";

	private String	source					= "";

	private String	bc						= "";

	private String	fromPg					= "";

	private String	error					= "";

	private String	status					= "";

	private String	resumeText				= "";

	/**
	 * 
	 * @param email
	 */
	public final void setEmail3(String email) {
		// Stored in email3 and sent under that key.
		email3 = email;
	}

	/**
	 * 
	 * @param resumeText
	 */
	public final void setResumeText(String resumeText) {
		this.resumeText = resumeText;
	}

	public final void setPassword(String password) {
		this.password = password;
	}

	public final void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public final void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public final void setMobCountCode(String mobCountCode) {
		this.mobCountCode = mobCountCode;
	}

	public final void setMobNumber(String mobNumber) {
		this.mobNumber = mobNumber;
	}

	public final void setCurLocation(String curLocation) {
		this.curLocation = curLocation;
	}

	public final void setKeySkills(String keySkills) {
		this.keySkills = keySkills;
	}

	public final void setLacSalary(String lacSalary) {
		this.lacSalary = lacSalary;
	}

	public final void setThousandSalary(String thousandSalary) {
		this.thousandSalary = thousandSalary;
	}

	public final void setSource(String source) {
		this.source = source;
	}

	public final void setCboWorkExpYear(String cboWorkExpYear) {
		this.cboWorkExpYear = cboWorkExpYear;
	}

	public final void setCboWorkExpMonth(String cboWorkExpMonth) {
		this.cboWorkExpMonth = cboWorkExpMonth;
	}

	public final void setSmsTermCond(boolean smsTermCond) {
		this.smsTermCond = smsTermCond;
	}

	public final void setTjTermCond(boolean tjTermCond) {
		this.tjTermCond = tjTermCond;
	}

	/**
	 * Builds the registration request as a JSON string.
	 * 
	 */
	public final String buildRequest() {
		// Keys mirror the field names, plus adId and docArray, which always carry JSON null.
		JSONObject request = new JSONObject();
		try {
			request.put("loginId", loginId);
			request.put("password", password);
			request.put("retypePassword", retypePassword);
			request.put("firstName", firstName);
			request.put("lastName", lastName);
			request.put("email3", email3);
			request.put("mobCountCode", mobCountCode);
			request.put("mobNumber", mobNumber);
			request.put("telCode", telCode);
			request.put("telStdCode", telStdCode);
			request.put("telNumber", telNumber);
			request.put("cboWorkExpYear", cboWorkExpYear);
			request.put("cboWorkExpMonth", cboWorkExpMonth);
			request.put("curLocation", curLocation);
			request.put("keySkills", keySkills);
			request.put("lacSalary", lacSalary);
			request.put("thousandSalary", thousandSalary);
			request.put("parsedSuccessFully", parsedSuccessFully);
			request.put("source", source);
			request.put("bc", bc);
			request.put("fromPg", fromPg);
			request.put("error", error);
			request.put("status", status);
			// put with a boolean writes true or false unquoted.
			request.put("smsTermCond", smsTermCond);
			request.put("tjTermCond", tjTermCond);
			// JSONObject.NULL keeps the key in the output with a null value. Putting a Java null
			// would instead remove the key.
			request.put("adId", JSONObject.NULL);
			request.put("docArray", JSONObject.NULL);
			request.put("resumeText", resumeText);
			return request.toString(0);
		} catch (JSONException e) {
			// Only printed; the caller receives null from the return below.
			e.printStackTrace();
		}
		return null;
	}

}
