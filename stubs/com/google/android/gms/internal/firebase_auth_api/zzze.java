// Stand-in for an internal class of Firebase Authentication (firebase-auth, not served by Maven
// Central): one enrolled phone factor as the auth backend reports it.
package com.google.android.gms.internal.firebase_auth_api;

public class zzze {
    public String phoneNumber;
    public String uid;
    public String displayName;
    public long enrollmentTimestamp;
}
