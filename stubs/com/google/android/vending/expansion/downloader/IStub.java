// Stand-in for the APK expansion downloader library (not served by Maven Central): the client-side
// connection to the downloader service.
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.os.Messenger;

public interface IStub {
    Messenger getMessenger();

    void connect(Context c);

    void disconnect(Context c);
}
