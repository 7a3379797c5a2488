/*
 * Lets the user change their username for a diamond price. refreshContent switches between two
 * states taken from the model. With rights, it shows the current name highlighted and a countdown.
 * Without rights, it hides that block and shows a status text instead. Typing schedules
 * UsernameValidationTask after a pause, and its server reply arrives in onResult, which sets the
 * error text and the free-name icon. The change button checks price, emptiness and that error
 * text, then opens a confirmation dialog whose positive button sends the request through
 * UsernameChangeResultListener.
 */
package app.ui.settings;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.DrawableSizeTextView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationUserEntity;
import org.pelrirel.android.v6.mvc.entity.settings.ChangeNameStatus;
import org.pelrirel.android.v6.mvc.entity.settings.ChangeUsernameEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.settings.ChangeUsernameService;
import org.pelrirel.android.v6.util.NumberUtils;

import app.animation.flash.AppUtils;
import app.countdown.CountdownManager;
import app.festivals.ConfirmSubscribeDialog;
import app.settings2.ChangeUsernameBundleCallback;
import app.settings2.SettingsModule;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.dialog.ButtonDialog;
import app.ui.list.AbstractView;

public final class ChangeUsernameFragment extends AbstractView<ChangeUsernameEntity, SettingsModule> implements View.OnClickListener,
		TextWatcher, HoldingsController.HoldingListener, CountdownManager.CountdownListener {

	public ConstraintLayout changeAvailableLayout;
	public LinearLayout currentLayout;
	public TextView noteInfo;
	public TextView infoText;
	public TextView priceText;
	public IOButton changeButton;
	public EditText usernameEditText;
	public ImageView nameFreeIcon;
	public TextView usernameValidateText;
	/**
	 * Created on the first refresh with rights and reused by later refreshes; reset in
	 * onDestroyView.
	 */
	public CountdownManager countDownTimer;

	public Handler handler;
	/**
	 * Posted on the main-thread handler by afterTextChanged and removed again on every edit and in
	 * onDestroyView.
	 */
	public Runnable validateTask;

	@Override
	public int getLayoutId() {
		return R.layout.view_change_username;
	}

	@Override
	public void initUi(View rootView) {
		// Each lookup tolerates a null root by leaving its field null, and later code null-checks
		// every view before using it.
		changeAvailableLayout = rootView == null ? null : rootView.findViewById(R.id.change_available_layout);
		currentLayout = rootView == null ? null : rootView.findViewById(R.id.current_layout);
		noteInfo = rootView == null ? null : rootView.findViewById(R.id.note_info);
		infoText = rootView == null ? null : rootView.findViewById(R.id.info);
		priceText = rootView == null ? null : rootView.findViewById(R.id.change_price);
		changeButton = rootView == null ? null : rootView.findViewById(R.id.change_button);
		if (changeButton != null) {
			changeButton.setOnClickListener(this);
		}
		usernameValidateText = rootView == null ? null : rootView.findViewById(R.id.username_validate);
		usernameEditText = rootView == null ? null : rootView.findViewById(R.id.username_edit_text);
		if (usernameEditText != null) {
			usernameEditText.addTextChangedListener(this);
		}
		nameFreeIcon = rootView == null ? null : rootView.findViewById(R.id.name_free_icon);

		// The field accepts up to 16 characters, while UsernameValidationTask accepts names of
		// only 4 to 15 characters.
		int length = 16;
		InputFilter[] filterArray = new InputFilter[1];
		InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(length);
		filterArray[0] = lengthFilter;
		if (usernameEditText != null) {
			usernameEditText.setFilters(filterArray);
		}

		// The username is validated shortly after typing stops
		Looper looper = Looper.getMainLooper();
		handler = new Handler(looper);
		validateTask = new UsernameValidationTask(this);
		controller.updateListener = this;
	}

	@Override
	public void refreshContent() {
		// Reads model without a null check, so a model must be present whenever this runs.
		if (model.getHasRights()) {
			String rightsFormat = getString(R.string.change_name_description);
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rightsFormat, "getString(R.string.change_name_description)");
			String pattern = model.getCurrentUsername();
			Object[] username = new Object[]{pattern};
			Object[] args = username;
			// The current username is the only format argument; Arrays.copyOf just copies the
			// one-element array.
			String formatted = String.format(rightsFormat, Arrays.copyOf(args, 1));
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
			SpannableString string = new SpannableString(formatted);
			ForegroundColorSpan blueColor = new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color
					.TextColorWhite));
			String usernameSequence = pattern == null ? "" : pattern;
			// Highlights the current username inside the description
			int startIndex = kotlin.text.StringsKt.indexOf(formatted, usernameSequence, 0, false);
			int index = kotlin.text.StringsKt.indexOf(formatted, usernameSequence, 0, false);
			String currentUsername = model.getCurrentUsername();
			int length = index + (currentUsername == null ? 0 : currentUsername.length());
			int flag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
			string.setSpan(blueColor, startIndex, length, flag);
			TextView currentNameTxt = null;
			if (currentLayout != null) {
				currentNameTxt = currentLayout.findViewById(R.id.current_name_info);
			}
			if (currentNameTxt != null) {
				currentNameTxt.setText(string);
			}
			TextView timeLeftMsgText = null;
			if (changeAvailableLayout != null) {
				timeLeftMsgText = changeAvailableLayout.findViewById(R.id.time_left_msg);
			}
			if (timeLeftMsgText != null) {
				timeLeftMsgText.setText(getString(R.string.change_name_availability));
			}

			// The timer is built once with days shown, and later refreshes reset it before adding
			// the new entry.
			if (countDownTimer != null) {
				countDownTimer.reset();
			} else {
				CountdownManager timer = new CountdownManager(this);
				timer.showDays = true;
				countDownTimer = timer;
			}
			DrawableSizeTextView timeForChangeText = null;
			if (changeAvailableLayout != null) {
				timeForChangeText = changeAvailableLayout.findViewById(R.id.time_for_change);
			}
			// The model value is multiplied by 1000 before it enters the countdown entry, so 3600
			// becomes 3600000.
			long timeLeftToChange = (model.getTimeLeftToChangeUsername() * 1000L);
			// If the countdown view is missing, id 0 is used with a null view.
			int timeForChangeTextId = timeForChangeText == null ? 0 : timeForChangeText.getId();
			CountdownManager.Entry2 countDownEntry = new CountdownManager.Entry2(timeLeftToChange, timeForChangeTextId, timeForChangeText);
			if (countDownTimer != null) {
				countDownTimer.addEntry(countDownEntry);
			}

			if (noteInfo != null) {
				noteInfo.setText(getString(R.string.change_name_notice));
			}
			if (changeAvailableLayout != null) {
				changeAvailableLayout.setVisibility(View.VISIBLE);
			}

			if (infoText != null) {
				infoText.setVisibility(View.GONE);
			}
		} else {
			// Statuses -1 and 2 set deniedCondition, which forces acceptedCondition, so -1, 2 and
			// 1 all show the unavailable text. Status 0 shows the request-sent text. Null or any
			// other status leaves infoText unchanged but still makes it visible.
			Integer changeNameStatus = model.getChangeNameStatus();
			boolean deniedCondition = false;
			if (changeNameStatus != null && changeNameStatus == -1) {
				deniedCondition = true;
			} else {
				deniedCondition = ChangeNameStatus.DENIED != null && changeNameStatus != null && changeNameStatus == 2;
			}
			boolean acceptedCondition = false;
			if (deniedCondition) {
				acceptedCondition = true;
			} else {
				acceptedCondition = ChangeNameStatus.ACCEPTED != null && changeNameStatus != null && changeNameStatus == 1;
			}
			if (acceptedCondition) {
				if (infoText != null) {
					infoText.setText(getString(R.string.change_name_unavailable));
				}
			} else {
				boolean waitingCondition = false;
				if (ChangeNameStatus.WAITING_APPROVAL != null && changeNameStatus != null && changeNameStatus == 0) {
					waitingCondition = true;
				}
				if (waitingCondition) {
					if (infoText != null) {
						infoText.setText(getString(R.string.change_name_request_sent));
					}
				}
			}

			if (changeAvailableLayout != null) {
				changeAvailableLayout.setVisibility(View.GONE);
			}
			if (infoText != null) {
				infoText.setVisibility(View.VISIBLE);
			}
		}
		// The price is written in both branches, from the model's diamond price.
		if (priceText != null) {
			priceText.setText(NumberUtils.formatObject(Integer.valueOf(model.getDiamondsPrice())));
		}
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public String getTitle() {
		String pattern = getString(R.string.settings_change_username);
	    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pattern, "getString(R.string.settings_change_username)");
	    return pattern;
	}

	@Override
	public void onClick(View view) {
		Integer id = null;
		if (view != null) {
			id = view.getId();
		}
		if (id != null && id == R.id.change_button) {
			long availableDiamonds = model.getAvailableDiamonds();
			int diamondsPrice = model.getDiamondsPrice();
			boolean canChange = false;
			// The change may go ahead when the price is at most the available diamonds. A price of
			// 500 passes with 500 diamonds, while 499 diamonds opens the not-enough dialog.
			if (diamondsPrice > availableDiamonds) {
				canChange = false;
			} else {
				canChange = true;
			}
			if (!canChange) {
				showNotEnoughDiamondsDialog(availableDiamonds, diamondsPrice);
			} else {
				boolean emptyUsername = String.valueOf(usernameEditText == null ? null : usernameEditText.getText()).length() == 0;
				if (emptyUsername) {
					String message = getString(R.string.empty_username_msg);
				    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.empty_username_msg)");
					showMessageDialog(message);
				} else {
					boolean errorVisible = false;

					if (usernameValidateText != null) {
						errorVisible = usernameValidateText.getVisibility() == View.VISIBLE;
					}

					// If the last validation left its error text visible, that text is shown as
					// the message instead of continuing with the change.
					if (errorVisible) {
						CharSequence errorText = null;
						if (usernameValidateText != null) {
							errorText = usernameValidateText.getText();
						}
						String message = String.valueOf(errorText);
						showMessageDialog(message);
					} else {
						String message = getString(R.string.change_name_confirmation_msg);
					    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.change_name_confirmation_msg)");
						CharSequence current = model.getCurrentUsername();
						CharSequence editable = null;
						if (usernameEditText != null) {
							editable = usernameEditText.getText();
						}
						CharSequence changePoorText = String.valueOf(editable);
						Object[] textArgs = new Object[]{current, changePoorText};
						Object[] args = textArgs;
						// The confirmation text takes the current name first and the new name
						// second.
						String formattedText = String.format(message, Arrays.copyOf(args, 2));
					    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(formattedText, "format(format, *args)");

						CharSequence newUsername = null;
						if (usernameEditText != null) {
							newUsername = usernameEditText.getText();
						}
						String newUsernameString = String.valueOf(newUsername);

						Bundle confirmationDialogArgs = ConfirmSubscribeDialog.createArguments(formattedText, 0);
						// The new name is stored under the key that UsernameChangeResultListener
						// reads from the result bundle.
						confirmationDialogArgs.putString("new_username", newUsernameString);

						ButtonDialog dialog = AppUtils.createDialogFragmentWithListener(ConfirmSubscribeDialog.class, confirmationDialogArgs, new UsernameChangeResultListener(this));
					    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dialog, "createDialog(ConfirmationDialog::class.java, confirmationDialogArgs\n        ) { _, resultBundle, viewId ->\n            when (viewId) {\n                BaseDialog.BUTTON_POSITIVE -> {\n                    controller.changeUsername(resultBundle.getString(NEW_USERNAME, \"\"))\n                }\n            }\n        }");
						// Whatever button closes the confirmation, this listener re-enables the
						// layout.
						dialog.dismissListeners.add(new CancelDialogListener(this));
						dialog.show(getCallbackFragmentManager(), "confirmationDialog");
					}
				}
			}
		}
	}

	@Override
	public <E extends Serializable, C extends ViewController> void onResult(Object model, Bundle extra) {
		// Only LoginRegistrationUserEntity results are handled. A taken name shows the first
		// server message if its type is 3, and a default string otherwise. A free name hides the
		// error and makes the icon fully opaque.
		if (model != null) {
			if (model instanceof LoginRegistrationUserEntity) {
				boolean usernameUsed = ((LoginRegistrationUserEntity) model).isUsed();
				boolean hasError = false;
				String errorMessage = null;
				if (usernameUsed) {
					if (((LoginRegistrationUserEntity) model).hasMessages() && ((LoginRegistrationUserEntity) model).getMessages()[0].getType() == 3) {
						errorMessage = ((LoginRegistrationUserEntity) model).getMessages()[0].getText();
					} else {
						errorMessage = getString(R.string.login_user_validate_taken);
					}
					if (usernameValidateText != null) {
						usernameValidateText.setText(errorMessage);
					}
					if (usernameValidateText != null) {
						usernameValidateText.setVisibility(View.VISIBLE);
					}
					hasError = true;
				} else {
					if (usernameValidateText != null) {
						usernameValidateText.setVisibility(View.INVISIBLE);
					}
				}
				if (!hasError) {
					if (nameFreeIcon != null) {
						nameFreeIcon.setAlpha(1.0f);
					}
				} else {
					if (nameFreeIcon != null) {
						nameFreeIcon.setAlpha(0.5f);
					}
				}
			}
		}
	}

	public final void showMessageDialog(String messageText) {
		String message = messageText;

		ButtonDialog dialog = AppUtils.newMessageDialog(4, message, null);

		// Re-enables the layout once the notice closes.
		NoticeDismissListener listener = new NoticeDismissListener(this);

		dialog.dismissListeners.add(listener);

		dialog.show(getCallbackFragmentManager(), "notice_dialog");
	}

	public final void handleDismiss() {
		enableLayout();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		Handler local = handler;
		if (local != null) {
			Runnable validatify = validateTask;
			if (validatify != null) {
				// Each edit removes the pending task and reposts it 1500 ms later, so validation
				// runs only after 1.5 seconds without further typing.
				local.removeCallbacks(validatify);
				local.postDelayed(validatify, 1500L);
			}
		}
	}

	@Override
	public void onCountdownFinished(int id) {
		// When the countdown ends, the change-username data is requested again, passing this
		// screen's params and the controller's callback.
		SettingsModule controller = this.controller;
		Bundle viewParams = params;
	    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewParams, "params");
		Objects.requireNonNull(controller);
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewParams, "bundle");
		ViewController.Callback callback = controller.callback;
		AsyncServiceFactory.createAsyncService(ChangeUsernameService.class,
				new ChangeUsernameBundleCallback(viewParams, callback)).loadChangeUsername();
	}

	@Override
	public void onDestroyView() {
		// Resets the countdown and drops any pending validation run before the views are
		// destroyed.
		CountdownManager manager = countDownTimer;
		if (manager != null) {
			CountdownManager local = countDownTimer;
			if (local != null) {
				local.reset();
			}
		}
		if (handler != null && validateTask != null) {
			handler.removeCallbacks(validateTask);
		}
		super.onDestroyView();
	}
}
