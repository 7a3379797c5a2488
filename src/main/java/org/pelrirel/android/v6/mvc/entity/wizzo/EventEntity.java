/*
 * Describes the events on offer together with a date string sent by the server. Each Event is a
 * serializable record holding a name, a type code and a subtype code. The outer entity keeps the
 * array it is given and returns that same array.
 */
package org.pelrirel.android.v6.mvc.entity.wizzo;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class EventEntity extends BaseEntity {

    private static final long serialVersionUID = -4090794069207440978L;

    public static class Event implements Serializable {

        private static final long serialVersionUID = -7553192075703684264L;

        private String name;
        private int subType;
        /**
         * The type can be set but this class offers no getter for it, unlike name and subType.
         */
        private int type;

        public void setName(String name) {
            this.name = name;
        }

        public void setSubType(int subType) {
            this.subType = subType;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public int getSubType() {
            return subType;
        }

    }

    private Event[] availableEvents;
    /**
     * Kept exactly as the string it was set to; nothing here parses it into a date.
     */
    private String serverDate;

    public Event[] getAvailableEvents() {
        return availableEvents;
    }

    public String getServerDate() {
        return serverDate;
    }

    public void setAvailableEvents(Event[] availableEvents) {
        this.availableEvents = availableEvents;
    }

    public void setServerDate(String serverDate) {
        this.serverDate = serverDate;
    }

}
