package org.pelrirel.android.v6.mvc.entity.ranking;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Model of the rankings menu. The menu is opened locally and lists fixed ranking categories, so
 * the entity carries no fields of its own.
 */
public class RankingHomeEntity extends BaseEntity {

	private static final long serialVersionUID = 1L;

}
