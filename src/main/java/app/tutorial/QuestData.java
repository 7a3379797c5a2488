/*
 * Holds the active quest's navigation values in one lazily created shared instance that callers
 * read and change directly.
 */
package app.tutorial;

public class QuestData {
    public int location;
    public int method;
    public int param;
    public String type;

    public static QuestData instance;

    public static QuestData getInstance() {
        if (instance == null) {
            instance = new QuestData();
        }
        return instance;
    }
}
