/*
 * Decides whether a report is visible from its result status. Status 0, 6, 7, 8 or 9 hides it, and
 * missing details or result count as 0.
 */
package app.ui.helpers;

import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexResultEntity;

public class RalleNexChecker {

	public static boolean isReportVisible(RalleNexResultEntity details) {
		int comparer = 0;
		if (null != details && null != details.getResult()) {
			comparer = details.getResult().getStatus();
		}
		return 0 != comparer && 6 != comparer && 7 != comparer && 8 != comparer && 9 != comparer;
	}

}
