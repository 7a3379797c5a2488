/*
 * Actions shared by TribuneController and TribuneAnnouncementsController, whose implementations
 * each start one async service call per action.
 */
package app.messages;

public interface TribuneActions {
	void sendText(String text);
	void openPlayer(int userId);
	void reload(int id);
	void open(int id);
	void invite(int userId);
}
