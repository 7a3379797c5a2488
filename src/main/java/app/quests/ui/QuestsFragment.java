/*
 * Shows one tab's quests as an expandable RecyclerView list. Each quest row can open to show a
 * progress bar, its reward and an action button, and one footer row after the quests shows how
 * many quests are completed. refreshContent reads the quests from the model, gives them to
 * QuestsAdapter, selects one row and scrolls to it after a short delay. The adapter binds the
 * collapsed and expanded views and builds the slide, rotation and height animators used when a row
 * opens or closes. It sends claim and navigation requests through QuestsAsyncService, using the
 * fragment's controller. The adapter reaches the fragment only through a weak reference, so its
 * click handlers and its after-animation scroll first check that the fragment still exists.
 */
package app.quests.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.animation.flash.AppUtils;
import app.auth.util.SessionUtils;
import app.tutorial.QuestArrows;
import app.tutorial.ui.TutorialUtils;
import app.ui.adapter.AnimatedRecyclerAdapter;
import app.ui.controller.ViewController;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ScreenUtils;
import app.ui.helpers.ViewHolders;
import l.a.a.a.r.a.quests.QuestRewardController;
import l.a.a.a.r.a.quests.QuestResultCallback;
import l.a.a.a.r.a.quests.QuestNavigationCallback;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import tabs.BaseTabFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.quests.QuestNavigationEntity;
import org.pelrirel.android.v6.mvc.entity.quests.QuestsEntity;
import org.pelrirel.android.v6.mvc.entity.wizzo.EventEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.quests.QuestsAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * Registers itself in initUi as the controller's update listener, and reports its section through
 * QuestCategory.getCategoryId.
 */
public class QuestsFragment extends BaseTabFragment<QuestsEntity, QuestRewardController> implements
        HoldingsController.HoldingListener, QuestCategory {
    /**
     * Holds 0, which the static initializer at the end of the class assigns.
     */
    public static final int NO_ID;
    public TextView emptyView;
    public RecyclerView recyclerView;
    public PopupWindow popupWindow;
    public QuestsAdapter adapter;
    /**
     * Returned by getCategoryId. Nothing in this class assigns it, so it stays 0 unless it is set
     * from outside.
     */
    public int sectionIndex;
    /**
     * Created in onCreate on the main looper. onDestroy removes every callback and message still
     * pending on it.
     */
    public Handler handler;
    /**
     * Cleared in onDestroy when the popup is dismissed there.
     */
    public boolean popupShowing;
    /**
     * Set to true when the claim button is tapped. Every refreshContent resets it to false,
     * whichever branch that method takes.
     */
    public boolean claimPending;

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle payload) {
        // Only navigation results are acted on, by showing their message in a notice dialog. Any
        // other result, including null, is ignored.
        if (result != null && result instanceof QuestNavigationEntity) {
            QuestNavigationEntity navQuestEntity = (QuestNavigationEntity) result;
            showNoticeDialog(navQuestEntity.getNavMessage());
        }
    }

    @Override
    public void initUi(View view) {
        // Hooks this fragment up as the controller's update listener before the list views are
        // built.
        controller.setUpdateListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.exp_list_view_quests);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.getItemAnimator().setChangeDuration(0L);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        emptyView = (TextView) view.findViewById(R.id.empty);
        // Fills the inherited navHelper field with a new QuestArrows each time the view is built.
        navHelper = new QuestArrows();
        // The new adapter has no questsList yet, so it reports zero items until refreshContent
        // fills it.
        adapter = new QuestsAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void refreshContent() {
        QuestsEntity.QuestsList questsList = model.getQuestsList();
        // When the model reports that every quest is done, only the empty view is shown and the
        // adapter is not touched.
        if (questsList.isAreQuestsCompleted()) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.questsList = model.getQuestsList();
            adapter.notifyDataSetChanged();
            // Choosing the row to open: a positive hintQuestId from the parent takes priority and
            // is consumed (set to -1) once its quest is found. Without a hint, the first quest
            // that is completed or recommended is chosen, and with neither the choice is row 0.
            // Example: for ids [5, 8, 12] with hint 8 the result is position 1 and the hint is
            // cleared. If a hint matches no quest, the hint stays set and row 0 is used, because
            // completed and recommended quests are not checked while a hint exists.
            int hintQuestId = getParentScreen().hintQuestId;
            int positionToScroll = 0;
            QuestsEntity.Quest[] quests = questsList.getQuests();
            if (quests != null) {
                for (int i = 0; i < quests.length; i++) {
                    if (hintQuestId > 0) {
                        if (hintQuestId == quests[i].getId()) {
                            getParentScreen().hintQuestId = -1;
                            positionToScroll = i;
                            break;
                        }
                    } else if (quests[i].isCurrentQuestCompleted() || quests[i].isRecommended()) {
                        positionToScroll = i;
                        break;
                    }
                }
                // Selection and scrolling only happen when the quest array is non-null. The scroll
                // is posted to run 150 ms later on the RecyclerView, not at once, so the layout
                // pass requested by notifyDataSetChanged can come first.
                adapter.selectItem(positionToScroll, false);
                TopSnapSmoothScroller smoothScroller = new TopSnapSmoothScroller(this, getContext());
                smoothScroller.setTargetPosition(positionToScroll);
                recyclerView.postDelayed(new SmoothScrollRunnable(this, smoothScroller), 150);
            }
        }
        // Cleared on every refresh, including the case where every quest is completed.
        claimPending = false;
    }

    /**
     * Assumes the parent fragment is a QuestsTabsFragment. Any other parent throws
     * ClassCastException.
     */
    public final QuestsTabsFragment getParentScreen() {
        return (QuestsTabsFragment) getParentFragment();
    }
    @Override
    public int getCategoryId() {
        return sectionIndex;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound to the main looper, so anything posted to it runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every callback and message, so nothing posted to this handler runs
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        // The popup is dismissed only if one was ever created, and its showing flag is cleared
        // with it.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupShowing = false;
        }
    }

    @Override
    public void onDestroyView() {
        // Drops the adapter together with the view. refreshContent dereferences adapter, so it
        // must not run again until initUi creates a new one.
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public boolean canGoBack() {
        // Always false for this tab.
        return false;
    }

    @Override
    public boolean shouldUseDefaultTransition() {
        // Always false: this tab does not use the default transition.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.expandable_view_quests;
    }

    /**
     * Rows 0 to n-1 are quests and row n is the footer. questsList must be set before any row is
     * bound, because binding, view types and animators all index into it directly. The fragment is
     * held weakly, so the adapter and the listeners it creates do not keep the fragment alive.
     */
    public static class QuestsAdapter extends AnimatedRecyclerAdapter<RecyclerView.ViewHolder> {
        public WeakReference<QuestsFragment> fragmentRef;
        /**
         * Assigned by refreshContent. While it is null, getItemCount reports 0, so no row is
         * bound.
         */
        public QuestsEntity.QuestsList questsList;

        public QuestsAdapter(QuestsFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void expandView(View itemView, RecyclerView.ViewHolder holder, final int
                expandedPos, boolean shouldAnimate) {
            // With animation, a recommended quest's label b is made visible at zero height so that
            // the height animator from getExpandAnimators starts from nothing, while the arrow and
            // texts are left to the animators. Without animation, the expanded state is set
            // directly: arrow rotation 0, label at wrap_content height, and g and h moved onto
            // their expanded positions once sizes are known.
            super.expandView(itemView, holder, expandedPos, shouldAnimate);
            final QuestViewHolder viewHolder = (QuestViewHolder) holder;
            if (shouldAnimate) {
                if (questsList.getQuests()[expandedPos].isRecommended()) {
                    ViewGroup.LayoutParams params = viewHolder.b.getLayoutParams();
                    params.height = 0;
                    viewHolder.b.setVisibility(View.VISIBLE);
                    viewHolder.b.requestLayout();
                } else {
                    viewHolder.b.setVisibility(View.GONE);
                }
            } else {
                viewHolder.i.setRotation(0f);
                if (questsList.getQuests()[expandedPos].isRecommended()) {
                    ViewGroup.LayoutParams params = viewHolder.b.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    viewHolder.b.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.b.setVisibility(View.GONE);
                }
                // The offsets depend on layout, so they are computed only after j has a size. An
                // axis that already has a non-zero translation keeps it, so an offset left by the
                // slide animation is not recomputed here.
                ViewHolders.whenSizeKnown(viewHolder.j, new ViewHolders.SizeCallback() {
                    @Override
                    public void onSizeReady(int width, int height) {
                        if (viewHolder.g.getTranslationX() == 0) {
                            // In right-to-left layouts g moves by the distance from its own left
                            // edge to k's. Otherwise it moves by the distance from x's left edge
                            // to k's, minus the dp9 padding. Example: x.left 40, k.left 120 and a
                            // 9 px padding give a translation of 71.
                            if (LocaleHelper.isRtl) {
                                viewHolder.g.setTranslationX(getLeftDelta(viewHolder.g, viewHolder
                                        .k));
                            } else {
                                int padding = viewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.dp9);
                                viewHolder.g.setTranslationX(getLeftDelta(viewHolder.x, viewHolder
                                        .k) - padding);
                            }
                        }
                        if (viewHolder.g.getTranslationY() == 0) {
                            // g and h share one vertical offset, measured from h to l.
                            viewHolder.g.setTranslationY(getVerticalOffset(viewHolder));
                        }
                        if (viewHolder.h.getTranslationX() == 0) {
                            viewHolder.h.setTranslationX(getLeftDelta(viewHolder.h, viewHolder
                                    .l));
                        }
                        if (viewHolder.h.getTranslationY() == 0) {
                            viewHolder.h.setTranslationY(getVerticalOffset(viewHolder));
                        }
                    }
                });
            }
        }

        @Override
        public void collapseView(View itemView, RecyclerView.ViewHolder holder, int
                collapsedPos, boolean shouldAnimate) {
            // Mirrors expandView. With animation, a recommended label starts at wrap_content
            // height so getCollapseAnimators can shrink it to zero. Without animation, every
            // translation, the arrow and the label are reset at once.
            super.collapseView(itemView, holder, collapsedPos, shouldAnimate);
            QuestViewHolder viewHolder = (QuestViewHolder) holder;
            if (shouldAnimate) {
                if (questsList.getQuests()[collapsedPos].isRecommended()) {
                    ViewGroup.LayoutParams params = viewHolder.b.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    viewHolder.b.setVisibility(View.VISIBLE);
                    viewHolder.b.requestLayout();
                } else {
                    viewHolder.b.setVisibility(View.GONE);
                }
            } else {
                // Reset to the initial collapsed state
                viewHolder.i.setRotation(180f);
                viewHolder.g.setTranslationX(0);
                viewHolder.g.setTranslationY(0);
                viewHolder.h.setTranslationX(0);
                viewHolder.h.setTranslationY(0);
                // The label is given zero height as well as GONE, so a later animated expand again
                // starts it from zero.
                ViewGroup.LayoutParams params = viewHolder.b.getLayoutParams();
                params.height = 0;
                viewHolder.b.setVisibility(View.GONE);
                viewHolder.b.requestLayout();
            }
        }

        @Override
        public void onItemAnimationEnd(int position, boolean layoutChanged) {
            // After an expand or collapse that changed the layout, scrolls so the row at position
            // is in view. Nothing happens if the fragment or its context is gone.
            if (layoutChanged && fragmentRef != null) {
                final QuestsFragment fragment = fragmentRef.get();
                if (fragment != null && fragment.getContext() != null) {
                    LinearSmoothScroller smoothScroller = new LinearSmoothScroller
                            (fragment.getContext()) {
                        @Override
                        public int getVerticalSnapPreference() {
                            // SNAP_TO_ANY scrolls only as far as needed to show the row, aligning
                            // whichever edge lies closer, instead of pinning the row to the top.
                            return SNAP_TO_ANY;
                        }

                        @Override
                        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                            // The value is milliseconds per pixel, so multiplying it by 3 makes
                            // this scroll three times slower than the default.
                            return super.calculateSpeedPerPixel(displayMetrics) * 3f;
                        }
                    };

                    smoothScroller.setTargetPosition(position);
                    fragment.recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
                }
            }
        }

        /**
         * Horizontal distance from one view's left edge to another's, each taken from getLeft
         * within its own parent. Example: from.left 40 and to.left 120 give 80, and a negative
         * result means a move to the left.
         */
        public int getLeftDelta(View from, View to) {
            return to.getLeft() - from.getLeft();
        }

        /**
         * Vertical on-screen distance from h to l, taken from getLocationOnScreen. Example: h at y
         * 300 and l at y 420 give 120. Both views must already be laid out for the value to mean
         * anything.
         */
        public final int getVerticalOffset(QuestViewHolder viewHolder) {
            int[] fromLocation = new int[2];
            viewHolder.h.getLocationOnScreen(fromLocation);
            int[] toLocation = new int[2];
            viewHolder.l.getLocationOnScreen(toLocation);
            return toLocation[1] - fromLocation[1];
        }

        @Override
        public View getItemView(RecyclerView.ViewHolder holder, int position,
                                   boolean isExpandedAfterClick, boolean shouldAnimate) {
            // For a quest row, the collapsed views are bound on every call, and the expanded ones
            // only when the row ends expanded or is about to animate. The method then returns j.
            // The footer gets the completed count and returns null.
            if (holder instanceof QuestViewHolder) {
                final QuestViewHolder questViewHolder = (QuestViewHolder) holder;
                final QuestsEntity.Quest quest = questsList.getQuests()[position];
                // A new listener is set on each bind so it carries the current position and
                // expanded flag of this recycled holder.
                questViewHolder.a.setOnClickListener(new SelectionClickListener(this,
                        isExpandedAfterClick, position));
                
                // Set quest goal description
                String goal = quest.getGoal();
                questViewHolder.f.setText(goal);
                // Completed quests get a dark orange goal text and all others get white. The
                // colours are resolved through the application instance.
                if (quest.isCurrentQuestCompleted()) {
                    questViewHolder.f.setTextColor(ContextCompat.getColor(PelriRelV6App.instance,
                            R.color.TextColorDarkOrange));
                } else {
                    questViewHolder.f.setTextColor(ContextCompat.getColor(PelriRelV6App.instance,
                            R.color.TextColorWhite));
                }

                // Set collapsed progress
                bindProgress(quest, questViewHolder.g, questViewHolder.h, null);

                // Set tick visibility
                if (quest.isCurrentQuestCompleted()) {
                    questViewHolder.d.setVisibility(View.VISIBLE);
                } else {
                    questViewHolder.d.setVisibility(View.INVISIBLE);
                }

                // Set image
                int imgNumber = quest.getImgNumber();

                if (imgNumber == 1) {
                    ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
                    if (store.equals(ReleaseConfigurations.Store.GAMGOS_CAFE_BAZAAR)
                            || store.equals(ReleaseConfigurations.Store.CAFE_BAZAAR)
                            || store.equals(ReleaseConfigurations.Store.GAMGOS_IRAN_APPS)) {
                        imgNumber = 2;
                    }
                }
                // The asset path is built from a folder name and the image number, e.g. image 3
                // gives "quest/xhdpi/3.png". The device density is passed to the loader
                // separately.
                String imageName = LocaleHelper.format("quest/%s%d.png", "xhdpi/", imgNumber);
                int density = ScreenUtils.getDensityDpi();
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapUtils.loadBitmap(imageName, density, null, false);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                questViewHolder.c.setImageBitmap(bitmap);
                // Tapping the image opens a listener that is given the position, the quest and
                // this holder.
                questViewHolder.c.setOnClickListener(new QuestDescriptionClickListener(this,
                        position, quest, questViewHolder));

                // Achievement icon
                if (quest.getAchievementId() > 0 && TutorialUtils.isSupportedStore()) {
                    questViewHolder.e.setVisibility(View.VISIBLE);
                } else {
                    questViewHolder.e.setVisibility(View.GONE);
                }

                // Expanded views
                if (isExpandedAfterClick) {
                    bindProgress(quest, questViewHolder.k, questViewHolder.l, questViewHolder.m);
                    bindReward(questViewHolder, quest);
                } else if (shouldAnimate) {
                    bindProgress(quest, questViewHolder.k, questViewHolder.l, questViewHolder.m);
                    bindReward(questViewHolder, quest);
                }

                return questViewHolder.j;
            } else {
                // Any holder that is not a QuestViewHolder is treated as the footer.
                final FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                final String format = footerViewHolder.itemView.getContext().getString(R.string.quests_completed_quests);
                // The string resource is a format pattern that receives the completed-quest count.
                footerViewHolder.a.setText(String.format(format, questsList.getCompletedQuestCount()));
                return null;
            }

        }

        public final void bindProgress(QuestsEntity.Quest quest, TextView progressLabel, TextView
                progressValue, ProgressBar progressBar) {
            // Used both for the collapsed pair (g and h, with no bar) and for the expanded set (k,
            // l and m). A completed quest hides its label and shows the completed text. Otherwise
            // the value reads current/target, e.g. 3 of 10 gives "3/10".
            final int progressValueCurrent = quest.getProgressState();
            final int progressValueTotal = quest.getProgressTarget();
            // Get the progress and progress label
            if (quest.isCurrentQuestCompleted()) {
                progressLabel.setVisibility(View.GONE);
                progressValue.setText(R.string.quests_completed);
            } else {
                progressLabel.setVisibility(View.VISIBLE);
                progressValue.setText(progressValueCurrent + "/" + progressValueTotal);
            }

            // Set progress for expanded views
            if (progressBar != null) {
                // The bar takes its max and progress directly from target and state (10 and 3 fill
                // 30%). Both texts then become INVISIBLE, not GONE, so they keep their place in
                // the layout and can still act as the positions that g and h slide to.
                progressBar.setMax(progressValueTotal);
                progressBar.setProgress(progressValueCurrent);
                progressLabel.setVisibility(View.INVISIBLE);
                progressValue.setVisibility(View.INVISIBLE);
            }
        }

        public final void bindReward(QuestViewHolder questViewHolder, final QuestsEntity.Quest quest) {
            // At most one reward block is shown, checked in this order: premium text, diamonds
            // above zero, the item list, and finally the four resource amounts. A null reward
            // leaves every reward view as it was. After that, the action buttons are set from the
            // quest's state: claim when completed, navigation when the quest has one, otherwise
            // neither.
            final QuestsEntity.Reward reward = quest.getReward();
            if (reward != null) {
                if (reward.getPremium() != null) {
                    questViewHolder.r.setVisibility(View.GONE);
                    questViewHolder.s.setVisibility(View.GONE);
                    questViewHolder.p.setVisibility(View.GONE);
                    questViewHolder.n.setVisibility(View.VISIBLE);
                    questViewHolder.o.setImageResource(R.drawable.img_premium);
                    questViewHolder.q.setText(reward.getPremium());
                    questViewHolder.q.setVisibility(View.VISIBLE);
                } else if (reward.getDiamonds() > 0) {
                    questViewHolder.r.setVisibility(View.GONE);
                    questViewHolder.s.setVisibility(View.GONE);
                    questViewHolder.q.setVisibility(View.GONE);
                    questViewHolder.n.setVisibility(View.VISIBLE);
                    questViewHolder.p.setVisibility(View.VISIBLE);
                    questViewHolder.p.setText(NumberUtils.formatObject(reward.getDiamonds()));
                    questViewHolder.o.setImageResource(R.drawable.promotion_header_three_diamonds);
                } else {
                    if (reward.getItems() != null) {
                        LinearLayout itemRewards = questViewHolder.s;
                        View resourcesView = questViewHolder.r;
                        View diamondsPremiumView = questViewHolder.n;

                        resourcesView.setVisibility(View.GONE);
                        diamondsPremiumView.setVisibility(View.GONE);
                        itemRewards.setVisibility(View.VISIBLE);

                        LayoutInflater inflater = (LayoutInflater) itemRewards.getContext()
                                .getSystemService(
                                        Context.LAYOUT_INFLATER_SERVICE);
                        // Removes children left from an earlier bind of this recycled holder, then
                        // adds one inflated child per reward item.
                        itemRewards.removeAllViews();

                        for (ImperialItem item : reward.getItems()) {
                            View view = inflater.inflate(R.layout.view_quest_item_reward, null);
                            URLImageView imageView = (URLImageView) view
                                    .findViewById(R.id.reward_item_img);
                            imageView.loadUrl(item.getImage(), -1, -1);
                            TextView countView = (TextView) view.findViewById(R.id.reward_item_count);
                            countView.setText(NumberUtils.formatObject(item.getItemCount()));
                            TextView quantity = (TextView) view.findViewById(R.id.reward_item_quantity);
                            String quantityStr = item.getQuantityVisual();
                            // A null or empty visual quantity hides the label but keeps its space,
                            // because INVISIBLE still takes part in layout.
                            if (quantityStr != null && !quantityStr.equals("")) {
                                quantity.setVisibility(View.VISIBLE);
                                quantity.setText(quantityStr);
                            } else {
                                quantity.setVisibility(View.INVISIBLE);
                            }
                            itemRewards.addView(view);
                        }

                    } else {
                        LinearLayout itemRewards = questViewHolder.s;
                        ViewGroup resourcesView = questViewHolder.r;
                        View diamondsPremiumView = questViewHolder.n;

                        diamondsPremiumView.setVisibility(View.GONE);
                        itemRewards.setVisibility(View.GONE);
                        resourcesView.setVisibility(View.VISIBLE);

                        // Each of wood, iron, stone and gold gets the normal label background and
                        // its amount formatted by NumberUtils. In right-to-left layouts each text
                        // also gets its resource icon in the right-hand drawable slot, with a dp15
                        // gap. In left-to-right layouts the drawables set by the layout are left
                        // as they are.
                        final QuestsEntity.Reward.Resources resources = reward.getResources();
                        final Resources res =  itemRewards.getResources();
                        // getDimension returns pixels as a float, and the cast drops any fraction.
                        final int iconPadding = (int) res.getDimension(R.dimen.dp15);

                        // Wood
                        final TextView resWoodView = (TextView) resourcesView.findViewById(R
                                .id.th_wood);
                        resWoodView.setBackgroundResource(R.drawable.quests_reward_label_normal);
                        if (LocaleHelper.isRtl) {
                            resWoodView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable
                                    .img_res_wood, 0);
                            resWoodView.setCompoundDrawablePadding(iconPadding);
                        }
                        final String wood = NumberUtils.formatObject(resources.getWood());
                        resWoodView.setText(wood);
                        // Iron
                        final TextView resIronView = (TextView) resourcesView.findViewById(R
                                .id.th_iron);
                        resIronView.setBackgroundResource(R.drawable.quests_reward_label_normal);
                        if (LocaleHelper.isRtl) {
                            resIronView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable
                                    .img_res_iron, 0);
                            resIronView.setCompoundDrawablePadding(iconPadding);
                        }
                        final String iron = NumberUtils.formatObject(resources.getIron());
                        resIronView.setText(iron);
                        // Stone
                        final TextView resStoneView = (TextView) resourcesView.findViewById(R.id.th_stone);
                        resStoneView.setBackgroundResource(R.drawable.quests_reward_label_normal);
                        if (LocaleHelper.isRtl) {
                            resStoneView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable
                                    .img_res_stone, 0);
                            resStoneView.setCompoundDrawablePadding(iconPadding);
                        }
                        final String stone = NumberUtils.formatObject(resources.getStone());
                        resStoneView.setText(stone);
                        // Gold
                        final TextView resGoldView = (TextView) resourcesView.findViewById(R
                                .id.th_gold);
                        resGoldView.setBackgroundResource(R.drawable.quests_reward_label_normal);
                        if (LocaleHelper.isRtl) {
                            resGoldView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable
                                    .img_res_gold, 0);
                            resGoldView.setCompoundDrawablePadding(iconPadding);
                        }
                        final String gold = NumberUtils.formatObject(resources.getGold());
                        resGoldView.setText(gold);
                    }
                }
            }

            // The bonus block is hidden on every bind and shown again only when all of the
            // multiplier conditions below hold.
            questViewHolder.v.setVisibility(View.GONE);
            if (quest.isCurrentQuestCompleted()) {
                questViewHolder.t.setVisibility(View.VISIBLE);
                questViewHolder.t.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Marks a claim as pending, then either goes through sign-in or
                                // requests the reward, never both.
                                if(fragmentRef != null && fragmentRef.get() != null) {
                                    fragmentRef.get().claimPending = true;
                                    QuestsFragment questsFragment = fragmentRef.get();
                                    final int id = quest.getId();
                                    final int achievementID = quest.getAchievementId();
                                    QuestsEntity.QuestsList list = questsFragment.model.getQuestsList();
                                    String achievementIdString = String.valueOf(achievementID);
                                    // When the store is supported and the parent's
                                    // completedQuestIds contains this quest's achievement id, the
                                    // achievement name is looked up as the map key whose value
                                    // equals the id as text. For example, for achievement 7 the
                                    // key of an entry whose value is "7" is used. A found name
                                    // starts sign-in with a QuestRewardSignInCallback carrying
                                    // that name and the quest id. In either case the handler
                                    // returns here without calling takeReward.
                                    if (TutorialUtils.isSupportedStore()
                                            && questsFragment.getParentScreen().completedQuestIds.contains(achievementID)) {
                                        String achievement = null;
                                        for (Map.Entry<String, String> entry : questsFragment.getParentScreen()
                                                .getAchievementNames().entrySet()) {
                                            if (entry.getValue().equals(achievementIdString)) {
                                                achievement = entry.getKey();
                                                break;
                                            }
                                        }
                                        if (achievement != null) {
                                            questsFragment.getParentScreen().startSignIn(
                                                    new QuestRewardSignInCallback(questsFragment, achievement, id, null));
                                        }
                                        return;
                                    }
                                    if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.KINGDOMS)) {
                                        if (AppUtils.eventsByName != null && id == 59) {
                                            EventEntity.Event marriageEvent = AppUtils.eventsByName.get("MARRIAGE");
                                            if (marriageEvent != null) {
                                                AppUtils.trackAction("MARRIAGE");
                                                ArrayList<EventEntity.Event> events = new ArrayList<>();
                                                events.add(marriageEvent);
                                                AppUtils.sendTrackedEvents(events);
                                            }
                                        }
                                    }
                                    // The reward request sends the list's active tab and the quest
                                    // id. Its result goes to a QuestResultCallback built from the
                                    // fragment's controller and that controller's callback.
                                    short category = list.getActiveTab();
                                    QuestRewardController controller = questsFragment.controller;
                                    QuestsAsyncService questsAsyncService = AsyncServiceFactory.createAsyncService(
                                            QuestsAsyncService.class, new QuestResultCallback(controller, controller.callback));
                                    questsAsyncService.takeReward(category, id);
                                }
                            }
                        });
                // On a completed quest the navigation button is hidden and its listener is
                // removed.
                questViewHolder.u.setVisibility(View.GONE);
                questViewHolder.u.setOnClickListener(null);
                // A multiplier above 1 offers a multiplied resource bonus. It is shown only when
                // SessionUtils returns a non-empty token and the reward carries resources.
                // Example: 500 wood with a multiplier of 2 is shown as 1000. The early return
                // skips nothing else, since this branch ends the method.
                byte viberMultiplier = questsList.getShareRewardMultiplier();
                if (viberMultiplier > 1) {
                    final QuestsEntity.Reward.Resources resources = reward != null ? reward.getResources() : null;
                    if (SessionUtils.getViberToken() == null || SessionUtils.getViberToken().isEmpty()) {
                        return;
                    }
                    if (resources != null) {
                        questViewHolder.v.setVisibility(View.VISIBLE);
                        final TextView resWoodView = (TextView) questViewHolder.v.findViewById(R.id.th_wood);
                        final TextView resIronView = (TextView) questViewHolder.v.findViewById(R.id.th_iron);
                        final TextView resStoneView = (TextView) questViewHolder.v.findViewById(R.id.th_stone);
                        final TextView resGoldView = (TextView) questViewHolder.v.findViewById(R.id.th_gold);
                        // Tapping w opens a ChallengeFriendsClickListener given this quest.
                        questViewHolder.w.setOnClickListener(new ChallengeFriendsClickListener(
                                this, quest));

                        resWoodView.setBackgroundResource(R.drawable.quests_reward_label_multiplied);
                        resWoodView.setText(NumberUtils.formatObject(resources.getWood() * viberMultiplier));

                        resIronView.setBackgroundResource(R.drawable.quests_reward_label_multiplied);
                        resIronView.setText(NumberUtils.formatObject(resources.getIron() * viberMultiplier));

                        resStoneView.setBackgroundResource(R.drawable.quests_reward_label_multiplied);
                        resStoneView.setText(NumberUtils.formatObject(resources.getStone() * viberMultiplier));

                        resGoldView.setBackgroundResource(R.drawable.quests_reward_label_multiplied);
                        resGoldView.setText(NumberUtils.formatObject(resources.getGold() * viberMultiplier));
                    }
                }
            } else if (quest.hasNavigation()) {
                // Navigation branch: the claim button is hidden and unhooked, and the
                // start-navigation button is shown.
                questViewHolder.t.setVisibility(View.GONE);
                questViewHolder.t.setOnClickListener(null);
                questViewHolder.u.setVisibility(View.VISIBLE);
                questViewHolder.u.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (fragmentRef != null && fragmentRef.get() != null) {
                                    // QuestArrows' flags are reset before the request. The
                                    // response goes to a QuestNavigationCallback, which also
                                    // receives the quest's progress target.
                                    QuestArrows.resetFlags();
                                    QuestsFragment questsFragment = fragmentRef.get();
                                    QuestRewardController controller = questsFragment.controller;
                                    QuestsAsyncService questsAsyncService = AsyncServiceFactory.createAsyncService(
                                            QuestsAsyncService.class, new QuestNavigationCallback(controller,
                                                    controller.callback, quest.getProgressTarget()));
                                    questsAsyncService.startNavigation(quest.getId());
                                }
                            }
                        });
            } else {
                // Neither action applies, so both buttons are hidden and their listeners removed,
                // leaving no handler from a quest previously bound to this holder.
                questViewHolder.u.setVisibility(View.GONE);
                questViewHolder.u.setOnClickListener(null);
                questViewHolder.t.setVisibility(View.GONE);
                questViewHolder.t.setOnClickListener(null);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            // TYPE_QUEST inflates the expandable quest row, and every other type inflates the
            // footer layout. Passing the parent with attachToRoot false keeps the XML layout
            // params and leaves attaching to the RecyclerView.
            if (viewType == TYPE_QUEST) {
                View groupView = inflater.inflate(R.layout.list_group_quests, parent, false);
                return new QuestViewHolder(groupView);
            } else {
                View groupView = inflater.inflate(R.layout.quests_footer_view, parent, false);
                return new FooterViewHolder(groupView);
            }
        }

        @Override
        public List<Animator> getCollapseAnimators(RecyclerView.ViewHolder itemViewHolder, int
                itemPosition) {
            // Collapse animators: g and h move from whatever translation they hold back to 0, the
            // arrow turns to 180 degrees, and a recommended label shrinks to height 0. These are
            // the translations and rotation that collapseView sets directly when not animating.
            final QuestViewHolder viewHolder = (QuestViewHolder) itemViewHolder;
            final List<Animator> animators = new ArrayList<>();

            animators.add(createResetAnimator(viewHolder.g));
            animators.add(createResetAnimator(viewHolder.h));
            animators.add(ObjectAnimator.ofFloat(viewHolder.i, View.ROTATION, 180f));

            if (questsList.getQuests()[itemPosition].isRecommended()) {
                animators.add(createHeightAnimator(viewHolder.b, 0));
            }

            return animators;
        }

        @Override
        public List<Animator> getExpandAnimators(RecyclerView.ViewHolder itemViewHolder, int
                itemPosition) {
            // Expand animators: g slides onto k and h onto l, the arrow turns to 0 degrees, and a
            // recommended label grows to wrap_content height. All offsets are measured when this
            // is called, so the row must already be laid out.
            final QuestViewHolder viewHolder = (QuestViewHolder) itemViewHolder;
            final List<Animator> animators = new ArrayList<>();

            animators.add(createSlideAnimator(viewHolder, viewHolder.g, viewHolder.k));
            animators.add(createSlideAnimator(viewHolder, viewHolder.h, viewHolder.l));
            animators.add(ObjectAnimator.ofFloat(viewHolder.i, View.ROTATION, 0f));
            if (questsList.getQuests()[itemPosition].isRecommended()) {
                animators.add(createHeightAnimator(viewHolder.b, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            return animators;
        }

        public final Animator createSlideAnimator(QuestViewHolder viewHolder, View from, View to) {
            // Animates from translation 0 to the offsets measured now, so it assumes the view
            // starts untranslated. Example: dx 80 and dy 120 move the view 80 px right and 120 px
            // down. dy is always the h-to-l distance, whichever pair of views is passed.
            int dx = getLeftDelta(from, to);
            int dy = getVerticalOffset(viewHolder);

            PropertyValuesHolder translationX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0, dx);
            PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0, dy);

            return ObjectAnimator.ofPropertyValuesHolder(from, translationX, translationY);
        }

        public final Animator createResetAnimator(View view) {
            // Starts from the view's current translation, so a collapse works from wherever an
            // expand animation or expandView left the view.
            PropertyValuesHolder translationX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X,
                    view.getTranslationX(), 0);
            PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y,
                    view.getTranslationY(), 0);

            return ObjectAnimator.ofPropertyValuesHolder(view, translationX, translationY);
        }


        /**
         * One extra row for the footer: 4 quests give 5 items. A null list or quest array gives 0,
         * with no footer either.
         */
        @Override
        public int getItemCount() {
            // Plus footer view
            return questsList != null && questsList.getQuests() != null ? questsList.getQuests().length + 1 : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // A position at or past the quest count is the footer, e.g. position 4 of 4 quests is
            // TYPE_FOOTER. This dereferences questsList, which is non-null whenever getItemCount
            // is non-zero.
            return questsList.getQuests().length <= position ? TYPE_FOOTER : TYPE_QUEST;
        }
    }

    /**
     * Holds every view a quest row needs, found once by id in the constructor so binding and the
     * animators use the fields directly. The constructor lists which layout id each field comes
     * from.
     */
    public static class QuestViewHolder extends RecyclerView.ViewHolder {
        public View a;
        public View b;
        public ImageView c;
        public ImageView d;
        public ImageView e;
        public TextView f;
        public TextView g;
        public TextView h;
        public ImageView i;
        public View j;
        public TextView k;
        public TextView l;
        public ProgressBar m;
        public View n;
        public ImageView o;
        public TextView p;
        public TextView q;
        public ViewGroup r;
        public LinearLayout s;
        public IOButton t;
        public IOButton u;
        public View v;
        public IOButton w;
        public View x;

        /**
         * The casts assume the inflated list_group_quests layout holds views of these types under
         * these ids.
         */
        public QuestViewHolder(View view) {
            super(view);
            a = view.findViewById(R.id.title_group);
            b = view.findViewById(R.id.quest_group_label_recommended);
            c = (ImageView) view.findViewById(R.id.quest_group_image);
            d = (ImageView) view.findViewById(R.id.quest_group_image_tick);
            e = (ImageView) view.findViewById(R.id.quest_group_image_achievement);
            f = (TextView) view.findViewById(R.id.quest_group_title);
            g = (TextView) view.findViewById(R.id.quest_group_progress_label);
            h = (TextView) view.findViewById(R.id.quest_group_progress_value);
            i = (ImageView) view.findViewById(R.id.arrow);
            j = view.findViewById(R.id.expand_group);
            k = (TextView) view.findViewById(R.id.quest_item_progress_label);
            l = (TextView) view.findViewById(R.id.quest_item_progress_value);
            m = (ProgressBar) view.findViewById(R.id.quest_item_progress_bar);
            TextView rewardText = (TextView) view.findViewById(R.id.quest_item_reward_label);

            n = view.findViewById(R.id.quest_item_reward_diamonds_premium_layout);
            o = (ImageView) view.findViewById(R.id.quest_item_reward_diamonds_premium_img);
            p = (TextView) view.findViewById(R.id.quest_item_reward_diamonds_amount);
            q = (TextView) view.findViewById(R.id.quest_item_reward_premium_amount);

            r = (ViewGroup) view.findViewById(R.id.quest_item_resources_reward);
            s = (LinearLayout) view.findViewById(R.id.quest_item_items_reward_layout);

            t = (IOButton) view.findViewById(R.id.quest_item_claim_btn);
            u = (IOButton) view.findViewById(R.id.quest_item_start_nav_btn);

            v = view.findViewById(R.id.viber_challenge_friend_layout);
            w = (IOButton) view.findViewById(R.id.btn_challenge_a_friend);
            x = view.findViewById(R.id.progress_anchor);
        }
    }

    /**
     * Footer holder, with a single text for the completed-quest count.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView a;

        public FooterViewHolder(View view) {
            super(view);
            a = (TextView) view.findViewById(R.id.completed_quests_number);
        }
    }

    /**
     * View type codes. getItemViewType returns one of them, and onCreateViewHolder branches on
     * TYPE_QUEST.
     */
    private static final int TYPE_QUEST = 2;
    private static final int TYPE_FOOTER = 1;

    static {
        // The only place NO_ID is given its value.
        NO_ID = 0;
    }
}
