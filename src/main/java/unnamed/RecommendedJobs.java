package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * this class maintains the details related to the recommended jobs.
 * 
 */

public final class RecommendedJobs {

	private JSONArray recommendedJobs;

	private int totalJobCount;

	
	/**
	 * 
	 * 
	 * @return JSONArray
	 */
	public final JSONArray getRecommendedJobs() {
		return recommendedJobs;
	}

	/**
	 * 
	 * @return int
	 */
	public final int getTotalJobCount() {
		return totalJobCount;
	}

	/**
	 * Parse the job details.
	 * 
	 * @param jsonString
	 */
	public final void parse(String jsonString) throws Exception {
		// errorCode must be present and numeric even though its value is discarded. Any failure is
		// printed and rethrown.
		try {

			JSONObject json = new JSONObject(jsonString);

			recommendedJobs = json.getJSONArray("recommendedJobsList");
			totalJobCount = json.getInt("totalJobcount");
			json.getInt("errorCode");
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

}
