/*
 * Carries the PrivacyFragment to PasswordResultListener, which uses it to lock the view and start
 * data erasure.
 */
package app.privacy;

/**
 * Password result listener
 */
public class PasswordDialogCallback implements PasswordDialog.Callback {
    public final PrivacyFragment fragment;

    public PasswordDialogCallback(PrivacyFragment fragment) {
        this.fragment = fragment;
    }
}
