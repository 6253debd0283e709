/*
 * Runs a keyword search against the service and returns one page of JobSearchItem results with
 * paging values. The result has the same four-element layout as RecommendedJobsLoader, but here
 * mode 1 is the mode that computes totals. The response must be a JSON array whose first object
 * carries resultCount. Totals are kept in static fields from that page-1 call and reused for later
 * pages.
 */
package unnamed;

import java.util.Vector;

import m.tj.loader.AppLoader;

import org.json.JSONArray;
import org.json.JSONObject;


public final class SearchJobsLoader {

	private static int totalResults = 0;
	private static int totalPages = 0;
	private static int pageEnd = 0;
	private static int pageWindow = 0;
	public static int mode = 0;
	public static int pageNo = 0;
	private static int modeFlag = 0;
	public static String token = "";
	public static String keyword = "";
	/**
	 * Set to true when a search throws; this method never clears it, so it stays true after a
	 * later successful search.
	 */
	public static boolean searchFailed=false;

	public static Vector searchJobs(AppLoader loader, int jobMode, int currentPage, int pageSize, String srno,
			String searchString) {
		Vector data = new Vector();
		Vector resultVec = new Vector();
		mode = jobMode;
		token = srno;
		keyword = searchString;
		pageNo = currentPage;
		
		try {

			// %3D and %26 are the encoded = and &, so txtKeywords, ms and searchType travel inside
			// the single queryString value.
			String response = ServerRequestDialog.postWithDialog(loader, Resources.serviceUrl + "getSearchResult.html", "token=" + UrlEncoder.encode(srno) + "&source="
					+ "TJMOB" + "&pageNo=" + pageNo + "&resultSize=" + pageSize + "&queryString=txtKeywords%3D"
					+ UrlEncoder.encode(keyword) + "%26ms%3D2%26searchType%3Dtjmobile", true);
			
			System.out.println("Search REQUEST :: "+Resources.serviceUrl+"getSearchResult.html?"+ "token=" + "***" + "&source="
					+ "TJMOB" + "&pageNo=" + pageNo + "&resultSize=" + pageSize + "&queryString=txtKeywords%3D"
					+ UrlEncoder.encode(keyword) + "%26ms%3D2%26searchType%3Dtjmobile");

						System.out.println("Search RESPONSE :: "+response);

		     // Parsing as a JSONArray means a response that is not an array throws and ends in the
		     // catch with an empty result.
		     JSONArray list = new JSONArray(response);
			
			if (mode != 1)
				modeFlag = 1;
			else
				modeFlag = 0;
			if (mode == 1 && pageNo == 1) {
				
				if (list.length() <= 0)
					return resultVec;
				JSONObject checkjobno = list.getJSONObject(0);
					totalResults = checkjobno.getInt("resultCount");

				pageEnd = pageNo * pageSize;
				if (totalResults % pageSize > 0)
					totalPages = (totalResults / pageSize) + 1;
				else
					totalPages = totalResults / pageSize;

				if (pageEnd > totalResults)
					pageEnd = totalResults;
			}

			for (int i = 0; i < list.length(); i++) {
				JSONObject node = list.getJSONObject(i);
				JobSearchItem result = new JobSearchItem();
				result.parse(node.toString(0));
				data.addElement(result);
			}
			// With mode 1, totalPages above 3 gives 4, 3 gives 3, 2 gives 2 and 1 gives 1,
			// matching mode 0 in the recommended loader.
			if (totalPages > 2 + mode)
				pageWindow = 4;
			else if (totalPages > 1 + mode)
				pageWindow = 3;
			else if (totalPages > mode)
				pageWindow = 2;
			else if (totalPages == mode)
				pageWindow = 1;

			resultVec.addElement(data);
			resultVec.addElement(pageWindow + "");
			resultVec.addElement(modeFlag + "");
			resultVec.addElement(totalResults + "");
		} catch (Exception e) {
			searchFailed=true;
			e.printStackTrace();
		}

		return resultVec;
	}
	

}
