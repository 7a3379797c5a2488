/*
 * Gives war lists one getWars accessor that returns ResourcePair entries.
 */
package org.pelrirel.android.v6.mvc.entity.politics.wars;

import java.io.Serializable;

import app.model.reward.ResourcePair;

public interface IWarsEntity extends Serializable{
	ResourcePair[] getWars();
}
