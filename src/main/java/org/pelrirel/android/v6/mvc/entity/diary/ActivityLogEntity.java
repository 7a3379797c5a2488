/*
 * Holds a list of session log entries, each a login source string and a time string, behind a
 * setter and getter.
 */
package org.pelrirel.android.v6.mvc.entity.diary;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ActivityLogEntity extends BaseEntity {
    /**
     * The array passed to setSessionLogs is kept as given, not copied, and stays null until set.
     */
    private SessionLogsItem[] sessionLogs;

    public SessionLogsItem[] getSessionLogs() {
        return this.sessionLogs;
    }

    public void setSessionLogs(SessionLogsItem[] sessionLogs) {
        this.sessionLogs = sessionLogs;
    }

    public static class SessionLogsItem implements Serializable {
        private String lastLoginBy;
        private String time;

        public String getLastLoginBy() {
            return this.lastLoginBy;
        }

        public String getTime() {
            return this.time;
        }

        public void setLastLoginBy(String lastLoginBy) {
            this.lastLoginBy = lastLoginBy;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
