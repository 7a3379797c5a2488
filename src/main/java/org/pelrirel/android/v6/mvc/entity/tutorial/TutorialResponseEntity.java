package org.pelrirel.android.v6.mvc.entity.tutorial;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Reply to a tutorial step; its tutorial data comes in the global data.
 */
public class TutorialResponseEntity extends BaseEntity {
}
