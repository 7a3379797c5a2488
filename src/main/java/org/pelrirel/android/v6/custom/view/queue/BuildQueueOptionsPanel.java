package org.pelrirel.android.v6.custom.view.queue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import app.model.level.BuildQueueEntry;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.SoundButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;

/**
 * Options panel that builds a set of buttons for a queue slot, where each button is tagged with an
 * integer action id from 1 to 5: reduce, cancel, start, close and rules. All buttons share one
 * click listener that dispatches on that tag to an OptionsPanelListener. show records the slot
 * index and entity and builds start and cancel buttons from the entity's permissions, with close
 * always last. Pressing close either swaps in a single rules button or hides the panel and reports
 * dismissal.
 */
public class BuildQueueOptionsPanel extends TwoColumnsLayout {

    /**
     * A label id of 0 means no override, so the default start or cancel string is used.
     */
    public static final int UNSET = 0;
    public OptionsPanelListener listener;
    public int queueIndex;
    public BuildQueueEntry entity;
    public int startButtonTextId;
    public int cancelButtonTextId;
    public boolean showRulesAvailable;
    public boolean shouldHideReduceButton;
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            // Clicks are ignored unless the tag is an Integer and a listener is set. That also
            // applies to close, whose handling does not itself call the listener.
            if (tag instanceof Integer && listener != null) {
                int id = (Integer) tag;
                switch (id) {
                    case 1:
                        listener.onReduceClicked();
                        break;
                    case 2:
                        // Passes the slot index and entity recorded by the last show call.
                        listener.onCancelClicked(queueIndex, entity);
                        break;
                    case 3:
                        listener.onStartClicked(queueIndex, entity);
                        break;
                    case 4:
                        showRulesOrHide();
                        break;
                    case 5:
                        listener.onRulesClicked();
                        break;
                }
            }
        }
    };

    public BuildQueueOptionsPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int getCancelItemButtonLabel() {
        return cancelButtonTextId == UNSET ? R.string.cancel : cancelButtonTextId;
    }

    private int getStartButtonLabel() {
        return startButtonTextId == UNSET ? R.string.start : startButtonTextId;
    }

    public void showRulesOrHide() {
        if (showRulesAvailable) {
            // With rules available, close replaces every button with a single rules button instead
            // of hiding the panel.
            ArrayList<Button> newButtons = new ArrayList<Button>(1);
            newButtons.add(createButton(R.string.rules, 5));
            setViews(newButtons);
        } else {
            setVisibility(View.GONE);
            if (null != listener) {
                listener.onPanelDismissed();
            }
        }
    }

    public final List<Button> createButtons(final boolean canReduce, final boolean canStart,
                                       final boolean canCancel, boolean shouldSetDefaultSound) {
        List<Button> buttons = new ArrayList<Button>();
        // When the reduce button is shown, start and cancel are not added, whatever their flags.
        if (canReduce && !shouldHideReduceButton) {
            IOButton reduceButton = createButton(R.string.reduce_by_ten, 1);
            if (shouldSetDefaultSound) {
               reduceButton.setBackgroundResource(
                        R.drawable.button_green_selector);
            }
            if (!canStart) {
                buttons.add(0, reduceButton);
            } else {
                buttons.add(reduceButton);
            }
        } else {
            if (canStart) {
                buttons.add(createButton(getStartButtonLabel(), 3));
            }
            if (canCancel) {
                buttons.add(createButton(getCancelItemButtonLabel(), 2));
            }
        }
        // Close is appended in every case, so the list is never empty.
        buttons.add(createButton(R.string.close, 4));
        return buttons;
    }

    public final SoundButton createButton(int textId, int buttonId) {
        // Only cancel (id 2) uses the negative button layout. The button is inflated with a null
        // parent, so the root layout parameters from the XML are not applied.
        int layoutId = buttonId != 2 ? R.layout.simple_button : R.layout.button_negative;
        SoundButton button = (SoundButton) LayoutInflater.from(getContext()).inflate(layoutId, null);
        button.setText(textId);
        button.setTag(Integer.valueOf(buttonId));
        button.setOnClickListener(clickListener);
        int soundResId;
        switch (buttonId) {
            case 1:
                soundResId = R.raw.btn_10_mins_less;
                break;
            case 2:
                soundResId = R.raw.btn_click_d;
                break;
            case 3:
                soundResId = R.raw.btn_x;
                break;
            case 4:
                soundResId = R.raw.btn_change_order;
                break;
            case 5:
                soundResId = R.raw.btn_click;
                break;
            default:
                // Ids outside 1 to 5 get -1 as the sound resource.
                soundResId = -1;
                break;
        }
        button.setSoundResId(soundResId);
        return button;
    }

    public void show(int queueIndex, BuildQueueEntry levelInfo) {
        // A null entry is ignored and the panel stays as it was.
        if (levelInfo != null) {
            setVisibility(View.VISIBLE);
            if (null != listener) {
                listener.onPanelShown();
            }
            this.queueIndex = queueIndex;
            this.entity = levelInfo;
            BuildQueueEntry.Permissions permissions = levelInfo.getPermissions();
            // canReduce is false here, so show never offers the reduce button. Start follows
            // canEdit and cancel follows canDelete.
            setViews(createButtons(false, permissions.canEdit(), permissions.canDelete(), false));
        }
    }

    public void setCancelButtonTextId(int cancelButtonTextId) {
        this.cancelButtonTextId = cancelButtonTextId;
    }

    public void setOnOptionsPanelClickListener(
            OptionsPanelListener listener) {
        this.listener = listener;
    }

    public void setShouldHideReduceButton(boolean shouldHideReduceButton) {
        this.shouldHideReduceButton = shouldHideReduceButton;
    }

    public void setShowRulesAvailable(boolean showRulesAvailable) {
        this.showRulesAvailable = showRulesAvailable;
    }

    public void setStartButtonTextId(int startButtonTextId) {
        this.startButtonTextId = startButtonTextId;
    }

    public interface OptionsPanelListener {
        void onCancelClicked(int queueIndex, BuildQueueEntry entity);

        void onPanelDismissed();

        void onPanelShown();

        void onReduceClicked();

        void onRulesClicked();

        void onStartClicked(int queueIndex, BuildQueueEntry entity);
    }
}
