/*
 * Shows the player's tokens in a list, lets one be picked as the upgrade input, previews four
 * copies of it plus the next-tier token, and sends the upgrade request while a merge animation
 * plays. refreshContent copies the model's quota and tokens into UpgradeAdapter, and every row tap
 * comes back to this fragment's onClick. The current pick lives in the adapter's selectedHolder
 * and selectedItem fields, and the upgrade button is enabled only by choosing a row. Each click
 * first disables the layout and root view, and each branch except the upgrade one re-enables them;
 * after an upgrade, onReset or a later refreshContent does that.
 */
package app.evderix.purchase;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import app.util.BundleFactory;

import app.animation.flash.AppUtils;
import app.evderix.EvderixModule;
import app.evderix.EvderixResultCallback;
import app.evderix.EvderixUpgradeCallback;
import app.ui.helpers.LocaleHelper;
import tabs.BaseTabFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.WrapContentLinearLayoutManager;
import org.pelrirel.android.v6.mvc.entity.evderix.EvderixUpgradeEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.evderix.EvderixAsyncService;

/**
 * Acts as the click listener for its own views and for every list row, and as the ResetCallback
 * handed to EvderixResultAnimation in initUi.
 */
public class EvderixUpgradeFragment extends BaseTabFragment<EvderixUpgradeEntity, EvderixModule> implements View.OnClickListener, EvderixResultAnimation.ResetCallback
{
    public RecyclerView upgradeList;
    public UpgradeAdapter adapter;
    public IOButton upgradeButton;
    public EvderixResultAnimation viewHelper;
    public TextView noTokensText;

    /**
     * Diffs ImperialItem lists and also holds the selection state that onClick reads and writes.
     */
    public static class UpgradeAdapter extends ListAdapter<ImperialItem, TokenViewHolder>
    {
        public View.OnClickListener clickListener;

        /**
         * Set from model.getUpgradeQuota() in refreshContent and passed to each bind, where it
         * decides whether a row's button is enabled.
         */
        public byte requiredCount;
        /**
         * Holder whose button currently shows the reset style, or null when nothing is selected.
         */
        public TokenViewHolder selectedHolder;
        /**
         * Token that the upgrade button sends; clearSelection leaves this field as it is.
         */
        public ImperialItem selectedItem;

        public UpgradeAdapter(View.OnClickListener onClickListener)
        {
            super(DIFF_CALLBACK);

            this.clickListener = onClickListener;
        }

        /**
         * Rows match by item type alone, so two items of the same type count as one row; contents
         * compare name, count and quantity. For example, a type whose count drops from 5 to 3
         * keeps its row but is rebound.
         */
        public static final DiffUtil.ItemCallback<ImperialItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<ImperialItem>()
        {
            @Override
            public boolean areItemsTheSame(@NonNull ImperialItem oldItem, @NonNull ImperialItem newItem)
            {
                return oldItem.getType() == newItem.getType();
            }

            @Override
            public boolean areContentsTheSame(@NonNull ImperialItem oldItem, @NonNull ImperialItem newItem)
            {
                return oldItem.getName().equals(newItem.getName())
                        && oldItem.getItemCount() == newItem.getItemCount()
                        && oldItem.getItemQuantity() == newItem.getItemQuantity();
            }
        };

        @NonNull
        @Override
        public TokenViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            View holderView = BundleFactory.inflate(parent, R.layout.evderix_token_item, parent, false);

            return new TokenViewHolder(holderView);
        }

        @Override
        public void onBindViewHolder(@NonNull TokenViewHolder holder, int position)
        {
            ImperialItem token = this.getItem(position);

            holder.bind(token, requiredCount, clickListener);
        }

        /**
         * Restores the default style and label on the selected row's button and forgets the
         * holder. Since bind also applies the default style, a highlight lasts only until its row
         * is rebound.
         */
        public void clearSelection()
        {
            if (this.selectedHolder != null)
            {
                if (this.selectedHolder.actionButton != null)
                {
                    this.selectedHolder.actionButton.setBackgroundResource(R.drawable.button_default_selector_small);
                    this.selectedHolder.actionButton.setText(R.string.set);
                }
            }

            this.selectedHolder = null;
        }
    }

    /**
     * Caches the row's views; item keeps the bound token so a button click can find it through the
     * holder tag.
     */
    public static class TokenViewHolder extends RecyclerView.ViewHolder
    {
        public ImperialItem item;

        public TextView nameText;
        public TextView expiringText;
        public TextView availableText;
        public ImageView clockIcon;
        public URLImageView itemImage;
        public Button actionButton;

        public TokenViewHolder(View itemView)
        {
            super(itemView);

            nameText = itemView.findViewById(R.id.token_name);
            availableText = itemView.findViewById(R.id.evderix_token_list_available_items);
            itemImage = itemView.findViewById(R.id.token_list_item_image);
            actionButton = itemView.findViewById(R.id.token_list_item_button);
            expiringText = itemView.findViewById(R.id.token_expiring);
            clockIcon = itemView.findViewById(R.id.sand_clock_icon);
        }

        /**
         * With requiredTokensCount 4, a token with count 3 gets a disabled button and one with
         * count 4 an enabled one. The image is tagged with the token and the button with this
         * holder; onClick depends on both tags.
         */
        void bind(ImperialItem token, int requiredTokensCount, View.OnClickListener onClickListener)
        {
            item = token;

            nameText.setText(token.getName());

            if (token.isExpirable())
            {
                expiringText.setVisibility(View.VISIBLE);
                clockIcon.setVisibility(View.VISIBLE);
            }
            else
            {
                expiringText.setVisibility(View.GONE);
                clockIcon.setVisibility(View.GONE);
            }

            availableText.setText(LocaleHelper.format("%s", token.getItemCount()));

            final String image = token.getImage();

            // Loads at the view's current size, which the image already has only once it has been
            // laid out.
            itemImage.loadUrl(image, itemImage.getWidth(), itemImage.getHeight());
            itemImage.setOnClickListener(onClickListener);
            itemImage.setTag(token);

            actionButton.setEnabled(token.getItemCount() >= requiredTokensCount);
            actionButton.setOnClickListener(onClickListener);
            actionButton.setTag(this);

            if(actionButton != null){
                actionButton.setBackgroundResource(R.drawable.button_default_selector_small);
                actionButton.setText(R.string.set);
            }
        }
    }

    @Override
    public boolean shouldUseDefaultTransition()
    {
        return false;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.evderix_upgrade_tab_layout;
    }

    /**
     * The upgrade button starts disabled and becomes usable only after a row is selected in
     * onClick.
     */
    @Override
    public void initUi(View view)
    {
        upgradeList = view.findViewById(R.id.evderix_upgrade_recycler);
        // Passes this fragment as the reset callback, along with the current model.
        viewHelper = new EvderixResultAnimation(view, this, model);

        upgradeButton = view.findViewById(R.id.evderix_upgrade_button);
        upgradeButton.setOnClickListener(this);
        upgradeButton.setEnabled(false);

        adapter = new UpgradeAdapter(this);
        noTokensText = view.findViewById(R.id.evderix_upgrade_ring_no_tokens);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        upgradeList.setAdapter(adapter);
        upgradeList.setLayoutManager(layoutManager);

        view.findViewById(R.id.evderix_upgrade_header_info).setOnClickListener(this);
    }

    /**
     * Input is disabled first and is re-enabled at the end only when there is no upgrade result.
     */
    @Override
    public void refreshContent()
    {
        disableLayout();
        disableRootView();
        // The quota is set before the list is submitted, so rows bound from this submission
        // compare against the new quota.
        adapter.requiredCount = model.getUpgradeQuota();
        adapter.submitList(model.getTokens());

        viewHelper.entity = model;

        noTokensText.setVisibility(model.getTokens().isEmpty() ? View.VISIBLE : View.GONE);

       // With a result while the result view is showing, the reveal animation plays and input
       // stays disabled here. With no result, input is re-enabled. With a result but no visible
       // result view, nothing re-enables input in this method.
       if (model.getIsSuccessful() != null && viewHelper.resultVisible)
        {
           viewHelper.playRevealAnimation();
        }
        else if(model.getIsSuccessful() == null){
           enableRootView();
           enableLayout();
       }
    }

    @Override
    public boolean canGoBack()
    {
        return false;
    }

    /**
     * Called back by EvderixResultAnimation; re-enables the input that onClick or refreshContent
     * disabled.
     */
    @Override
    public void onReset()
    {
        enableLayout();
        enableRootView();
    }

    @Override
    public void onClick(View view)
    {
        // Disables input for any click, so every case below either re-enables it or, for the
        // upgrade, leaves that to onReset or refreshContent.
        disableLayout();
        disableRootView();

        switch (view.getId())
        {
            case R.id.evderix_upgrade_button:
                disableLayout();
                disableRootView();
                // Keeps a second request from being sent while this one and its animation are
                // running.
                upgradeButton.setEnabled(false);

                // Expirable tokens use their own upgrade request.
                if (this.adapter.selectedItem.isExpirable())
                {
                    AsyncServiceFactory.createAsyncService(EvderixAsyncService.class, new EvderixResultCallback(controller, controller.callback))
                                       .upgradeExpirableToken(this.adapter.selectedItem.getType(), true);
                }
                else
                {
                    AsyncServiceFactory.createAsyncService(EvderixAsyncService.class, new EvderixUpgradeCallback(controller, controller.callback))
                                       .upgradeToken(this.adapter.selectedItem.getType());
                }

                // The request is already sent before the animation starts, so its result may
                // arrive while the animation is still running.
                EvderixResultAnimation.resetView(viewHelper.decorArrow, true);

                // Offsets that bring the slot and the token images to the centre of their parent.
                ViewGroup slotParent = (ViewGroup) viewHelper.resultGroup.getParent();
                // Example: parent width 600 gives centerX 300; a slot at x 400 with width 100
                // gives slotOffsetX 400 - 250 = 150, and an image at x 50 with width 60 gives
                // firstOffsetX 300 - 50 - 30 = 220.
                int parentWidth = slotParent.getWidth();
                float slotX = viewHelper.resultGroup.getX();
                float centerX = parentWidth / 2.0F;
                float slotOffsetX = slotX - (centerX - viewHelper.resultGroup.getWidth() / 2.0F);
                float firstOffsetX = centerX - viewHelper.itemOneImage.getX() - viewHelper.itemOneImage.getWidth() / 2.0F;
                float secondOffsetX = centerX - viewHelper.itemTwoImage.getX() - viewHelper.itemTwoImage.getWidth() / 2.0F;
                // Only the first image's position is used, so both merging images get the same
                // vertical shift.
                float offsetY = slotParent.getHeight() / 2.0F - viewHelper.itemOneImage.getY() - viewHelper.itemOneImage.getHeight() / 2.0F;

                // Runs a 0 to 1 merge fraction for 700 ms, then a 1 to 0 fade for 400 ms, one
                // after the other; ResultAnimationEndListener runs once the fade is done.
                ValueAnimator mergeAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
                mergeAnimator.addUpdateListener(new TranslateUpdateListener(viewHelper, firstOffsetX, secondOffsetX, offsetY, slotOffsetX));
                ValueAnimator fadeAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
                fadeAnimator.setDuration(400L);
                fadeAnimator.addUpdateListener(new AlphaUpdateListener(viewHelper));
                mergeAnimator.setDuration(700L);

                AnimatorSet upgradeAnimation = new AnimatorSet();
                upgradeAnimation.playSequentially(mergeAnimator, fadeAnimator);
                upgradeAnimation.addListener(new ResultAnimationEndListener(viewHelper));
                upgradeAnimation.start();
                break;

            case R.id.evderix_upgrade_header_info:
                AppUtils.showDefaultDialog(this, model.getDescription(), "info_dialog_evderix_purchase");
                enableRootView();
                enableLayout();
                break;

            case R.id.token_list_item_image:
                // The tag is the token that bind set on the image view.
                AppUtils.showImperialItemDialog(this, (ImperialItem)view.getTag(), controller, "token_list_item_image_dialog");
                enableRootView();
                enableLayout();
                break;

            case R.id.token_list_item_button:
                // bind tags the button with its holder, which gives both the token and the button
                // to restyle.
                TokenViewHolder holder = (TokenViewHolder)view.getTag();
                ImperialItem selectedItem = holder.item;

                // A holder with no bound item only re-enables input.
                if (selectedItem == null)
                {
                    enableRootView();
                    enableLayout();
                    break;
                }

                // Tapping the selected row again deselects it: the preview is reset and the
                // upgrade button is disabled; the second clearSelection finds no holder.
                if (this.adapter.selectedHolder != null && selectedItem.equals(this.adapter.selectedHolder.item))
                {
                    adapter.clearSelection();
                    viewHelper.resetUi();
                    upgradeButton.setEnabled(false);
                    this.adapter.clearSelection();
                }
                else
                {
                    // reset holder
                    if(this.adapter.selectedHolder != null) {
                        if(this.adapter.selectedHolder.actionButton != null) {
                            this.adapter.selectedHolder.actionButton.setBackgroundResource(R.drawable.button_default_selector_small);
                            this.adapter.selectedHolder.actionButton.setText(R.string.set);
                        }
                    }

                    // set new holder
                    this.adapter.selectedHolder = holder;
                    this.adapter.selectedItem = selectedItem;
                    if(this.adapter.selectedHolder.actionButton != null) {
                        this.adapter.selectedHolder.actionButton.setBackgroundResource(R.drawable.button_yellow_small_selector);
                        this.adapter.selectedHolder.actionButton.setText(R.string.reset);
                    }

                    // The next tier is looked up by type plus one; for example, a type 3 token
                    // previews entry 4. The tokens info must hold that entry, because its image is
                    // read below.
                    ImperialItem upgradedToken = model.getTokensInfo().get(selectedItem.getType() + 1);

                    ImageView effectImage = viewHelper.decorArrow;
                    // Shakes the arrow for 1000 ms with an amplitude of a third of its width.
                    EvderixResultAnimation.shakeView(effectImage, 1000L, effectImage.getWidth() / 3.0F, true);

                    Context context = viewHelper.decorArrow.getContext();
                    // The input slots use the dp60 size and the result image uses dp180, both
                    // converted to pixels.
                    int tokenSize = context.getResources().getDimensionPixelSize(R.dimen.dp60);
                    int upgradedTokenSize = context.getResources().getDimensionPixelSize(R.dimen.dp180);

                    // The selected token fills the four input slots, the next tier goes to the result image.
                    Picasso.get().load(selectedItem.getImage()).config(Bitmap.Config.ARGB_8888).resize(tokenSize, tokenSize).into(viewHelper.itemOneImage, null);
                    Picasso.get().load(selectedItem.getImage()).config(Bitmap.Config.ARGB_8888).resize(tokenSize, tokenSize).into(viewHelper.itemTwoImage, null);
                    Picasso.get().load(selectedItem.getImage()).config(Bitmap.Config.ARGB_8888).resize(tokenSize, tokenSize).into(viewHelper.itemThreeImage, null);
                    Picasso.get().load(selectedItem.getImage()).config(Bitmap.Config.ARGB_8888).resize(tokenSize, tokenSize).into(viewHelper.itemFourImage, null);
                    Picasso.get().load(upgradedToken.getImage()).config(Bitmap.Config.ARGB_8888).resize(upgradedTokenSize, upgradedTokenSize).into(viewHelper.resultImage, null);

                    viewHelper.itemOneImage.setBackgroundResource(R.drawable.btn_tavern_buy_tickets_selected);
                    viewHelper.itemTwoImage.setBackgroundResource(R.drawable.btn_tavern_buy_tickets_selected);
                    viewHelper.itemThreeImage.setBackgroundResource(R.drawable.btn_tavern_buy_tickets_selected);
                    viewHelper.itemFourImage.setBackgroundResource(R.drawable.btn_tavern_buy_tickets_selected);
                    viewHelper.resultGroup.setBackgroundResource(R.drawable.btn_tavern_buy_tickets_selected);
                    // The result image is drawn at 40% opacity to show it as a preview only.
                    viewHelper.resultImage.setAlpha(0.4F);

                    upgradeButton.setEnabled(true);
                }

                enableRootView();
                enableLayout();
                break;
            // Any other id only re-enables the input disabled at the top.
            default:
                enableRootView();
                enableLayout();
                break;
        }
    }

    /**
     * Detaches the adapter and layout manager so the RecyclerView stops holding them once the view
     * is destroyed.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        upgradeList.setAdapter(null);
        upgradeList.setLayoutManager(null);
    }
}
