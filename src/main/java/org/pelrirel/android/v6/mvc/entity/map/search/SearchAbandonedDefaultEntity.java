package org.pelrirel.android.v6.mvc.entity.map.search;

/**
 * Map search for abandoned holdings. Its answer has the layout of the players search and is read
 * by the same parser.
 */
public class SearchAbandonedDefaultEntity extends MapSearchPlayersEntity {
	private static final long serialVersionUID = 1L;
}
