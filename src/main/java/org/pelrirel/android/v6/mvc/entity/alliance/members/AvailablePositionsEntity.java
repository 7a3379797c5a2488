/*
 * Carries a list of positions, each an int id with a name, as a plain holder; the array is set and
 * read back by reference with no checks and stays null until setAvailablePositions is called.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.members;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AvailablePositionsEntity extends BaseEntity {

    private static final long serialVersionUID = -3421999054312350730L;
    private AvailablePositionsItem[] availablePositions;

    public AvailablePositionsItem[] getAvailablePositions() {
        return availablePositions;
    }

    public static class AvailablePositionsItem implements Serializable {
        private static final long serialVersionUID = 144231998998088757L;

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Defaults to 0 until set, so an unset item cannot be told apart from one whose id really
         * is 0.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public void setAvailablePositions(AvailablePositionsItem[] availablePositions) {
        this.availablePositions = availablePositions;
    }
}
