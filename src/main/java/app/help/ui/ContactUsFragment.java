/*
 * Contact form that sends the player's email, subject and body together with a device description
 * through ContactUsAsyncService. refreshContent prefills the email when the model reports it as
 * confirmed. The send button checks the email first, then requires a non-empty subject and body,
 * and only then sends. Two seconds after sending, ContactUsReloader closes the view.
 */
package app.help.ui;

import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.help.ContactUsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.contactus.ContactUsAsyncService;

import app.service.help.HelpTicketController;
import app.ui.list.AbstractView;
import app.ui.helpers.EmailValidator;
import app.ui.helpers.ScreenUtils;
import app.util.BundleFactory;

/**
 * ContactUs view.
 */
public class ContactUsFragment extends AbstractView<ContactUsEntity, HelpTicketController> {

    public EditText mailInput, subjectInput, bodyInput;
    public IOButton sendButton;

    @Override
    public int getLayoutId() {
        return R.layout.contact_us_view;
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.help_contact_us);
    }

    @Override
    public void initUi(View view) {
        mailInput = (EditText) view.findViewById(R.id.contact_us_mail_input);
        subjectInput = (EditText) view.findViewById(R.id.contact_us_subject_input);
        bodyInput = (EditText) view.findViewById(R.id.contact_us_mail_body_input);
        sendButton = (IOButton) view.findViewById(R.id.contact_us_send_btn);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // device description: manufacturer, model, OS version and screen size
                String model = BundleFactory.concat(Build.MANUFACTURER, " ", Build.MODEL);
                String androidVersion = Build.VERSION.RELEASE;
                // Appends the OS release and then the screen size, height before width; for
                // example release 12 on a 2400 by 1080 screen adds " 12 2400x1080".
                model = model + " " + androidVersion + " " + ScreenUtils.getScreenHeight(
                        getActivity()) + "x" + ScreenUtils.getScreenWidth(getActivity());
                String mail = mailInput.getText().toString();
                String subject = subjectInput.getText().toString();
                String body = bodyInput.getText().toString();
                // The email is checked first and takes focus when invalid; subject and body are
                // compared with "" without trimming, so whitespace-only text passes.
                if (!EmailValidator.isValidEmail(mail)) {
                    showErrorCode(R.string.confirm_new_email_failure_message);
                    mailInput.requestFocus();
                } else if (subject.equals("") || body.equals("")) {
                    showErrorCode(R.string.solbelia_invite_error_dialog);
                } else {
                    // The callback targets ContactUsFragment for the reply view.
                    AsyncServiceFactory.createAsyncService(ContactUsAsyncService.class,
                            new AsyncServiceCallbackForView(controller.callback, ContactUsFragment.class,
                                    null)).sendMail(model, mail, subject, body, null);
                    // The close is posted on a Handler for the current thread's Looper 2000 ms
                    // later and is not tied to the send's reply.
                    new Handler().postDelayed(new ContactUsReloader(ContactUsFragment.this), 2000);
                }
            }
        });
    }

    @Override
    public void refreshContent() {
        // A confirmed email is filled in and focus moves to the subject; otherwise focus goes to
        // the email field.
        if (model.isConfirmed()) {
            String email = model.getEmail();
            mailInput.setText(email);
            subjectInput.requestFocus();
        } else {
            mailInput.requestFocus();
        }
    }

    @Override
    public boolean canGoBack() {
        return false;
    }
}
