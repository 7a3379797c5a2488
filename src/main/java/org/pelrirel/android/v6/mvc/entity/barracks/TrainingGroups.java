/*
 * Holds three arrays of trainings, fixed at construction. Each group has a plain getter and an
 * Items getter that return the same array as is, so callers may use either, and a null group comes
 * back as null from both.
 */
package org.pelrirel.android.v6.mvc.entity.barracks;

import java.io.Serializable;

/**
 * The trainings of a barracks in three groups: waiting to start, started and completed. Any group
 * may be null.
 */
public final class TrainingGroups implements Serializable {
    private TrainingsItem[] pending;
    private TrainingsItem[] started;
    private TrainingsItem[] completed;

    public TrainingGroups(TrainingsItem[] pending, TrainingsItem[] started, TrainingsItem[] completed) {
        this.pending = pending;
        this.started = started;
        this.completed = completed;
    }

    public final TrainingsItem[] getPending() {
        return this.pending;
    }

    public final TrainingsItem[] getStarted() {
        return this.started;
    }

    public final TrainingsItem[] getCompleted() {
        return this.completed;
    }

    /**
     * These Items getters alias the three getters above.
     */
    public final TrainingsItem[] getPendingItems() {
        return this.pending;
    }

    public final TrainingsItem[] getStartedItems() {
        return this.started;
    }

    public final TrainingsItem[] getCompletedItems() {
        return this.completed;
    }
}
