/*
 * Shows a dialog that asks the player to choose a username and then registers it. Typing restarts
 * a two second timer whose runnable checks the length and asks the register user service about the
 * name. Results come back through callbacks into controller.updateListener, which
 * createContentView sets to this dialog, and arrive in onResult. Pressing register sends the same
 * lookup with a flag, and a free name then triggers the set name request. A successful
 * RegisterNewPlayerEntity result makes the dialog cancelable and runs positiveListener.
 */
package app.village.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import java.io.Serializable;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.CustomScrollView;
import org.pelrirel.android.v6.custom.view.group.TouchInterceptingRelativeLayout;
import org.pelrirel.android.v6.mvc.entity.Message;
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationUserEntity;
import org.pelrirel.android.v6.mvc.entity.login.register.RegisterNewPlayerEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.register.LoginRegistrationUserAsyncSevrvice;
import org.pelrirel.android.v6.mvc.service.login.register.RegisterUserAsyncService;

import app.analytics.AppsFlyerTracker;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.toast.ToastUtils;
import tutorial.TutorialDialogBase;

public class ForceRegisterDialog extends TutorialDialogBase implements HoldingsController.HoldingListener, TextWatcher {

    /**
     * Static, so it is shared by every instance: show does nothing while it is true, and only
     * onDismiss clears it.
     */
    public static boolean isShowing;
    /**
     * Prefills the input; after a valid register click it holds the chosen name, which is later
     * sent along with googleName.
     */
    public String username;
    public String googleName;
    public View.OnClickListener positiveListener;
    public EditText usernameInput;
    public Handler handler2;
    public TextView validateText;
    /**
     * Set by newInstance; the validation and register requests read controller.callback, so
     * instances need to come from newInstance.
     */
    public ForceRegisterController controller;
    public Runnable validateRunnable;

    /**
     * Holds updateListener and callback for the async callbacks; the private constructor means
     * only code inside ForceRegisterDialog can create one.
     */
    public static class ForceRegisterController extends BaseController {
        private ForceRegisterController() {
        }
    }

    /**
     * Handles LoginRegistrationUserEntity and RegisterNewPlayerEntity results; any other data, or
     * null, is ignored.
     */
    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object data, Bundle extras) {
        String validateMsg;
        if (data != null && data instanceof LoginRegistrationUserEntity) {
            Resources resources;
            // getResources throws IllegalStateException once the fragment is no longer attached;
            // the result is then dropped without touching the views.
            try {
                resources = getResources();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                resources = null;
            }
            if (resources == null) { return; }
            LoginRegistrationUserEntity entity = (LoginRegistrationUserEntity) data;
            boolean isRegister = false;
            if (extras != null) {
                isRegister = extras.getBoolean("is_user_register_clicked", false);
            }
            int red = resources.getColor(R.color.TextColorRed);
            boolean hasErrors = false;
            // A taken name shows the default taken text in red, unless the first server message
            // has type 3, in which case that message's text is shown instead; a free name hides
            // the hint.
            if (entity.isUsed()) {
                validateMsg = getString(R.string.login_user_validate_taken);
                if (entity.hasMessages() && entity.getMessages()[0].getType() == 3) {
                    validateMsg = entity.getMessages()[0].getText();
                }
                validateText.setText(validateMsg);
                validateText.setTextColor(red);
                validateText.setVisibility(View.VISIBLE);
                hasErrors = true;
            } else {
                validateText.setVisibility(View.INVISIBLE);
            }

            // Only a lookup started by the register button carries the flag, so the delayed check
            // never registers; with the flag and a free name, the stored username is sent together
            // with googleName.
            if (isRegister && !hasErrors) {
                LoginRegistrationUserAsyncSevrvice service = AsyncServiceFactory.createAsyncService(
                    LoginRegistrationUserAsyncSevrvice.class,
                    new LoginRegistrationCallback(controller, controller.callback, null));
                service.loadGoogleSetName(username, googleName);
            }
        } else if (data != null && data instanceof RegisterNewPlayerEntity) {
            RegisterNewPlayerEntity response = (RegisterNewPlayerEntity) data;
            // A result that is not successful leaves the dialog as it is.
            if (response.isSuccess()) {
                if (response.hasMessages()) {
                    Message msg = response.getMessages()[0];
                    ToastUtils.showToastSimple(PelriRelV6App.instance, msg.getText(), 1);
                }
                // Lets the player close the dialog by a back press or an outside touch; getDialog
                // can return null, hence the check.
                Dialog dialog = getDialog();
                if (dialog != null) {
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                }
                int index = ReleaseConfigurations.defaultIndex;
                ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
                if (store.equals(ReleaseConfigurations.Store.KINGDOMS)) {
                    AppsFlyerTracker.logEvent("username", null);
                }
                store.equals(ReleaseConfigurations.Store.GAME_OF_EMPERORS);
                // Called with a null view, so the listener cannot rely on its argument.
                positiveListener.onClick(null);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable editable) {
        // Debounce: each edit cancels the pending check and schedules a new one, so the lookup
        // runs only after 2000 ms without edits; typing a, b and c within one second yields a
        // single check for abc.
        handler2.removeCallbacks(validateRunnable);
        handler2.postDelayed(validateRunnable, 2000);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Hides the keyboard and cancels a pending check, so no lookup starts after the dialog is
        // gone, then clears the static flag so another instance can be shown.
        if (usernameInput != null) {
            Context context = usernameInput.getContext();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(usernameInput.getWindowToken(), 0);
        }
        if (handler2 != null && validateRunnable != null) {
            handler2.removeCallbacks(validateRunnable);
        }
        isShowing = false;
        Log.d("TEST", "onDismiss isShowed " + isShowing);
        super.onDismiss(dialog);
    }

    @Override
    public TouchInterceptingRelativeLayout createContentView(LayoutInflater inflater) {
        Log.d("TEST", "ForceRegisterGoogleDialog inflateDialogView");
        TouchInterceptingRelativeLayout view = (TouchInterceptingRelativeLayout) inflater
            .inflate(R.layout.guest_register_dialog, null);
        // Makes this dialog the target of both callbacks; without a controller, no result would
        // reach onResult.
        if (controller != null) {
            controller.updateListener = this;
        }
        handler2 = new Handler();
        validateRunnable = new Runnable() {
            @Override
            public void run() {
                String enteredName = usernameInput.getText().toString();
                // Names of 4 to 15 characters are looked up; shorter or longer ones show the red
                // length hint without a request, so abc shows the hint.
                if (enteredName.length() >= 4 && enteredName.length() <= 15) {
                    RegisterUserAsyncService registerService = AsyncServiceFactory.createAsyncService(RegisterUserAsyncService.class,
                        new RegisterUserCallback(controller, controller.callback, null));
                    registerService.loadUser(enteredName);
                } else {
                    validateText.setTextColor(getResources().getColor(R.color.TextColorRed));
                    validateText.setText(getString(R.string.login_username_validate));
                    validateText.setVisibility(View.VISIBLE);
                }
            }
        };
        Bundle arguments = getArguments();
        String message = arguments.getString("dialogMsg");
        validateText = (TextView) view.findViewById(R.id.user_validate);
        validateText.setVisibility(View.INVISIBLE);
        TextView registerText = (TextView) view.findViewById(R.id.dialog_msg);
        registerText.setGravity(Gravity.CENTER_HORIZONTAL);
        registerText.setText(message);
        validateText = (TextView) view.findViewById(R.id.user_validate);
        EditText username = (EditText) view.findViewById(R.id.register_username);
        usernameInput = username;
        usernameInput.setVisibility(View.VISIBLE);
        // The prefilled name is set before the watcher is added, so it does not schedule a check
        // by itself.
        usernameInput.setText(this.username);
        usernameInput.addTextChangedListener(this);
        // Caps the input at 15 characters, the same upper bound the checks use.
        InputFilter filter = new InputFilter.LengthFilter(15);
        InputFilter[] arr = { filter };
        usernameInput.setFilters(arr);
        CustomScrollView layout = (CustomScrollView) view.findViewById(R.id.dialog_guest_register_scrollview);
        layout.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        this.scrollView = layout;
        Button registerButton = (Button) view.findViewById(R.id.dialog_tutorial_register);
        registerButton.setText(R.string.register);
        registerButton.setBackgroundResource(R.drawable.button_green_selector);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click cancels any pending delayed check so it cannot race the register lookup;
                // a name outside 4 to 15 characters does nothing more.
                handler2.removeCallbacks(validateRunnable);
                String enteredName = usernameInput.getText().toString();
                if (enteredName.length() >= 4 && enteredName.length() <= 15) {
                    ForceRegisterDialog.this.username = enteredName;
                    handler2.removeCallbacks(validateRunnable);
                    Bundle bundle = new Bundle();
                    // This flag is what lets onResult go on to the set name request when the name
                    // is free.
                    bundle.putBoolean("is_user_register_clicked", true);
                    bundle.putString("org.pelrirel.android.v6.VIBER_GUEST_USERNAME", enteredName);
                    RegisterUserAsyncService service = AsyncServiceFactory.createAsyncService(RegisterUserAsyncService.class,
                        new RegisterUserCallback(controller, controller.callback, bundle));
                    service.loadUser(enteredName);
                }
            }
        });
        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        Log.d("TEST", "show isShowed " + isShowing);
        if (!isShowing) {
            isShowing = true;
            super.show(manager, tag);
        }
    }

    /**
     * Creates a configured dialog: msg becomes the dialogMsg argument, username prefills the
     * input, and clientID is stored as googleName, the value later sent with the chosen name.
     * cancelable controls whether the player can close the dialog until a registration succeeds.
     */
    public static ForceRegisterDialog newInstance(String msg, String username, String clientID, boolean cancelable, View.OnClickListener positiveListener) {
        ForceRegisterDialog fragment = new ForceRegisterDialog();
        Bundle args = new Bundle();
        args.putInt("positive_bnt_txt_id", R.string.guest_register);
        args.putInt("btn_background_res", R.drawable.button_green_selector);
        args.putBoolean("positive_bnt", true);
        args.putInt("title_txt_id", R.string.guest_register_dialog_title);
        args.putInt("layout_r_id_scrollable", R.layout.guest_register_dialog);
        args.putBoolean("dont_dismiss_onpause", true);
        args.putString("dialogMsg", msg);
        fragment.username = username;
        fragment.controller = new ForceRegisterController();
        fragment.positiveListener = positiveListener;
        fragment.setArguments(args);
        fragment.setCancelable(cancelable);
        fragment.googleName = clientID;
        fragment.setStyle(STYLE_NO_FRAME, R.style.TutorialDialog);
        Log.d("TEST", "ForceRegisterGoogleDialog getInstance");
        return fragment;
    }

}
