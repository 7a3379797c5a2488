package org.pelrirel.android.v6.mvc.entity.settings;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Model of the volume settings screen. The screen is opened locally, not from a server answer,
 * and reads the volumes from the stored settings, so the entity carries no fields of its own.
 */
public class VolumeSettingsEntity extends BaseEntity {

	private static final long serialVersionUID = 1L;

}
