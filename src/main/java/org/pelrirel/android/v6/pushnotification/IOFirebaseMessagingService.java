/*
 * Receives Firebase Cloud Messaging messages and, when a message carries a data payload, turns its
 * title, message, noteId and sound entries into a local notification through NotificationChannels.
 * Messages with no data entries are ignored.
 */
package org.pelrirel.android.v6.pushnotification;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import app.push.NotificationChannels;

public class IOFirebaseMessagingService extends FirebaseMessagingService {

    @Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		// Check if data is included
        if (remoteMessage.getData().size() > 0) {

            String title;
            String message;
            // This id is used when the payload has no noteId. A noteId that is not numeric makes
            // Integer.parseInt throw NumberFormatException.
            int noteId = 100;
            String sound;

            Map<String, String> messageData = remoteMessage.getData();

            // Missing title or message keys are passed on as null, not as empty strings.
            title = messageData.get("title");
            message = messageData.get("message");

            String noteIdStr = messageData.get("noteId");
            if (noteIdStr != null)
                noteId = Integer.parseInt(noteIdStr);

            // A missing sound key is replaced by an empty string.
            if (messageData.containsKey("sound"))
                sound = messageData.get("sound");
            else
                sound = "";

            NotificationChannels.showNotification(title, message, noteId, sound, this);

        }
	}

}
