/*
 * A WorkManager worker that shows one notification from its input Data. A missing title, message
 * or sound becomes an empty string, and a missing noteId becomes 0. It then reports success.
 */
package org.pelrirel.android.v6.pushnotification;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.push.NotificationChannels;

public class OfflinePushWorker extends Worker {

    public OfflinePushWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Data data = getInputData();
        if (data != null) {
            String title = data.getString("title");
            if (title == null) title = "";
            String message = data.getString("message");
            if (message == null) message = "";
            // The default id here is 0, while the Firebase path defaults to 100.
            int noteId = data.getInt("noteId", 0);
            String sound = data.getString("sound");
            if (sound == null) sound = "";

            NotificationChannels.showNotification(title, message, noteId, sound, getApplicationContext());
        }
        
        // Success is returned whether or not any input was present, so WorkManager does not rerun
        // the work.
        return Result.success();
    }
}
