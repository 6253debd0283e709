package unnamed;

/**
 * this class maintains the details related to the recommended jobs.
 * 
 */

public final class RecommendedJobs {

	private JsonList recommendedJobs;

	private int totalJobCount;

	
	/**
	 * 
	 * 
	 * @return JsonList
	 */
	public final JsonList getRecommendedJobs() {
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
		try {

			JsonMap json = new JsonMap(jsonString);

			recommendedJobs = (JsonList) json.get("recommendedJobsList");
			totalJobCount = json.getInt("totalJobcount");
			json.getInt("errorCode");
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

}
