/*
 * Builds a reward summary from the RewardData array in the arguments, sorting each entry into one
 * of four panels: resources, units, developments, or plain text at the bottom. Panels start hidden
 * and become visible when their first item is added. Their visibility then decides which dividers
 * show and whether extra bottom padding is added. The take button dismisses, and onDismiss plays
 * the sound and notifies rewardListener once. When animations are allowed and there is at least
 * one resource item, an explosion effect is attached after the first layout.
 */
package tutorial;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.auth.util.SessionUtils;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.IconMapper;
import app.ui.helpers.ViewUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.animation.AnimationLayerFrameLayout;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.CustomScrollView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.group.TouchInterceptingRelativeLayout;
import org.pelrirel.android.v6.mvc.entity.tutorial.RewardData;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * Dialog for showing {@link RewardData} of tutorial steps.
 */
public class RewardTutorialDialog extends TutorialDialogBase {
    /**
     * Notified at most once, from onDismiss.
     */
    public RewardDismissListener rewardListener;
    public ViewGroup resourcesPanel;
    public ViewGroup developmentsPanel;
    public ViewGroup unitsPanel;
    public ViewGroup bottomPanel;
    public View dividerTop;
    public View dividerVertical;
    public View dividerBottom;
    public AnimationLayerFrameLayout animationHolder;
    /**
     * Set on the first onDismiss, so later calls neither replay the sound nor notify the listener
     * again.
     */
    public boolean dismissed;
    /**
     * Holds the same view as the base class's scrollView.
     */
    public CustomScrollView scrollView2;

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!dismissed) {
            soundFx.playSound();
            if (rewardListener != null) {
                rewardListener.onRewardDismissed();
            }
            dismissed = true;
        }
        // super runs on every call, so the base lifecycle listener is notified each time.
        super.onDismiss(dialog);
    }

    @Override
    public TouchInterceptingRelativeLayout createContentView(LayoutInflater inflater) {
        TouchInterceptingRelativeLayout root = (TouchInterceptingRelativeLayout) inflater.inflate(R.layout.dialog_tutorial_reward, null);

        resourcesPanel = (ViewGroup) root.findViewById(R.id.tutorial_reward_panel_resources);
        developmentsPanel = (ViewGroup) root.findViewById(R.id.tutorial_reward_panel_developments);
        unitsPanel = (ViewGroup) root.findViewById(R.id.tutorial_reward_panel_units);
        bottomPanel = (ViewGroup) root.findViewById(R.id.tutorial_reward_panel_bottom);
        dividerTop = root.findViewById(R.id.tutorial_reward_divider_top);
        dividerVertical = root.findViewById(R.id.tutorial_reward_divider_vertical);
        dividerBottom = root.findViewById(R.id.tutorial_reward_divider_bottom);
        animationHolder = (AnimationLayerFrameLayout) root.findViewById(R.id.animation_holder);

        Bundle args = getArguments();

        String title = args.getString("arg_title");

        TextView text = (TextView) root.findViewById(R.id.dialog_tutorial_reward_title);
        text.setText(title);

        CustomScrollView scrollView = (CustomScrollView) root.findViewById(R.id.dialog_tutorial_reward_scroll);

        this.scrollView = scrollView;
        scrollView2 = scrollView;

        // Must be a RewardData array. Entries are handled in order, and each one lands in exactly
        // one panel.
        RewardData[] rewardDataList = (RewardData[]) args.getSerializable("arg_reward_data");

        for (RewardData rewardData : rewardDataList) {

            String description;
            Bitmap iconBitmap;
            int resImageWidth;
            LinearLayout.LayoutParams params;
            // Resource items get zero width with weight 1, so they share the resource row's width
            // equally. All other items wrap their content.
            if (rewardData.getResourceType() > 0) {
                params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            } else {
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            int itemLayoutId;
            ViewGroup container;
            // Checks run in priority order: a positive resource type wins over an army type, which
            // wins over a positive development id. Anything else becomes a text line in the bottom
            // panel.
            if (rewardData.getResourceType() > 0) {
                itemLayoutId = R.layout.item_tutorial_reward_resource;
                container = resourcesPanel;
                // Clipping is turned off so resource items can draw beyond the panel's bounds and
                // padding.
                container.setClipChildren(false);
                container.setClipToPadding(false);
                int iconId = IconMapper.getResourceFlagIcon(rewardData.getResourceType());
                iconBitmap = BitmapFactory.decodeResource(getResources(), iconId);
                resImageWidth = getResources().getDimensionPixelSize(R.dimen.tutorial_reward_resource_preferred_height);
                description = NumberUtils.formatCompact(rewardData.getResourceAmount());
            } else if (rewardData.getArmyType() != null) {
                itemLayoutId = R.layout.item_tutorial_reward_army;
                container = unitsPanel;
                iconBitmap = BitmapUtils.getUnitBackground(getActivity(), rewardData.getArmyType().describe(), false);
                resImageWidth = getResources().getDimensionPixelSize(R.dimen.tutorial_reward_army_preferred_height);
                description = NumberUtils.formatCompact(rewardData.getArmyCount());
            } else if (rewardData.getDevelopmentId() > 0) {
                itemLayoutId = R.layout.item_tutorial_reward_development;
                container = developmentsPanel;
                iconBitmap = BitmapUtils.getDevelopmentImage(rewardData.getDevelopmentId(), true);
                resImageWidth = getResources().getDimensionPixelSize(R.dimen.tutorial_reward_developments_preferred_height);
                description = rewardData.getDescription();
            } else {
                // Text-only rewards skip the icon scaling below and appear as plain text in the
                // bottom panel.
                description = rewardData.getDescription();
                TextView rewardTextView = new TextView(getActivity());
                rewardTextView.setText(description);
                bottomPanel.addView(rewardTextView);
                if (bottomPanel.getVisibility() != View.VISIBLE) {
                    bottomPanel.setVisibility(View.VISIBLE);
                }
                // Don't add icon for other type of rewards.
                continue;
            }

            ImageView iconView;
            TextView descriptionView;
            View itemView = inflater.inflate(itemLayoutId, null);
            iconView = (ImageView) itemView.findViewById(R.id.item_tutorial_reward_icon);
            descriptionView = (TextView) itemView.findViewById(R.id.item_tutorial_reward_text);

            // Scales the icon to the preferred width for its kind while keeping its aspect ratio.
            // For example, a 200x100 bitmap with a preferred width of 80 px gives a factor of 0.4
            // and an 80x40 result.
            float wPercent = resImageWidth / (float) iconBitmap.getWidth();
            int resImageHeight = (int) (iconBitmap.getHeight() * wPercent);
            iconBitmap = Bitmap.createScaledBitmap(iconBitmap, resImageWidth, resImageHeight, true);

            iconView.setImageBitmap(iconBitmap);
            descriptionView.setText(description);

            // Every icon item gets the same horizontal margin on both sides.
            params.leftMargin = params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.tutorial_reward_margin_horizontal);
            container.addView(itemView, params);
            // The first item added reveals its panel. The checks after the loop rely on this
            // visibility.
            if (container.getVisibility() != View.VISIBLE) {
                container.setVisibility(View.VISIBLE);
            }
        }

        boolean hasResources = resourcesPanel.getVisibility() == View.VISIBLE;
        boolean hasUnits = unitsPanel.getVisibility() == View.VISIBLE;
        boolean hasDevelopments = developmentsPanel.getVisibility() == View.VISIBLE;
        boolean hasBottom = bottomPanel.getVisibility() == View.VISIBLE;

        // The top divider separates resources from any section shown below them.
        if (hasResources && (hasUnits || hasDevelopments || hasBottom)) {
            dividerTop.setVisibility(View.VISIBLE);
        }

        // The vertical divider appears only when developments and units are both shown.
        if (hasDevelopments && hasUnits) {
            dividerVertical.setVisibility(View.VISIBLE);
        }

        // The bottom divider separates the text panel from units or developments.
        if (hasBottom && (hasUnits || hasDevelopments)) {
            dividerBottom.setVisibility(View.VISIBLE);
        }

        // Extra padding applies when only one kind of section shows. Developments count together
        // with units here, so units plus developments with nothing else also qualifies.
        boolean onlyResources =
                hasResources && !hasUnits && !hasDevelopments && !hasBottom;
        boolean onlyUnits = (hasUnits || hasDevelopments)
                && !hasResources && !hasBottom;
        boolean onlyBottom = hasBottom
                && !hasUnits && !hasDevelopments && !hasResources;

        if (onlyResources || onlyUnits || onlyBottom) {
            int scrollUp = getResources().getDimensionPixelOffset(R.dimen.dp40);
            // The dp40 is added to the existing bottom padding rather than replacing it.
            scrollView2.setPadding(scrollView2.getPaddingLeft(), scrollView2.getPaddingTop(),
                    scrollView2.getPaddingRight(), scrollView2.getPaddingBottom() + scrollUp);
        }

        IOButton takeButton = (IOButton) root.findViewById(R.id.dialog_tutorial_reward_take_button);
        takeButton.setBackgroundResource(R.drawable.button_green_selector);

        // Dismissing leads to onDismiss, which plays the sound and notifies rewardListener.
        takeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The effect needs animations to be allowed, an animation holder in the layout and at
        // least one resource item. It starts from a one-shot listener after the first layout pass
        // and receives the resource item count.
        if (SessionUtils.canAnimate() && animationHolder != null) {
            int itemCount = resourcesPanel.getChildCount();
            if (itemCount > 0) {
                ViewUtils.addOneShotGlobalLayoutListener(root, new RewardExplosionListener(this, itemCount));
            }
        }
        int defaultIndex = ReleaseConfigurations.defaultIndex;
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        if (store.equals(store)) {
            ((ImageView) root.findViewById(R.id.dialog_tutorial_reward_image)).setImageResource(R.drawable.img_advisor_prize_mbc);
        }
        return root;
    }

    /**
     * Notified once when the reward dialog is dismissed.
     */
    public interface RewardDismissListener {
        void onRewardDismissed();
    }
}
