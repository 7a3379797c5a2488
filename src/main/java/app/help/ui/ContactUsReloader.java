/*
 * Runnable that ContactUsFragment posts after sending a message; when run, it closes that
 * fragment's current view.
 */
package app.help.ui;

public class ContactUsReloader implements Runnable {

    public final ContactUsFragment contactUs;

    public ContactUsReloader(ContactUsFragment contactUs) {
        this.contactUs = contactUs;
    }

    @Override
    public void run() {
        contactUs.closeCurrentView();
    }
}
