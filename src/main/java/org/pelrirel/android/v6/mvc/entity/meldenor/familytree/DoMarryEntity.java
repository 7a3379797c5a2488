package org.pelrirel.android.v6.mvc.entity.meldenor.familytree;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Reply to a marriage; only the common envelope.
 */
public class DoMarryEntity extends BaseEntity {
}
