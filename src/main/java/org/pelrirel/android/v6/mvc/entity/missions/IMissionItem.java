/*
 * Common contract for one mission row, exposing route, ids, type codes and flags, with setTimeLeft
 * as its only setter.
 */
package org.pelrirel.android.v6.mvc.entity.missions;

import java.io.Serializable;

public interface IMissionItem extends Serializable {
    String getTab();

    String getFrom();

    String getTo();

    int getDirection();

    int getId();

    int getType();

    boolean isHoldingDestroyed();

    int getTimeLeft();

    void setTimeLeft(int timeLeft);

    boolean isOwnMission();

    int getSubType();
}
