/*
 * Holds the user's profile. parse fills it from a full profile JSON object, setters let the caller
 * edit values, and buildRequest serialises them back to JSON. parse demands every listed key, most
 * of them only to check that they exist, and assigns fields in key order. A JSONException part way
 * through therefore leaves earlier fields updated and later ones unchanged before it is rethrown.
 * buildRequest sends every field except telOther.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserProfile {

	private String	firstName;

	private String	lastName;

	/**
	 * Starts percent-encoded (%2B for +), but parse replaces it with whatever mobCountCode the
	 * server sends.
	 */
	private String	mobCountCode	= "%2B91";

	/**
	 * mobNumber and source have setters and are sent by buildRequest, but no getter reads them.
	 */
	private String	mobNumber;

	/**
	 * Only parse sets telOther. It has no setter, and buildRequest does not send it.
	 */
	private String	telOther;

	private String	curLocation;

	private String	source;

	private String	keySkills;

	private String	lacSalary;

	private String	thousandSalary;

	private String	cboWorkExpYear;

	private String	cboWorkExpMonth;

	/**
	 * A Long, so it can stay null until parse or setAdId sets it; parse boxes the value from
	 * getLong.
	 */
	private Long	adId;

	private String	bc;

	/**
	 * Returns the first name.
	 */
	public final String getFirstName() {
		return firstName;
	}

	public final void setFirstName(String fName) {
		firstName = fName;
	}

	public final String getLastName() {
		return lastName;
	}

	public final void setLastName(String lName) {
		lastName = lName;
	}

	/**
	 * Sets the current location name.
	 */

	public final void setCurLocation(String cLoc) {
		curLocation = cLoc;
	}

	public final String getCurLocation() {
		return curLocation;
	}

	public final void setSource(String source) {
		this.source = source;
	}

	public final String getKeySkills() {
		return keySkills;
	}

	public final void setKeySkills(String key) {
		keySkills = key;
	}

	public final String getLacSalary() {
		return lacSalary;
	}

	public final void setLacSalary(String lacSal) {
		lacSalary = lacSal;
	}

	public final String getThousandSalary() {
		return thousandSalary;
	}

	public final void setThousandSalary(String thousandSal) {
		thousandSalary = thousandSal;
	}

	public final void setMobCountCode(String mobCD) {
		mobCountCode = mobCD;
	}

	public final void setMobNumber(String mobNo) {
		mobNumber = mobNo;
	}

	/**
	 * @return Other telephone number of the user.
	 */
	public final String getTelOther() {
		return telOther;
	}

	/**
	 * @return WorkExpYear
	 */
	public final String getCboWorkExpYear() {
		return cboWorkExpYear;
	}

	/**
	 * 
	 * @param cboWorkExpYear
	 */
	public final void setCboWorkExpYear(String cboWorkExpYear) {
		this.cboWorkExpYear = cboWorkExpYear;
	}

	/**
	 * @return Work experience in months.
	 */
	public final String getCboWorkExpMonth() {
		return cboWorkExpMonth;
	}

	/**
	 * @param cboWorkExpMonth
	 */
	public final void setCboWorkExpMonth(String cboWorkExpMonth) {
		this.cboWorkExpMonth = cboWorkExpMonth;
	}

	
	/**
	 * @return adId the ad id.
	 */
	public final Long getAdId() {
		return adId;
	}

	
	/**
	 * @param adId
	 *            the ad id.
	 */
	public final void setAdId(Long adId) {
		this.adId = adId;
	}

	
	/**
	 * @return bc returns the bc value.
	 * 
	 */
	public final String getBc() {
		return bc;
	}

	
	public final void setBc(String bc) {
		this.bc = bc;
	}

	
	/**
	 * 
	 * @param jsonString
	 */
	public final void parse(String jsonString) throws JSONException {
		try {

			// Text that is not a JSON object throws here, before any field changes.
			JSONObject json = new JSONObject(jsonString);

			// Discarded reads still require their keys, so a missing emailAdd aborts the parse
			// before firstName is set.
			json.getString("emailAdd");
			firstName = json.getString("firstName");
			lastName = json.getString("lastName");
			mobCountCode = json.getString("mobCountCode");
			mobNumber = json.getString("mobNumber");
			// getBoolean needs a JSON boolean or the string true or false.
			json.getBoolean("smsCheck");
			json.getBoolean("indiatimesUser");
			json.getString("telCode");
			json.getString("telStdCode");
			json.getString("telNumber");
			telOther = json.getString("telOther");
			json.getString("religion");
			json.getString("nationality");
			curLocation = json.getString("curLocation");
			json.getString("address1");
			// getJSONArray requires prefLoc to hold an array, not a string.
			json.getJSONArray("prefLoc");
			json.getString("locOther");
			json.getString("locOther1");
			json.getString("gender");
			json.getString("birthDay");
			json.getString("birthMonth");
			json.getString("birthYear");
			// The boxed Long is discarded. The line only requires loginSrlNo to be readable as a
			// long.
			new Long(json.getLong("loginSrlNo"));
			json.getJSONArray("docArray");
			source = json.getString("source");
			json.getString("curEmpName");
			json.getString("curEmpDesignation");
			json.getString("curEmpStartMonth");
			json.getString("curEmpStartYear");
			json.getString("curEmpEndMonth");
			json.getString("curEmpEndYear");
			// previous employer 1
			json.getString("prevEmpName1");
			json.getString("prevEmpDesignation1");
			json.getString("prevEmpStartMonth1");
			json.getString("prevEmpStartYear1");
			json.getString("prevEmpEndMonth1");
			json.getString("prevEmpEndYear1");
			// previous employer 2
			json.getString("prevEmpName2");
			json.getString("prevEmpDesignation2");
			json.getString("prevEmpStartMonth2");
			json.getString("prevEmpStartYear2");
			json.getString("prevEmpEndMonth2");
			json.getString("prevEmpEndYear2");
			// previous employer 3
			json.getString("prevEmpName3");
			json.getString("prevEmpDesignation3");
			json.getString("prevEmpStartMonth3");
			json.getString("prevEmpStartYear3");
			json.getString("prevEmpEndMonth3");
			json.getString("prevEmpEndYear3");
			// previous employer 4
			json.getString("prevEmpName4");
			json.getString("prevEmpDesignation4");
			json.getString("prevEmpStartMonth4");
			json.getString("prevEmpStartYear4");
			json.getString("prevEmpEndMonth4");
			json.getString("prevEmpEndYear4");
			// end of previous employer
			json.getJSONArray("curIndustry");
			json.getString("presLevel");
			json.getJSONArray("indusSel");
			json.getJSONArray("indusChild");
			json.getString("otherIndus");
			json.getJSONArray("funcArea");
			json.getString("otherFuncArea");
			json.getJSONArray("areaOfSpec");
			json.getString("otherAreaOfSpec");
			json.getString("roleSel");
			json.getString("otherRole");
			// keySkills and the salary and experience fields are assigned only after all the
			// employer and industry keys above have parsed.
			keySkills = json.getString("keySkills");
			json.getString("experience");
			lacSalary = json.getString("lacSalary");
			thousandSalary = json.getString("thousandSalary");
			json.getString("resumeTitle");
			json.getString("employmentType");
			cboWorkExpYear = json.getString("cboWorkExpYear");
			cboWorkExpMonth = json.getString("cboWorkExpMonth");
			// educational information
			json.getString("highestQual");
			json.getString("highestQualSpec");
			json.getString("yearOfPass1");
			json.getString("institute");
			json.getString("otherInst");
			json.getString("degree2");
			json.getString("degree2Spec");
			json.getString("yearOfPass2");
			json.getString("institute2");
			json.getString("inst2Other");
			json.getString("resulstSize");
			json.getString("description");
			// social network information
			json.getString("gtalk");
			json.getString("yahoo");
			json.getString("msn");
			json.getString("linkedin");
			json.getString("blog");
			json.getString("website");
			json.getString("peerPower");
			json.getString("youtube");
			json.getString("slideshare");
			json.getString("googleDocs");
			json.getString("email3");
			json.getString("password");
			// netStatus must be readable as a string and dbNetStatus as an int. Neither value is
			// kept.
			json.getString("netStatus");
			new Integer(json.getInt("dbNetStatus"));
			json.getString("error");
			json.getString("status");
			// adId and bc are set near the end, so a failure on almost any earlier key leaves them
			// unchanged.
			adId = new Long(json.getLong("adId"));
			bc = json.getString("bc");
			json.getString("loginName");

		} catch (JSONException e) {
			// Printed and rethrown, so the caller sees the failure with the partial update already
			// applied.
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Builds a JSON object from the editable fields. In org.json, put with a null value removes
	 * the key. Any field still null, such as adId before parse, is therefore left out rather than
	 * sent as null.
	 */
	public final String buildRequest() {
		JSONObject request = new JSONObject();
		try {
			request.put("firstName", firstName);
			request.put("lastName", lastName);
			request.put("mobCountCode", mobCountCode);
			request.put("mobNumber", mobNumber);
			request.put("cboWorkExpYear", cboWorkExpYear);
			request.put("cboWorkExpMonth", cboWorkExpMonth);
			request.put("curLocation", curLocation);
			request.put("keySkills", keySkills);
			request.put("lacSalary", lacSalary);
			request.put("thousandSalary", thousandSalary);
			request.put("source", source);
			request.put("adId", adId);
			request.put("bc", bc);
			return request.toString(0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached only when put throws; the caller gets null in place of the request.
		return null;
	}
}
