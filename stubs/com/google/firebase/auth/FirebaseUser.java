// Stand-in for Firebase Authentication (not served by Maven Central): a signed-in Firebase user.
// The stand-in FirebaseAuth never signs anyone in, so none is ever made.
package com.google.firebase.auth;

public abstract class FirebaseUser {
}
