package org.pelrirel.android.v6.mvc.entity.missions.details;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Reply to cancelling a mission; only the common envelope.
 */
public class MissionCancelEntity extends BaseEntity {
}
