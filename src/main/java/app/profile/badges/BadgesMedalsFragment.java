/*
 * Shows a profile screen with a badges tab and a medals tab, each split into three collapsible
 * grid sections that reuse the same three RecyclerViews and adapters. Switching tabs refills the
 * adapters from the model, hides sections with no items, expands section 1 and collapses sections
 * 2 and 3. Heights are measured once per tab after layout and kept in badgesHeights or
 * medalsHeights, where 0 means not measured yet. Expanding and collapsing animate a RecyclerView's
 * height between that value and 0 while rotating its arrow. The adapters read selectedTab to pick
 * badges or medals, so it must be set before they are refreshed.
 */
package app.profile.badges;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.animation.flash.AppUtils;
import service.callback.misc.MiscCallbackGroup;
import tabs.BaseTabFragment;

import java.lang.ref.WeakReference;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.CustomScrollView;
import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity;
import org.pelrirel.android.v6.mvc.entity.profile.ProfileBadgesMedalsEntity$Badge;
import org.pelrirel.android.v6.mvc.entity.profile.ProfileBadgesMedalsEntity$Badges;
import org.pelrirel.android.v6.mvc.entity.profile.ProfileBadgesMedalsEntity$Medal;
import org.pelrirel.android.v6.mvc.entity.profile.ProfileBadgesMedalsEntity$Medals;
import org.pelrirel.android.v6.mvc.entity.profile.ProfileBadgesMedalsEntity$Receivement;
import org.pelrirel.android.v6.util.NumberUtils;

public class BadgesMedalsFragment extends BaseTabFragment<MyProfileTabEntity, MiscCallbackGroup> implements View.OnClickListener {

    /**
     * Tab headers; the chosen one has setSelected(true) and the other false.
     */
    public View badgesTab;
    public View medalsTab;

    /**
     * 0 means the badges tab and 1 the medals tab; the adapters, expandSection and refreshContent
     * all branch on it.
     */
    public int selectedTab;
    public RelativeLayout section1;
    public RelativeLayout section2;
    public RelativeLayout section3;
    public TextView sectionTitle1;
    public TextView sectionTitle2;
    public TextView sectionTitle3;
    public LinearLayout outerLayout;
    /**
     * Maps a section number from 1 to 3 to whether it is expanded. showBadges and showMedals
     * replace it, so it is null until one of them has run, and refreshContent must come before any
     * section title tap is handled.
     */
    public SparseBooleanArray expandedSections;
    /**
     * Full content height of each section's RecyclerView for the badges tab, keyed 1 to 3; a
     * missing key reads as 0, meaning not measured. medalsHeights holds the same for the medals
     * tab, because the two tabs put different items into the same views.
     */
    public SparseIntArray badgesHeights;
    public SparseIntArray medalsHeights;
    public ImageView arrow1;
    public ImageView arrow2;
    public ImageView arrow3;
    public RecyclerView recycler1;
    public RecyclerView recycler2;
    public RecyclerView recycler3;
    public BadgeMedalAdapter adapter1;
    public BadgeMedalAdapter adapter2;
    public BadgeMedalAdapter adapter3;

    @Override
    public void initUi(View root) {
        // Starts on the badges tab, which matches badgesTab being marked selected just below.
        selectedTab = 0;
        outerLayout = root.findViewById(R.id.badges_medals_outer_layout);
        badgesHeights = new SparseIntArray();
        medalsHeights = new SparseIntArray();
        badgesTab = root.findViewById(R.id.badges_tab);
        badgesTab.setSelected(true);
        badgesTab.setOnClickListener(this);
        medalsTab = root.findViewById(R.id.medals_tab);
        medalsTab.setOnClickListener(this);
        section1 = root.findViewById(R.id.section_1);
        section2 = root.findViewById(R.id.section_2);
        section3 = root.findViewById(R.id.section_3);
        sectionTitle1 = root.findViewById(R.id.section_title_1);
        sectionTitle1.setOnClickListener(this);
        sectionTitle2 = root.findViewById(R.id.section_title_2);
        sectionTitle2.setOnClickListener(this);
        sectionTitle3 = root.findViewById(R.id.section_title_3);
        sectionTitle3.setOnClickListener(this);
        arrow1 = root.findViewById(R.id.section_show_arrow_1);
        arrow2 = root.findViewById(R.id.section_show_arrow_2);
        arrow3 = root.findViewById(R.id.section_show_arrow_3);
        recycler1 = root.findViewById(R.id.badges_medals_recycler_1);
        recycler2 = root.findViewById(R.id.badges_medals_recycler_2);
        recycler3 = root.findViewById(R.id.badges_medals_recycler_3);
        // One adapter per section; each later holds a badge array or a medal array, depending on
        // the tab.
        adapter1 = new BadgeMedalAdapter(getActivity());
        adapter2 = new BadgeMedalAdapter(getActivity());
        adapter3 = new BadgeMedalAdapter(getActivity());
        // Each section gets its own 4-column grid layout manager, built with this fragment.
        RecyclerView.LayoutManager layoutManager1 =
                new NonScrollingGridLayoutManager(this, getActivity(), 4);
        RecyclerView.LayoutManager layoutManager2 =
                new NonScrollingGridLayoutManagerAlt(this, getActivity(), 4);
        RecyclerView.LayoutManager layoutManager3 =
                new NonScrollingGridLayoutManagerSecond(this, getActivity(), 4);
        recycler1.setLayoutManager(layoutManager1);
        recycler1.setAdapter(adapter1);
        recycler2.setLayoutManager(layoutManager2);
        recycler2.setAdapter(adapter2);
        recycler3.setLayoutManager(layoutManager3);
        recycler3.setAdapter(adapter3);
    }

    @Override
    public void refreshContent() {
        // Restores the medals tab when it was the last one chosen; otherwise shows badges, whose
        // tab initUi has already marked selected.
        if (selectedTab == 1) {
            medalsTab.setSelected(true);
            badgesTab.setSelected(false);
            showMedals();
        } else {
            showBadges();
        }
    }

    /**
     * Animates the section open to its stored height for the current tab and turns its arrow back
     * to 0 degrees, both over 700 ms. For example, with badgesHeights holding 480 for section 2
     * and the view now 0 px tall, the height runs from 0 to 480. The section is marked expanded at
     * once, before the animation ends, so a quick second tap collapses it.
     */
    public final void expandSection(RecyclerView recycler, int section) {
        Animator[] animators = new Animator[2];
        animators[0] = createCollapseAnimator(recycler, (selectedTab == 0 ? badgesHeights : medalsHeights).get(section), section);
        animators[1] = ObjectAnimator.ofFloat(getArrowView(section), View.ROTATION, 0f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(700);
        set.playTogether(animators);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.start();
        expandedSections.put(section, true);
    }

    /**
     * Reverse of expandSection: the height goes to 0 and the arrow to 180 degrees, and the section
     * is marked collapsed at once.
     */
    public final void collapseSection(RecyclerView recycler, int section) {
        Animator[] animators = new Animator[2];
        animators[0] = createCollapseAnimator(recycler, 0, section);
        animators[1] = ObjectAnimator.ofFloat(getArrowView(section), View.ROTATION,180f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(700);
        set.playTogether(animators);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.start();
        expandedSections.put(section, false);
    }

    /**
     * Returns a height animator that runs from the RecyclerView's current height to
     * collapsedHeight. Despite the name, that value is the target height: 0 to collapse, the
     * measured height to expand. Each frame writes the value into the layout params and calls
     * requestLayout, because changing the params alone does not trigger a new layout.
     */
    public final Animator createCollapseAnimator(@Nullable final RecyclerView recycler,
                                            final int collapsedHeight, final int sectionIndex) {
        recycler.clearAnimation();
        //for expand & collapse
        ValueAnimator mAnimator = ValueAnimator.ofInt(recycler.getHeight(), collapsedHeight);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = recycler.getLayoutParams();
                layoutParams.height = val;
                recycler.requestLayout();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Runs only after sections 2 or 3 are expanded. The outer layout's parent is cast
                // to CustomScrollView, so the layout must stay the direct child of that scroll
                // view.
                if (collapsedHeight > 0 &&  sectionIndex > 1) { //Expansion, make sure it is fully visible
                    CustomScrollView scroll = (CustomScrollView) outerLayout.getParent();
                    Rect scrollBounds = new Rect();
                    outerLayout.getGlobalVisibleRect(scrollBounds);
                    float top = recycler.getY();
                    float bottom = top + recycler.getHeight();
                    int scrollDiff;
                    // Compares the recycler's Y and bottom with the outer layout's global visible
                    // rectangle to decide whether the whole section is on screen.
                    if (!(scrollBounds.top < top && scrollBounds.bottom > bottom)) {
                        //Item is not fully visible. Make sure to scroll for bottom of item
                        scrollDiff = recycler.getBottom();
                    } else {
                        //Only scroll for top of item
                        scrollDiff = recycler.getTop();
                    }
                    // Scrolls by the chosen offset, counted from the current position, over 300
                    // ms; for example, scrollY 200 and recycler.getTop() 900 animate the scroll
                    // from 200 to 1100.
                    ValueAnimator anim = ValueAnimator.ofInt(scroll.getScrollY(), scroll.getScrollY() + scrollDiff);
                    anim.addUpdateListener(new ScrollAnimatorListener(BadgesMedalsFragment.this, scroll));
                    anim.setDuration(300);
                    anim.start();
                }
            }
        });
        return mAnimator;
    }

    /**
     * Waits for the next global layout, then measures the RecyclerView with unspecified width and
     * height. This way it reports its full content height rather than its current, possibly
     * collapsed, height, and that value is stored under sectionIndex. Section 1 is then always
     * expanded; the other sections are collapsed only when collapseIfNeeded is true.
     */
    public final void measureSectionHeight(final RecyclerView recycler, final SparseIntArray sectionHeights,
                                      final int sectionIndex, final boolean collapseIfNeeded) {
        ViewTreeObserver viewTreeObserver = recycler.getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED);
                            int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED);
                            recycler.measure(widthSpec, heightSpec);
                            sectionHeights.put(sectionIndex, recycler.getMeasuredHeight());

                            if (sectionIndex == 1) {
                                expandSection(recycler, 1);
                            } else if (collapseIfNeeded) {
                                collapseSection(recycler, sectionIndex);
                            }
                            // Removing the listener makes the measurement happen once; otherwise
                            // it would remeasure and re-animate on every later layout pass,
                            // including the passes the animations themselves cause.
                            recycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
        } else {
            // A missing observer is raised as an error instead of leaving the height at 0 with no
            // sign of it.
            throw new NullPointerException("A not null instance of ViewTreeObserver required");
        }
    }

    @Override
    public void onClick(View view) {
        // A tab tap does nothing when that tab is already selected, so the sections are not
        // reloaded and re-animated. A section title tap toggles its section, based on
        // expandedSections.
        switch (view.getId()) {
            case R.id.badges_tab:
                if (selectedTab != 0) {
                    badgesTab.setSelected(true);
                    medalsTab.setSelected(false);
                    selectedTab = 0;
                    showBadges();
                }
                break;
            case R.id.medals_tab:
                if (selectedTab != 1) {
                    medalsTab.setSelected(true);
                    badgesTab.setSelected(false);
                    selectedTab = 1;
                    showMedals();
                }
                break;
            case R.id.section_title_1:
                if (expandedSections.get(1)) {
                    collapseSection(recycler1, 1);
                } else {
                    expandSection(recycler1, 1);
                }
                break;
            case R.id.section_title_2:
                if (expandedSections.get(2)) {
                    collapseSection(recycler2, 2);
                } else {
                    expandSection(recycler2, 2);
                }
                break;
            case R.id.section_title_3:
                if (expandedSections.get(3)) {
                    collapseSection(recycler3, 3);
                } else {
                    expandSection(recycler3, 3);
                }
                break;
        }
    }

    /**
     * Maps sections 1 to 3 to their arrows; any other value falls through default into case 1 and
     * gets arrow1.
     */
    public final View getArrowView(int section) {
        switch (section) {
            default:
            case 1:
                return arrow1;
            case 2:
                return arrow2;
            case 3:
                return arrow3;
        }
    }

    /**
     * Loads realm, event and tournament medals into sections 1, 2 and 3, and hides any section
     * whose array is null or empty. expandedSections is replaced first, so every section starts
     * out recorded as collapsed. Sections whose height is still 0 are measured after layout, which
     * expands section 1 and collapses sections 2 and 3; sections already measured are expanded or
     * collapsed directly.
     */
    public final void showMedals() {
        sectionTitle1.setText(R.string.profile_label_realm);
        sectionTitle2.setText(R.string.profile_medals_events);
        sectionTitle3.setText(R.string.tournaments_title);

        expandedSections = new SparseBooleanArray();
        ProfileBadgesMedalsEntity$Medals medals = model.getMedals();
        if (medals.getRealmMedals() != null && medals.getRealmMedals().length > 0) {
            adapter1.medals = medals.getRealmMedals();
            adapter1.notifyDataSetChanged();
            section1.setVisibility(View.VISIBLE);
            // expandedSections was just replaced, so only the stored height decides here. When no
            // height is stored yet, measureSectionHeight below does the expansion instead.
            if (!expandedSections.get(1)
                    && medalsHeights.get(1) > 0) {
                expandSection(recycler1, 1);
            }
        } else {
            section1.setVisibility(View.GONE);
        }
        if (medals.getEventMedals() != null && medals.getEventMedals().length > 0) {
            adapter2.medals = medals.getEventMedals();
            adapter2.notifyDataSetChanged();
            section2.setVisibility(View.VISIBLE);
        } else {
            section2.setVisibility(View.GONE);
        }
        if (medals.getTournamentMedals() != null && medals.getTournamentMedals().length > 0) {
            adapter3.medals = medals.getTournamentMedals();
            adapter3.notifyDataSetChanged();
            section3.setVisibility(View.VISIBLE);
        } else {
            section3.setVisibility(View.GONE);
        }
        // Section 1 is measured with collapseIfNeeded false, because measureSectionHeight always
        // expands section 1.
        if (medalsHeights.get(1) == 0) {
            measureSectionHeight(recycler1, medalsHeights, 1,
                    false);
        }
        // Sections 2 and 3 always end collapsed after a tab change, either after their first
        // measurement or directly once their height is known.
        if (medalsHeights.get(2) == 0) {
            measureSectionHeight(recycler2, medalsHeights, 2, true);
        } else {
            collapseSection(recycler2, 2);
        }
        if (medalsHeights.get(3) == 0) {
            measureSectionHeight(recycler3, medalsHeights, 3, true);
        } else {
            collapseSection(recycler3, 3);
        }
    }

    /**
     * Same flow as showMedals, here for bronze, silver and gold badges, using badgesHeights so
     * each tab keeps its own measured heights.
     */
    public final void showBadges() {
        sectionTitle1.setText(R.string.profile_badges_bronze);
        sectionTitle2.setText(R.string.profile_badges_silver);
        sectionTitle3.setText(R.string.gold);

        expandedSections = new SparseBooleanArray();
        ProfileBadgesMedalsEntity$Badges badges = model.getBadges();
        if (badges.getBronzeBadges() != null && badges.getBronzeBadges().length > 0) {
            section1.setVisibility(View.VISIBLE);
            adapter1.badges = badges.getBronzeBadges();
            adapter1.notifyDataSetChanged();
            if (!expandedSections.get(1)
                    && badgesHeights.get(1) > 0) {
                expandSection(recycler1, 1);
            }
        } else {
            section1.setVisibility(View.GONE);
        }
        if (badges.getSilverBadges() != null && badges.getSilverBadges().length > 0) {
            section2.setVisibility(View.VISIBLE);
            adapter2.badges = badges.getSilverBadges();
            adapter2.notifyDataSetChanged();
        } else {
            section2.setVisibility(View.GONE);
        }
        if (badges.getGoldBadges() != null && badges.getGoldBadges().length > 0) {
            section3.setVisibility(View.VISIBLE);
            adapter3.badges = badges.getGoldBadges();
            adapter3.notifyDataSetChanged();
        } else {
            section3.setVisibility(View.GONE);
        }

        if (badgesHeights.get(1) == 0) {
            measureSectionHeight(recycler1, badgesHeights, 1,
                    false);
        }
        if (badgesHeights.get(2) == 0) {
            measureSectionHeight(recycler2, badgesHeights, 2, true);
        } else {
            collapseSection(recycler2, 2);
        }
        if (badgesHeights.get(3) == 0) {
            measureSectionHeight(recycler3, badgesHeights, 3, true);
        } else {
            collapseSection(recycler3, 3);
        }
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.profile_badges_medals;
    }

    /**
     * One adapter type serves both tabs. It keeps a badge array and a medal array and reads the
     * enclosing fragment's selectedTab to decide which one to count and bind, so after a tab
     * switch notifyDataSetChanged is needed for the grid to change its content.
     */
    public class BadgeMedalAdapter extends RecyclerView.Adapter {

        public int imageSize;
        public ProfileBadgesMedalsEntity$Badge[] badges;
        public ProfileBadgesMedalsEntity$Medal[] medals;

        /**
         * The context is held weakly and is read only in the constructor, to size images.
         */
        public WeakReference<Context> contextRef;

        /**
         * Builds the details dialog for a badge or a medal. The title string and the scrollable
         * layout go into the payload Bundle, and the other values are set directly on dialog
         * fields before the dialog is shown through the fragment's callback fragment manager under
         * one fixed tag. Medals pass 0, 0 and false for progress, progressMax and hasNextStep.
         */
        public static void showDetailsDialog(BadgeMedalAdapter adapter,
                                              String image, int count, int progress, int progressMax,
                                              ProfileBadgesMedalsEntity$Receivement[] receivements,
                                              boolean hasNextStep) {
            int dialogid = BadgeMedalsDialog.DEFAULT_TYPE;
            String title = adapter.getFragment().getString(R.string.information);

            Bundle payload = new Bundle();
            payload.putString("title_txt", title);
            payload.putInt("layout_r_id_scrollable", R.layout.dialog_badge_medal);
            BadgeMedalsDialog dialog = AppUtils.createDialogFragment(BadgeMedalsDialog.class,
                    payload);
            dialog.description = image;
            dialog.medalCount = count;
            dialog.progress = progress;
            dialog.maxProgress = progressMax;
            dialog.receivements = receivements;
            dialog.showProgress = hasNextStep;
            dialog.show(adapter.getFragment().getCallbackFragmentManager(), "BadgeMedalDetailsDialog");
        }

        /**
         * imageSize is the dp70 dimension in pixels and is used as both width and height when item
         * images load. ctx must be non-null, since it is dereferenced through the weak reference
         * at once.
         */
        public BadgeMedalAdapter(Context ctx) {
            super();
            contextRef = new WeakReference<>(ctx);
            imageSize = contextRef.get().getResources().getDimensionPixelSize(
                    R.dimen.dp70);
        }

        /**
         * Returns the length of the array for the current tab, or 0 when that array is null; for
         * example, with selectedTab 1 and five medals it returns 5 even if badges also holds
         * items.
         */
        @Override
        public int getItemCount() {
            if (selectedTab == 0) {
                if (badges != null) {
                    return badges.length;
                }
            }
            if (selectedTab == 1) {
                if (medals != null) {
                    return medals.length;
                }
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder curHolder = (ItemViewHolder) holder;
            if (selectedTab == 0) {
                ProfileBadgesMedalsEntity$Badge item = badges[position];
                // Items with a count of 0 are drawn at 40% opacity. The else branch resets the
                // opacity because a recycled holder may still carry 0.4 from an earlier item.
                if (item.getCount() == 0) {
                    curHolder.image.setAlpha(0.4f);
                } else {
                    curHolder.image.setAlpha(1);
                }
                curHolder.image.loadUrl(item.getImageUrl(), imageSize, imageSize);
                curHolder.countText.setText(NumberUtils.formatObject(item.getCount()));
                ProfileBadgesMedalsEntity$Receivement[] receivements = item.getReceivements();
                // A new listener per bind captures this item, so a recycled cell never opens the
                // dialog of the item it showed before.
                curHolder.image.setOnClickListener(new BadgeClickListener(this, item, receivements));
            } else {
                ProfileBadgesMedalsEntity$Medal item = medals[position];
                if (item.getCount() == 0) {
                    curHolder.image.setAlpha(0.4f);
                } else {
                    curHolder.image.setAlpha(1);
                }
                curHolder.image.loadUrl(item.getImageUrl(), imageSize, imageSize);
                curHolder.countText.setText(NumberUtils.formatObject(item.getCount()));
                ProfileBadgesMedalsEntity$Receivement[] receivements = item.getReceivements();
                curHolder.image.setOnClickListener(new MedalClickListener(this, item, receivements));
            }
        }

        /**
         * Inflates one grid cell without attaching it, since the RecyclerView adds the cell
         * itself.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.profile_badge_medal_item, parent, false);
            return new ItemViewHolder(view);
        }

        private BadgesMedalsFragment getFragment() {
            return BadgesMedalsFragment.this;
        }
    }

    /**
     * Keeps the image and count views of one cell, so binding does not search the view tree each
     * time.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public URLImageView image;
        public TextView countText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.badges_medals_item_img);
            countText = itemView.findViewById(R.id.badges_medals_item_count);
        }
    }
}
