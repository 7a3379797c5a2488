package org.pelrirel.android.v6.mvc.entity.map.search;

/**
 * Map search for enemy rally points. Its answer has the layout of the alliance holdings search
 * and is read by the same parser.
 */
public class SearchRallyPointsEnemyEntity extends SearchHoldingsAllianceEntity {
	private static final long serialVersionUID = 1L;
}
