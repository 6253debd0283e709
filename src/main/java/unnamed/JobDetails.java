/*
 * Parses one job-detail JSON object and keeps a subset of its values for the getters. parse reads
 * many more keys than it stores, and each read throws JSONException when its key is absent, so one
 * missing key stops the whole parse. Fields are assigned in key order as they are read, so a
 * failure leaves earlier fields updated and later ones unchanged.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is used to parse the details of a job
 * and gives access to them through getters.
 *
 */
public final class JobDetails {
	private String	adId;

	/**
	 * Read with getInt from net_status, so the value must be numeric.
	 */
	private int		netStatus;

	/**
	 * Filled from compNameComent, not from a key named after the field.
	 */
	private String	companyName;

	private String	location;

	/**
	 * Filled from jobTitleComment.
	 */
	private String	jobTitle;

	/**
	 * Filled from jobDescComment, the last key parse reads.
	 */
	private String	jobDescription;

	private String	qualification1;

	/**
	 * Both experience values come from integer keys, workExp and workExp2.
	 */
	private int		workExp;

	private int		workExp2;

	/**
	 * Filled from othrEdu.
	 */
	private String	otherEducation;

	private String	skill;

	private String	specialization1;

	private String	specialization2;

	private String	otherQualSpecialization;

	private String	secondQualification;

	private String	otherSecQualification;

	private String	otherSecQualSpecialization;

	private String	appliedStatus;

	public final int getNetStatus() {
		return netStatus;
	}

	public final String getCompanyName() {
		return companyName;
	}

	public final String getLocation() {
		return location;
	}

	public final String getJobTitle() {
		return jobTitle;
	}

	public final String getJobDescription() {
		return jobDescription;
	}

	public final String getQualification1() {
		return qualification1;
	}

	public final int getWorkExp() {
		return workExp;
	}

	public final int getWorkExp2() {
		return workExp2;
	}

	public final String getOtherEducation() {
		return otherEducation;
	}

	public final String getSkill() {
		return skill;
	}

	public final String getSpecialization1() {
		return specialization1;
	}

	public final String getSpecialization2() {
		return specialization2;
	}

	public final String getOtherQualSpecialization() {
		return otherQualSpecialization;
	}

	public final String getSecondQualification() {
		return secondQualification;
	}

	public final String getOtherSecQualification() {
		return otherSecQualification;
	}

	public final String getOtherSecQualSpecialization() {
		return otherSecQualSpecialization;
	}

	public final String getAdId() {
		return adId;
	}

	public final String getAppliedStatus() {
		return appliedStatus;
	}

	/**
	 * Parses the job details; fields not kept are still read.
	 * 
	 * @param jsonString
	 */
	public final void parse(String jsonString) throws JSONException {
		try {
			// Text that is not a JSON object throws here, before any field changes.
			JSONObject json = new JSONObject(jsonString);
			adId = json.getString("adId");
			// Read only to require the key. Its value is discarded, but a missing bc still aborts
			// the parse.
			json.getString("bc");
			json.getString("viewId");
			json.getString("title");
			json.getString("titleSend");
			json.getString("compNameComentSend");
			netStatus = json.getInt("net_status");
			companyName = json.getString("compNameComent");
			json.getString("compDescComment");
			location = json.getString("location");
			// country, zone and level must be numeric even though none of them is kept.
			json.getInt("country");
			json.getInt("zone");
			json.getString("industry");
			json.getInt("level");
			jobTitle = json.getString("jobTitleComment");
			json.getString("jobFunction");
			// Uses get, so jobFunc must exist but may hold any JSON type, unlike the typed reads
			// around it.
			json.get("jobFunc");
			json.getString("lowSalary");
			json.getString("highSalary");
			json.getString("perks");
			json.getInt("noofvacancy");
			qualification1 = json.getString("qualification1");
			json.getString("qualification2");
			workExp = json.getInt("workExp");
			json.getString("descComment");
			json.getInt("media");
			json.getInt("subcatid");
			json.getInt("printStatus");
			json.getString("adminComment");
			json.getString("othrIndustryComment");
			json.getString("loginId");
			json.getString("compUrl");
			workExp2 = json.getInt("workExp2");
			json.getString("othrFun");
			otherEducation = json.getString("othrEdu");
			json.getString("othrInd");
			json.getString("othrLoc");
			skill = json.getString("skill");
			json.getString("unformateSkill");
			json.getString("ascent");
			json.getString("logo");
			json.getString("funcAreaSpecification");
			specialization1 = json.getString("specialization1");
			specialization2 = json.getString("specialization2");
			otherQualSpecialization = json.getString("otherQualSpecialization");
			secondQualification = json.getString("secondQualification");
			otherSecQualification = json.getString("otherSecQualification");
			otherSecQualSpecialization = json.getString("otherSecQualSpecialization");
			json.getString("otherLevel");
			json.getString("logoFile");
			json.getString("postingDate");
			json.getString("currency");
			json.getString("txtAddress1");
			json.getString("txtAddress2");
			json.getInt("cboAddrCity");
			// txtPinCode and the address ids are read with getInt, so they must be numeric
			// although they are unused.
			json.getInt("txtPinCode");
			json.getInt("cboAddrState");
			json.getInt("cboAddrCountry");
			json.getString("lblTelOff");
			json.getString("lblTelOther");
			json.getString("lblEmail2");
			json.getString("txtEmail3");
			json.getString("encLink");
			json.getString("disLower");
			json.getString("disHigh");
			json.getString("countryName");
			json.getString("payScalePram");
			json.getString("similarJobs");

			// appliedStatus is set only if every earlier key, similarJobs included, was present.
			appliedStatus = json.getString("appliedStatus");
			json.getString("followStatus");
			json.getString("adLId");
			json.getString("field1");
			json.getString("jobVerticalId");
			json.getString("processMode");
			json.getString("processType");
			json.getString("bpoType");
			json.getString("nonVoiceProcess");
			json.getString("willingtoWork");
			json.getString("courseStream");
			json.getString("courseType");
			json.getString("educationType");
			json.getString("courseOther");
			json.getString("nonVoiceOther");
			json.getString("tgApplyURL");
			// Set last, so jobDescription changes only when every key above has parsed.
			jobDescription = json.getString("jobDescComment");
		} catch (JSONException e) {
			// Printed and rethrown, so the caller still sees the failure.
			e.printStackTrace();
			throw e;
		}
	}

}
