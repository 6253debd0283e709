/*
 * Fetches one page of recommended jobs from the service and turns the response into JobSummary
 * objects plus paging values. Totals are computed only for page 1 in mode 0 and kept in static
 * fields, so later page requests reuse the count from that call. The public static fields keep the
 * mode, page and token of the last request.
 */
package unnamed;

import java.util.Vector;

import m.tj.loader.AppLoader;

import org.json.JSONArray;
import org.json.JSONObject;


public final class RecommendedJobsLoader
{

    private static int totalResults = 0;
	private static int totalPages = 0;
	private static int pageEnd = 0;
	private static int pageWindow = 0;
	public static int mode = 0;
	public static int pageNo = 0;
	private static int modeFlag = 0;
	public static String token = "";
	private static String lastRequest = "";
	
	/**
	 * Returns an empty Vector when the first page has no jobs or any step throws; otherwise it
	 * returns four elements: the Vector of JobSummary, then pageWindow, modeFlag and totalResults
	 * as strings.
	 */
	public static Vector fetchRecommendedJobs(AppLoader loader, int mode, int pageNo, int pageSize, String srno) {
		Vector data = new Vector();
		Vector resultVec = new Vector();
		RecommendedJobsLoader.mode = mode;
		token = srno;
		RecommendedJobsLoader.pageNo = pageNo;
		try {
			String response = ServerRequestDialog.postWithDialog(loader, Resources.serviceUrl + "getRecommendedJobsSecure.html", "token=" + UrlEncoder.encode(srno) + "&source=TJMOB"
					+ "&pageNo=" + pageNo + "&resultSize=" + pageSize, true);
			// The logged request masks the token with *** while the body actually sent carries the
			// encoded token.
			System.out.println("Rec Jobs equest : "+Resources.serviceUrl+"getRecommendedJobsSecure.html?token="
					+ "***" + "&source=TJMOB" + "&pageNo=" + pageNo
					+ "&resultSize=" + pageSize);
			System.out.println("Rec Jobs Response : "+response);

			RecommendedJobs jobs = ParserFactory.createRecommendedJobs();
			jobs.parse(response);
			JSONArray list = jobs.getRecommendedJobs();
			if (mode != 0)
				modeFlag = 1;
			else
				modeFlag = 0;
			// Totals come from getTotalJobCount; a pageSize of zero here throws, is caught, and
			// gives an empty result.
			if (mode == 0 && pageNo == 1) {
				if (list.length() <= 0)
					return resultVec;
				list.getJSONObject(0);
				totalResults = jobs.getTotalJobCount();
				pageEnd = pageNo * pageSize;
				// Rounds up: 45 results with pageSize 10 give 5 pages, and 40 give 4.
				if (totalResults % pageSize > 0)
					totalPages = (totalResults / pageSize) + 1;
				else
					totalPages = totalResults / pageSize;

				// pageEnd is clamped, e.g. page 1 of size 10 with 7 results gives 7.
				if (pageEnd > totalResults)
					pageEnd = totalResults;
			}

			for (int i = 0; i < list.length(); i++) {
				JSONObject node = list.getJSONObject(i);
				JobSummary result = new JobSummary();
				result.parse(node.toString(0));
				data.addElement(result);
			}
			
			// Number of page links in the window, capped at 4: with mode 0, totalPages 5 gives 4,
			// 3 gives 3, 2 gives 2 and 1 gives 1. If no branch matches, e.g. totalPages 0, the
			// previous value is kept.
			if (totalPages > 2 + mode + 1)
				pageWindow = 4;
			else if (totalPages > 1 + mode + 1)
				pageWindow = 3;
			else if (totalPages > mode + 1)
				pageWindow = 2;
			else if (totalPages == mode + 1)
				pageWindow = 1;
			
			resultVec.addElement(data);
			resultVec.addElement(pageWindow + "");
			resultVec.addElement(modeFlag + "");
			resultVec.addElement(totalResults + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultVec;
	}

}
