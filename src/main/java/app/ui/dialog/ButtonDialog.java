/*
 * Builds a framed game dialog from its argument Bundle. onCreateView reads an optional title, icon
 * and message, up to three standard buttons (ids 111, 112 and 113), any subclass extra buttons, a
 * check box and inserted layouts, then calls the onViewInflated hook so subclasses can finish the
 * view. Clicks go to onClick, which plays a sound, passes getResult() to the ButtonListener and
 * dismisses for the standard ids. Dismiss and cancel notify the DismissListener set once per
 * resume, guarded by dismissNotified. The dialog dismisses itself in onPause unless told not to,
 * and its window stays unfocusable until shown so it can copy the activity's system UI flags.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.drasato.pocketkingdom.R;

import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ScreenUtils;
import app.ui.helpers.ViewUtils;
import app.ui.listeners.ClickListenerSet;

import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.SizeLimitedRelativeLayout;
import org.pelrirel.android.v6.custom.view.SoundButton;
import org.pelrirel.android.v6.custom.view.SoundFxComponent;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;

public class ButtonDialog extends TransparentDialogFragment implements View.OnClickListener {
    /**
     * Set in setupButtons and left null when no frame is built; applyContentPadding only touches
     * it when contentView exists, and both are set in the same branch.
     */
    public TwoColumnsLayout buttonsContainer;
    /**
     * A set, so registering the same listener twice has no effect, and notification order is not
     * registration order.
     */
    public Set<DismissListener> dismissListeners = new HashSet<>();
    /**
     * Buttons in layout order: positive, negative and neutral (each only if requested), then any
     * extras. Index 0 is the button that button_enabled and the check box control.
     */
    public List<Button> buttons = new ArrayList<>();
    /**
     * Created anew in every onCreateView; onClick plays it, so clicks rely on the view having been
     * created.
     */
    public SoundFxComponent soundFx;
    public android.view.View divider;
    public SoundButton positiveButton;
    /**
     * Returned by the base getResult. Nothing here assigns it, so it stays null unless it is set
     * from outside or getResult is overridden.
     */
    public Bundle result;
    /**
     * True between onResume and onDetach.
     */
    public boolean resumed = false;
    /**
     * Keeps listeners from hearing twice when a cancel is followed by a dismiss; reset in
     * onResume.
     */
    public boolean dismissNotified = false;
    public TextView titleView;
    /**
     * When null, the standard buttons just dismiss and other ids only play the sound.
     */
    public ButtonListener listener;
    public Bundle args;
    /**
     * Static, so it is computed once from the first framed dialog's getHeightRatio and then shared
     * by every instance and subclass. A subclass with a different ratio created later still gets
     * the cached value.
     */
    public static int maxHeightPx;

    public SizeLimitedRelativeLayout rootLayout;
    public android.view.View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies AppTheme to the host activity, not just the dialog, and this runs before
        // onCreateView inflates anything.
        getActivity().setTheme(R.style.AppTheme);
    }

    public int getLayoutResId() {
        return R.layout.base_dialog_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        args = getArguments();
        // With no arguments, or with a no_frame key, the whole frame is skipped: rootLayout stays
        // null, null is returned as the view and onViewInflated is not called.
        if (args != null && !args.containsKey("no_frame")) {
            rootLayout = (SizeLimitedRelativeLayout) inflater.inflate(getLayoutResId(), container, false);


            // Example: a 1920 px tall screen with the default 0.75 ratio caches 1440. The limit is
            // applied only on tablets.
            if (maxHeightPx == 0) {
                float displayHeightPx = ScreenUtils.getScreenHeight(getActivity());
                maxHeightPx = (int) (displayHeightPx * getHeightRatio());
            }
            if (ScreenUtils.isTablet(getActivity())) {
                rootLayout.setMaxHeightPx(maxHeightPx);
            }
            rootLayout.requestLayout();


            contentView = rootLayout.findViewById(R.id.dialog_content);

            int i = R.id.div2;
            divider = rootLayout.findViewById(i);

            // Either a literal title or a resource id counts as a title. With neither a title nor
            // an icon, the title row is made INVISIBLE, so it still keeps its space.
            boolean isIconSet = args.containsKey("icon_r_id");
            boolean isTitleSet = args.containsKey("title_txt_id") || args.containsKey("title_txt");

            View titleLayout = rootLayout.findViewById(R.id.title_layout);
            if (isIconSet || isTitleSet) {

                if (isIconSet) {
                    ImageView titleIcon = (ImageView) rootLayout.findViewById(R.id.title_icon);
                    int icon = args.getInt("icon_r_id");
                    titleIcon.setImageResource(icon);
                    titleIcon.setVisibility(android.view.View.VISIBLE);
                }
                if (!isTitleSet) {
                    if (!isIconSet) {
                        titleLayout.setPadding(0, -(int) getResources().getDimension(R.dimen.dp5), 0, -(int) getResources().getDimension(R.dimen.dp5));
                    }
                } else {
                    titleView = (TextView) rootLayout.findViewById(R.id.title_text);
                    if (args.containsKey("title_color_r_id")) {
                        titleView.setTextColor(getResources().getColor(args.getInt("title_color_r_id")));
                    }
                    setTextFromArgs(titleView, "title_txt", "title_txt_id");
                }
            } else {
                titleLayout.setVisibility(android.view.View.INVISIBLE);
            }

            final TextView messageView = (TextView) rootLayout.findViewById(R.id.dialog_message);

            // Without message text, the whole message container is GONE and takes no space.
            if (args.containsKey("msg_txt") || args.containsKey("msg_txt_id")) {
                setTextFromArgs(messageView, "msg_txt", "msg_txt_id");
            } else {
                View messageContainer = rootLayout.findViewById(R.id.dialog_message_container);
                messageContainer.setVisibility(View.GONE);
            }

            // Each standard button is added only when its flag key is present. Missing text falls
            // back to the yes, no or close string. A positive btn_background_res applies to the
            // positive and neutral buttons.
            if (args.containsKey("positive_bnt")) {
                String posTxt = getStringArg("positive_bnt_txt", "positive_bnt_txt_id");
                if (posTxt == null) {
                    posTxt = getString(R.string.ui_yes);
                }

                int backgroundRes = 0;
                if (args.containsKey("btn_background_res")) {
                    backgroundRes = args.getInt("btn_background_res");
                }

                positiveButton = createButton(111);
                positiveButton.setEnabled(true);
                positiveButton.setText(posTxt);
                if (backgroundRes > 0) {
                    positiveButton.setBackgroundResource(backgroundRes);
                }

                if (args.containsKey("positive_button_sound_res_id")) {
                    positiveButton.setSoundResId(args.getInt("positive_button_sound_res_id"));
                }

                buttons.add(positiveButton);
            }

            if (args.containsKey("negative_bnt")) {
                String negTxt = getStringArg("negative_btn_txt", "negative_btn_txt_id");
                if (negTxt == null) {
                    negTxt = getString(R.string.ui_no);
                }

                // The negative button is always enabled and keeps the default background.
                SoundButton negativeButton = createButtonWithText(negTxt, 112, true, null);
                if (args.containsKey("negative_button_sound_res_id")) {
                    negativeButton.setSoundResId(args.getInt("negative_button_sound_res_id"));
                }

                buttons.add(negativeButton);
            }

            if (args.containsKey("neutral_btn")) {
                String neuTxt = getStringArg("neutral_btn_txt", "neutral_btn_txt_id");
                if (neuTxt == null) {
                    neuTxt = getString(R.string.close);
                }

                int backgroundRes = 0;
                if (args.containsKey("btn_background_res")) {
                    backgroundRes = args.getInt("btn_background_res");
                }

                SoundButton neutralButton = createButton(113);
                neutralButton.setEnabled(true);
                neutralButton.setText(neuTxt);
                if (backgroundRes > 0) {
                    neutralButton.setBackgroundResource(backgroundRes);
                }

                buttons.add(neutralButton);
            }

            // The close icon is optional in the layout. It dismisses through DismissClickListener
            // rather than onClick, so it plays no sound and does not call the ButtonListener.
            ImageButton closeButton = (ImageButton) rootLayout.findViewById(R.id.close_ib);
            if (closeButton != null) {
                closeButton.setOnClickListener(new DismissClickListener(this));
            }

            // Runs after the standard buttons are in the list, so extras are appended after them.
            setupButtons();

            CheckBox checkBox = (CheckBox) rootLayout.findViewById(R.id.dialog_check_box);
            int releaseConfig = ReleaseConfigurations.defaultIndex;
            ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
            if (store.equals(store) && checkBox != null) {
                // button_enabled and the check box both act on buttons.get(0), so both need at
                // least one button.
                if (args.containsKey("button_enabled")) {
                    boolean enable = args.getBoolean("button_enabled");
                    buttons.get(0).setEnabled(enable);
                }

                if (args.containsKey("check_box_text")) {
                    // In right-to-left locales the check box selector drawable is placed on the
                    // right.
                    if (LocaleHelper.isRtl) {
                        checkBox.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checkbox_selector, 0);
                    }
                    checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this));
                    checkBox.setText(args.getString("check_box_text"));
                    checkBox.setVisibility(View.VISIBLE);
                } else {
                    checkBox.setVisibility(View.GONE);
                }
            }
            // Runs after setupButtons so that extra buttons count toward the empty check.
            hideDividerIfNoButtons();

            // layout_r_id goes into view_to_insert and layout_r_id_scrollable into
            // view_to_insert_non_scrollable. Each inserted view fills the width, wraps its height
            // and makes its container visible.
            if (args.containsKey("layout_r_id")) {
                View viewToInsert = LayoutInflater.from(getActivity()).inflate(args.getInt("layout_r_id"), null);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                viewToInsert.setLayoutParams(layoutParams);
                ViewGroup containerLayout = (ViewGroup) rootLayout.findViewById(R.id.view_to_insert);
                containerLayout.addView(viewToInsert);
                containerLayout.setVisibility(View.VISIBLE);
            }
            if (args.containsKey("layout_r_id_scrollable")) {
                View viewToInsert = LayoutInflater.from(getActivity()).inflate(args.getInt("layout_r_id_scrollable"), null);
                ViewGroup containerLayout = (ViewGroup) rootLayout.findViewById(R.id.view_to_insert_non_scrollable);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                viewToInsert.setLayoutParams(layoutParams);
                containerLayout.addView(viewToInsert);
                containerLayout.setVisibility(View.VISIBLE);
            }
            // Subclass hook, called once every argument-driven view exists.
            onViewInflated(rootLayout);
        }

        // Applied even when no frame is built.
        if (args != null && args.containsKey("canceable")) {
            setCancelable(args.getBoolean("canceable"));
        }

        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                // Dims the activity behind the dialog to 0.55 on the 0 to 1 dim scale.
                getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getDialog().getWindow().setDimAmount(0.55f);
            }
        }

        soundFx = new SoundFxComponent(getActivity(), null);

        if (rootLayout != null) {
            rootLayout.requestLayout();
            rootLayout.invalidate();
        }
        return rootLayout;
    }

    /**
     * Skips null entries, which the HashSet can hold.
     */
    public final void notifyDismissListeners(DialogInterface dialog) {
        for (DismissListener listener : this.dismissListeners) {
            if (listener != null) {
                listener.onDismissOrCancel(dialog);
            }
        }
    }

    /**
     * Returns false when the listener is already registered.
     */
    public boolean addDismissListener(DismissListener listener) {
        return this.dismissListeners.add(listener);
    }

    /**
     * Returns false when the listener was not registered.
     */
    public boolean removeDismissListener(DismissListener listener) {
        return this.dismissListeners.remove(listener);
    }

    /**
     * Subclass hook; null means no extra buttons.
     */
    public List<Button> getExtraButtons() {
        return null;
    }

    /**
     * A literal string under the first key wins over a resource id under the second. Returns null
     * when neither key exists, and callers turn that null into a default label.
     */
    public final String getStringArg(String string, String stringId) {
        if (args.containsKey(string)) {
            return args.getString(string);
        } else if (args.containsKey(stringId)) {
            return getString(args.getInt(stringId));
        }
        return null;
    }

    public void setupButtons() {
        List<Button> extraButtons = getExtraButtons();
        if (extraButtons != null) {
            SoundButton extraButton;
            for (Button button : extraButtons) {
                // A fresh SoundButton is built from each template's text, id and enabled state.
                // The templates themselves never enter the layout, and clicks on the copies reach
                // onClick with the template's id.
                extraButton = createButtonWithText(button.getText().toString(), button.getId(), button.isEnabled(), button.getBackground());
                buttons.add(extraButton);
            }
        }
        // Needs rootLayout, so it is only called while the frame is being built.
        buttonsContainer = (TwoColumnsLayout) rootLayout.findViewById(R.id.buttons_container);
        buttonsContainer.setViews(buttons);
    }

    public void setDividerVisibility(int visibility) {
        rootLayout.findViewById(R.id.div2).setVisibility(visibility);
    }

    /**
     * The listener set is also stored under the LISTENER_KEY tag so code holding the button can
     * reach it.
     */
    public final SoundButton createButton(final int id) {
        SoundButton button = new SoundButton(getActivity());
        button.setId(id);
        final ClickListenerSet listenerSet = new ClickListenerSet(this);
        button.setOnClickListener(listenerSet);
        button.setTag(R.id.LISTENER_KEY, listenerSet);
        return button;
    }

    @Override
    public void onClick(View v) {
        soundFx.playSound();
        if (listener == null) {
            // Without a listener, only the standard ids dismiss; extra buttons do nothing beyond
            // the sound.
            if (v.getId() == 111 || v.getId() == 112 || v.getId() == 113) {
                dismiss();
            }
            return;
        }

        // getResult is read before dismiss, while subclass views still hold their values. Extra
        // button ids get the callback but leave the dialog open.
        switch (v.getId()) {
            case 111:
            case 112:
            case 113:
                listener.onButtonClick(this, getResult(), v.getId());
                dismiss();
                break;
            default:
                listener.onButtonClick(this, getResult(), v.getId());
                break;
        }

    }

    public void onViewInflated(View rootLayout) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only listeners that also implement ViewCreatedListener receive the created view.
        if (listener != null && listener instanceof ViewCreatedListener) {
            ((ViewCreatedListener) listener).onDialogViewCreated(this, view);
        }
    }

    /**
     * Only acts when the frame was built. It clears the content padding and passes the dp25 margin
     * as the first, third and fourth margin arguments for the buttons container, and as the first
     * and third for the divider. Integer.MAX_VALUE is passed for the rest.
     */
    public void applyContentPadding() {
        if (contentView != null) {
            contentView.setPadding(0, 0, 0, 0);
            int margin = getResources().getDimensionPixelOffset(R.dimen.dp25);
            int max = Integer.MAX_VALUE;

            ViewUtils.setMarginsKeepDefaults(buttonsContainer, margin, max, margin, margin);
            ViewUtils.setMarginsKeepDefaults(divider, margin, max, margin, max);
        }

    }

    public SoundButton createButtonWithText(String text, int id, boolean enabled, Drawable background) {
        SoundButton btn = createButton(id);
        btn.setEnabled(enabled);
        btn.setText(text);
        return btn;
    }

    /**
     * Uses the same precedence as getStringArg; with neither key present, the view keeps its
     * current text.
     */
    public final void setTextFromArgs(TextView textView, String capt, String capt_id) {
        if (args.containsKey(capt)) {
            textView.setText(args.getString(capt));
        } else if (args.containsKey(capt_id)) {
            textView.setText(args.getInt(capt_id));
        }
    }

    /**
     * Subclasses override this to build the Bundle handed to ButtonListener.onButtonClick.
     */
    public Bundle getResult() {
        return result;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Android calls onCancel and then onDismiss for a cancel, so this flag makes listeners
        // hear about it once.
        if (!dismissNotified) {
            notifyDismissListeners(dialog);
            dismissNotified = true;
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        if (!dismissNotified) {
            notifyDismissListeners(dialog);
            dismissNotified = true;
        }
        super.onCancel(dialog);
    }

    @Override
    public void onPause() {
        // Dismisses on every pause unless dont_dismiss_onpause is set, and never when there are no
        // arguments. The state-loss variant lets this run after state is saved, and an
        // IllegalStateException is only printed.
        if (args != null && !args.containsKey("dont_dismiss_onpause")) {
            try {
                dismissAllowingStateLoss();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        super.onPause();
    }

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Set before the window is shown so showing it does not take focus; the show listener
        // below removes the flag afterwards.
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface shownDialog) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // Show the same system UI as the activity, then clear FLAG_NOT_FOCUSABLE
                    if (ButtonDialog.this.getActivity() != null) {
                        window.getDecorView().setSystemUiVisibility(
                                ButtonDialog.this.getActivity().getWindow()
                                        .getDecorView().getSystemUiVisibility());
                    }
                    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }
            }
        });
    }

    public void onResume() {
        super.onResume();
        resumed = true;
        // Clearing the flag lets a dialog that survives a pause notify listeners again on its next
        // dismiss.
        dismissNotified = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        resumed = false;
    }

    /**
     * Fraction of screen height used for maxHeightPx; it is only read while the static cache is
     * still 0.
     */
    public float getHeightRatio() {
        return 0.75F;
    }

    public void hideDividerIfNoButtons() {
        // The divider goes when there are no buttons or when remove_bottom_divider is present.
        if (buttons.size() == 0 || args.containsKey("remove_bottom_divider")) {
            setDividerVisibility(android.view.View.GONE);
        }
    }

    /**
     * Dialog result listener.
     */
    public interface ButtonListener {
        /**
         * extraId is the clicked view's id: 111, 112, 113 or an extra button's id. result is
         * whatever getResult returned and may be null.
         */
        void onButtonClick(ButtonDialog dialog, Bundle result, int extraId);
    }

    /**
     * Result listener that is also told when the dialog view is created.
     */
    public interface ViewCreatedListener extends ButtonListener {
        void onDialogViewCreated(ButtonDialog dialog, View view);
    }

    /**
     * Called at most once per resume, for either a dismiss or a cancel.
     */
    public static interface DismissListener {
        public void onDismissOrCancel(DialogInterface dialog);
    }

    public static interface Marker {

    }
}
