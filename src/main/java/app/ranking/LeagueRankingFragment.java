/*
 * Shows one ranking category as a league table, with six league buttons, a row of page dots and a
 * list that loads more server pages as the user scrolls up or down. initUi builds the views and
 * the LeagueRankingAdapter, and the scroll listener, the Top and Rank buttons and the league
 * buttons all send requests. Every reply comes back through onResult, which appends, prepends or
 * replaces rows depending on the "load_next" or "load_previous" flag in its bundle, then refreshes
 * the league title, button highlight, column icons and empty state. firstPage and lastPage track
 * which server pages the list holds, and isLoading keeps a second request from starting while one
 * is pending. Horizontal swipes call onNext and onPrevious, which change adapter.selectedPage and
 * so choose which group of columns each row and the header show.
 */
package app.ranking;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import app.ui.dialog.ButtonDialog;
import app.ranking.RankingPlayerDialog;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController.Callback;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import l.a.a.a.r.a.callbacks.RankingLeagueForwardCallback;
import l.a.a.a.r.a.callbacks.LeagueRankingHost;
import l.a.a.a.r.a.callbacks.PlayerRankingCallback;
import l.a.a.a.r.a.callbacks.RankingAllianceIdCallback;
import l.a.a.a.r.a.callbacks.RankingCategoryController;
import l.a.a.a.r.a.callbacks.RankingHost;
import l.a.a.a.r.a.callbacks.RankingHostView;
import l.a.a.a.r.a.callbacks.RankingLeagueRelayCallback;
import app.ui.list.AbstractView;
import app.profile.badges.MessageListDialog;
import l.a.a.a.r.c.search.PlayerSearchFragment;
import tabs.BaseTabFragment;
import app.animation.flash.AppUtils;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.helpers.IconMapper;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ViewHolders;
import app.ui.helpers.ViewUtils;

import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingLeagueEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class LeagueRankingFragment
  extends BaseTabFragment<RankingLeagueEntity, LeagueRankingHost>
  implements View.OnClickListener, HoldingsController.HoldingListener, PageChangeListener
{
  /**
   * Highest server page currently held in the adapter; the scroll listener requests lastPage + 1,
   * and a "load_next" reply increments it.
   */
  public int lastPage;
  /**
   * Lowest server page currently held; a "load_previous" request asks for firstPage - 1 only while
   * firstPage is above 1. A full reload sets both bounds to the league's reported page, for
   * example 7 and 7.
   */
  public int firstPage;
  /**
   * Header icon above the third column; updateColumnIcons changes its drawable, width weight and
   * tooltip text for each category and page.
   */
  public ImageView thirdColumnIcon;
  public RecyclerView rankingsList;
  public LeagueRankingAdapter adapter;
  public int pageSize;
  public TextView emptyView;
  /**
   * Category index 0 to 5. It picks the inner title, the header icons, the row layout through the
   * adapter's view type, the number of page dots and the category name sent to the server through
   * RankingCategoryController.categoryName.
   */
  public int rankingType;
  /**
   * Tab icon of this ranking type, set by RankingTabsFragment when it builds the tabs.
   */
  public int iconRes;
  public TextView innerTitle;
  /**
   * Set just before a page, league or jump request and cleared in onResult, so the scroll listener
   * cannot send a second request while one is pending.
   */
  public boolean isLoading;
  /**
   * The six league buttons also live in leagueViews; each carries its league id as an Integer tag,
   * which onClick and updateLeagueButtons read.
   */
  public View woodLeagueView;
  public View ironLeagueView;
  public View bronzeLeagueView;
  public View silverLeagueView;
  public View goldLeagueView;
  public View platinumLeagueView;
  public TextView leagueTitle;
  public LinearLayout pagesLayout;
  /**
   * One dot per column page, indexed by page number; setPageSelected mirrors the index under RTL.
   */
  public ImageView[] pageDots;
  public ImageView fourthColumnIcon;
  /**
   * Wood through platinum at indices 0 to 5, filled in initUi; updateLeagueButtons loops over all
   * six, so every slot must be set before a result arrives.
   */
  public View[] leagueViews = new View[6];

  /**
   * Only the footer layout is chosen here; the views are bound later in initUi, and
   * updateEmptyState shows or hides this footer.
   */
  public LeagueRankingFragment() {
    baseFooterLayout = R.layout.league_ranking_footer;
  }

  @Override
  public boolean canGoBack() {
    // Reports that this tab has no inner back step to handle.
    return false; } 
  /**
   * Each league button layout must contain an ImageView with id image_view; the league drawable is
   * placed in that child, not on the button itself.
   */
  public static void setViewImage(View paramView, @DrawableRes int paramInt) { ((ImageView) paramView.findViewById(R.id.image_view)).setImageResource(paramInt); } 
  /**
   * The weight sets how much of the header row's width the column takes inside its LinearLayout,
   * so a weight of 0.0 with the dummy drawable collapses the column. Reassigning the layout params
   * is what makes the new weight take effect.
   */
  public final void setColumnIcon(float paramFloat, int iconResId, final int resId, ImageView column) {
	    column.setImageResource(iconResId);
	    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) column.getLayoutParams();
	    layoutParams.weight = paramFloat;
	    column.setLayoutParams(layoutParams);
	    // The click listener is replaced on every call, so the tooltip always shows the string for
	    // the icon currently set.
	    column.setOnClickListener(new View.OnClickListener() {
	      @Override
	      public void onClick(View paramAnonymousView) {
	        LeagueRankingFragment.this.showTooltip(LeagueRankingFragment.this.getString(resId), (ImageView)paramAnonymousView);
	      }
	    });
	  }
  
  /**
   * Under RTL the dot row is mirrored: with three dots, page 0 lights dot 2 and page 2 lights dot
   * 0; with two dots, page 0 lights dot 1.
   */
  public final void setPageSelected(int paramInt, boolean paramBoolean) { if (LocaleHelper.isRtl) {
    this.pageDots[(this.pageDots.length - paramInt - 1)].setSelected(paramBoolean);
  } else
    this.pageDots[paramInt].setSelected(paramBoolean); }

  /**
   * Two separate chains run one after the other, the first for the third header column and the
   * second for the fourth, both keyed on rankingType and the adapter's selected page. For example,
   * military (1) on page 2 collapses the third column and gives the fourth the status icon with
   * weight 2.0. A combination not matched leaves that column as it was.
   */
  public final void updateColumnIcons() {
    int i = this.adapter.selectedPage;

    // On page 0 the third column is the alliance column for every category.
    if (i == 0) {
      setColumnIcon(1.3F, R.drawable.evolution_army, R.string.alliance, this.thirdColumnIcon);
    }
    else if ((this.rankingType == 0) && (i == 1)) {
      setColumnIcon(0.8F, R.drawable.evolution_sale, R.string.prosperity, this.thirdColumnIcon);
    }
    else if ((this.rankingType == 1) && (i == 1)) {
      setColumnIcon(1.3F, R.drawable.evolution_battles, R.string.military_points, this.thirdColumnIcon);
    }
    else if ((this.rankingType == 1) && (i == 2)) {
      // The status page of the military category has no third column, so it is given zero width.
      setColumnIcon(0.0F, R.drawable.dummy, 0, this.thirdColumnIcon);
    }
    else if (((this.rankingType == 2) || (this.rankingType == 3) || (this.rankingType == 4)) && (i == 1)) {
      // Technologies, buildings and imperial reach show only status on page 1, so their third
      // column collapses too.
      setColumnIcon(0.0F, R.drawable.dummy, 0, this.thirdColumnIcon);
    }
    else if ((this.rankingType == 5) && (i == 1)) {
      setColumnIcon(0.8F, R.drawable.sand_watch, R.string.create_great_man_age, this.thirdColumnIcon);
    }

    // The fourth column carries the category's main value on page 0 and the status on the last
    // page.
    if ((this.rankingType == 0) && (i == 0)) {
      setColumnIcon(0.7F, R.drawable.img_pictogram_points, R.string.points, this.fourthColumnIcon);
    } else if ((this.rankingType == 0) && (i == 1)) {
      setColumnIcon(1.2F, R.drawable.status, R.string.alliance_members_training_status, this.fourthColumnIcon);
    } else if ((this.rankingType == 1) && (i == 0)) {
      setColumnIcon(0.7F, R.drawable.wb_header_total_hits, R.string.military_report_battle_rating, this.fourthColumnIcon);
    } else if ((this.rankingType == 1) && (i == 1)) {
      setColumnIcon(0.7F, R.drawable.img_pictogram_honor, R.string.military_report_honor, this.fourthColumnIcon);
    } else if ((this.rankingType == 1) && (i == 2)) {
      setColumnIcon(2.0F, R.drawable.status, R.string.ranking_status, this.fourthColumnIcon);
    } else if ((this.rankingType == 2) && (i == 0)) {
      setColumnIcon(0.7F, R.drawable.tech_points, R.string.technology_points, this.fourthColumnIcon);
    } else if ((this.rankingType == 2) && (i == 1)) {
      setColumnIcon(2.0F, R.drawable.status, R.string.ranking_status, this.fourthColumnIcon);
    } else if ((this.rankingType == 3) && (i == 0)) {
      setColumnIcon(0.7F, R.drawable.img_pictogram_building_points, R.string.builds_points, this.fourthColumnIcon);
    } else if ((this.rankingType == 3) && (i == 1)) {
      setColumnIcon(2.0F, R.drawable.status, R.string.ranking_status, this.fourthColumnIcon);
    } else if ((this.rankingType == 4) && (i == 0)) {
      setColumnIcon(0.7F, R.drawable.img_capacity, R.string.league_imperial_reach, this.fourthColumnIcon);
    } else if ((this.rankingType == 4) && (i == 1)) {
      setColumnIcon(2.0F, R.drawable.status, R.string.ranking_status, this.fourthColumnIcon);
    } else if ((this.rankingType == 5) && (i == 0)) {
      setColumnIcon(0.7F, R.drawable.img_pictogram_great_people, R.string.great_person_name, this.fourthColumnIcon);
    } else if ((this.rankingType == 5) && (i == 1))
      setColumnIcon(1.2F, R.drawable.status, R.string.ranking_status, this.fourthColumnIcon);
  }

  /**
   * The button whose tag equals the model's current league id gets the clicked background and the
   * other five are reset to the dummy background, so exactly one is lit when the ids match. This
   * needs a model with a current league.
   */
  public final void updateLeagueButtons()
  {
    int currentLeagueId = this.model.getCurrentLeague().getLeagueId();
    for (int buttonIndex = 0; buttonIndex < this.leagueViews.length; buttonIndex++) {
      if (((Integer)this.leagueViews[buttonIndex].getTag()).intValue() == currentLeagueId)
        this.leagueViews[buttonIndex].setBackgroundResource(R.drawable.choose_level_clicked);
      else
        this.leagueViews[buttonIndex].setBackgroundResource(R.drawable.dummy);
    }
  }

  /**
   * Called after each result that is not blocked and after refreshContent; it does nothing until
   * initUi has created both the adapter and the empty view.
   */
  public final void updateEmptyState() {
    if ((this.adapter != null) && (this.emptyView != null)) {
      // The empty text appears only when the adapter has no
      // rows, and the footer is hidden at the same time.
      int i = this.adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE;
      this.emptyView.setVisibility(i);
      if (this.adapter.getItemCount() <= 0) {
        hideFooter();
      } else {
        showFooter();
      }
    }
  }

  @Override
  public int getLayoutId()
  {
    return R.layout.ranking_player_league_layout; }

  /**
   * When the bundle names a target player, the fragment asks the server for this category's
   * ranking around that player instead of waiting for a normal load. An empty or absent name skips
   * the request.
   */
  @Override
  public void applyParams(Bundle paramBundle) {
    super.applyParams(paramBundle);
    if (paramBundle != null) {
      String targetPlayerName = paramBundle.getString("target_player_name", null);
      if ((targetPlayerName != null) && (!targetPlayerName.equals("")))
      {
        // Input is disabled while the lookup runs; onResult calls enableLayout when a reply
        // arrives.
        disableRootView();
        disableLayout();
        LeagueRankingHost localLeagueRankingHost = this.controller;
        // The reply is handled by a RankingLeagueRelayCallback built from this fragment's
        // controller and the controller's own callback.
        AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new RankingLeagueRelayCallback(localLeagueRankingHost, localLeagueRankingHost.callback)).getUserRanking(new RankingAsyncService.SearchParam(targetPlayerName), RankingCategoryController.categoryName(this.rankingType));
      }
    }
  }

  /**
   * Builds the list, gesture handling, title, league buttons, info button, page dots and header
   * tooltips. The adapter is created here, so onResult and updateEmptyState only update the list
   * once initUi has run.
   */
  @Override
  public void initUi(View paramView)
  {
    // Registers this fragment on the controller's updateListener field.
    this.controller.updateListener = this;

    this.emptyView = ((TextView)paramView.findViewById(R.id.empty));

    // Horizontal swipes on the list are turned into onNext and onPrevious calls, since the handler
    // reports to this fragment as its PageChangeListener.
    GestureHandler gestureHandler = new GestureHandler(getActivity());
    gestureHandler.listener = this;
    final GestureDetectorCompat localGestureDetectorCompat = new GestureDetectorCompat(getActivity(), gestureHandler);

    // Every touch on the list goes through the gesture detector first.
    final View.OnTouchListener touchListener = new View.OnTouchListener() {
      @Override
      public boolean onTouch(View paramAnonymousView, MotionEvent paramAnonymousMotionEvent) {
        // Stops a parent from taking over the touch stream, so the swipe reaches the detector
        // instead of an enclosing scroll container.
        paramAnonymousView.getParent().requestDisallowInterceptTouchEvent(true);
        // When the detector reports the event as handled, the listener returns true and the
        // RecyclerView does not get that event for its own handling.
        return localGestureDetectorCompat.onTouchEvent(paramAnonymousMotionEvent);
      }
    };
    this.rankingsList = ((RecyclerView)paramView.findViewById(R.id.rankings_list));
    this.rankingsList.setLayoutManager(new LinearLayoutManager(getContext()));
    this.rankingsList.setOnTouchListener(touchListener);
    this.rankingsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView paramAnonymousRecyclerView, int paramAnonymousInt) {
        super.onScrollStateChanged(paramAnonymousRecyclerView, paramAnonymousInt);
      }

      @Override
      public void onScrolled(RecyclerView recyclerview, int i, int dy) {
        super.onScrolled(recyclerview, i, dy);
        RankingLeagueEntity.League localLeague = LeagueRankingFragment.this.model.getCurrentLeague();
        LinearLayoutManager localLinearLayoutManager = (LinearLayoutManager)recyclerview.getLayoutManager();
        int itemCount = recyclerview.getAdapter().getItemCount();
        // Example: with 50 rows, a last fully visible position of 46 meets 46 >= 50 - 4 while
        // scrolling down (dy > 0).
        if ((i = localLinearLayoutManager.findLastCompletelyVisibleItemPosition()) >= (itemCount - 4) && (dy > 0)) {
          // Only a non-idle scroll state may start a load. isLoading
          // blocks a second request until onResult clears it, and the current league must not
          // already be on its last page.
          if ((!localLeague.isLastPage()) && (!LeagueRankingFragment.this.isLoading) && (recyclerview.getScrollState() != RecyclerView.SCROLL_STATE_IDLE)) {
            // Raised before the request so that further scroll events, which arrive in quick
            // succession, skip this branch.
            LeagueRankingFragment.this.isLoading = true;
            // onResult looks for this flag in the bundle it receives and appends the rows instead
            // of replacing the list.
            Bundle localBundle = BundleFactory.createFlagBundle("load_next", true);
            LeagueRankingFragment localLeagueRankingFragment = LeagueRankingFragment.this;
            // Asks for the page after the highest one held, in the league the model currently
            // shows.
            localLeagueRankingFragment.controller.loadLeaguePage(LeagueRankingFragment.this.lastPage + 1, localLeague.getLeagueId(), RankingCategoryController.categoryName(LeagueRankingFragment.this.rankingType), localBundle);
          }
        }
        else if ((i = localLinearLayoutManager.findFirstCompletelyVisibleItemPosition()) <= 4 && (dy < 0) && 
        				(LeagueRankingFragment.this.firstPage > 1) && (!LeagueRankingFragment.this.isLoading) && (recyclerview.getScrollState() != RecyclerView.SCROLL_STATE_IDLE)) {
          LeagueRankingFragment.this.isLoading = true;
          // This flag makes onResult insert the rows at the start of the list.
          Bundle loadPreviousBundle = BundleFactory.createFlagBundle("load_previous", true);
          LeagueRankingFragment leagueRankingFragment = LeagueRankingFragment.this;
          // Asks for the page just before the lowest one held.
          leagueRankingFragment.controller.loadLeaguePage(LeagueRankingFragment.this.firstPage - 1, localLeague.getLeagueId(),
        			RankingCategoryController.categoryName(LeagueRankingFragment.this.rankingType), loadPreviousBundle);
        }
      }
    });
    // The category index doubles as the adapter's view type, so every row uses the same layout.
    // The fragment is the row click listener, and taps on names and icons arrive in onClick.
    this.adapter = new LeagueRankingAdapter(getContext(), this, this.rankingType);
    this.rankingsList.setAdapter(this.adapter);

    TextView localTextView = this.innerTitle = (TextView)paramView.findViewById(R.id.inner_title);

    //category title
    String categoryTitle;
    // Maps the category index to its title; values outside 0 to 5 show "-".
    switch (this.rankingType) {
      case 0:
        categoryTitle = getString(R.string.league_economy);
        break;
      case 1:
        categoryTitle = getString(R.string.league_military);
        break;
      case 2:
        categoryTitle = getString(R.string.league_technologies);
        break;
      case 3:
        categoryTitle = getString(R.string.league_buildings);
        break;
      case 4:
        categoryTitle = getString(R.string.league_imperial_reach);
        break;
      case 5:
        categoryTitle = getString(R.string.league_great_people);
        break;
      default:
        categoryTitle = "-";
    }

    localTextView.setText(categoryTitle);

    // each league view is tagged with its league id
    //wood
    this.woodLeagueView = paramView.findViewById(R.id.wood_league);
    // Ids run downward from wood (6) to platinum (1) while array indices run upward, so
    // leagueViews[i] is tagged with league id 6 - i.
    this.woodLeagueView.setTag(Integer.valueOf(6));
    this.leagueViews[0] = this.woodLeagueView;
    setViewImage(this.leagueViews[0], R.drawable.league_wood);
    // Each league tap is handled in onClick, which reads this tag to decide which league to load.
    this.woodLeagueView.setOnClickListener(this);

    //iron
    this.ironLeagueView = paramView.findViewById(R.id.iron_league);
    this.ironLeagueView.setTag(Integer.valueOf(5));
    this.leagueViews[1] = this.ironLeagueView;
    setViewImage(this.leagueViews[1], R.drawable.league_iron);
    this.ironLeagueView.setOnClickListener(this);

    //bronze
    this.bronzeLeagueView = paramView.findViewById(R.id.bronze_league);
    this.bronzeLeagueView.setTag(Integer.valueOf(4));
    this.leagueViews[2] = this.bronzeLeagueView;
    setViewImage(this.leagueViews[2], R.drawable.league_bronze);
    this.bronzeLeagueView.setOnClickListener(this);

    //silver
    this.silverLeagueView = paramView.findViewById(R.id.silver_league);
    this.silverLeagueView.setTag(Integer.valueOf(3));
    this.leagueViews[3] = this.silverLeagueView;
    setViewImage(this.leagueViews[3], R.drawable.league_silver);
    this.silverLeagueView.setOnClickListener(this);

    //gold
    this.goldLeagueView = paramView.findViewById(R.id.gold_league);
    this.goldLeagueView.setTag(Integer.valueOf(2));
    this.leagueViews[4] = this.goldLeagueView;
    setViewImage(this.leagueViews[4], R.drawable.league_gold);
    this.goldLeagueView.setOnClickListener(this);

    //platinium
    this.platinumLeagueView = paramView.findViewById(R.id.platinum_league);
    this.platinumLeagueView.setTag(Integer.valueOf(1));
    this.leagueViews[5] = this.platinumLeagueView;
    setViewImage(this.leagueViews[5], R.drawable.league_platinium);
    this.platinumLeagueView.setOnClickListener(this);

    this.leagueTitle = ((TextView)paramView.findViewById(R.id.league_title));

    //info
    ((ImageButton)paramView.findViewById(R.id.league_info)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View paramAnonymousView) {
        String infoText;
        if (LeagueRankingFragment.this.model != null) {
          String infoTop = LeagueRankingFragment.this.model.getCurrentLeague().getInfo().getTop();
          String infoRequirement = LeagueRankingFragment.this.model.getCurrentLeague().getInfo().getRequirement();
          infoText = LeagueRankingFragment.this.model.getCurrentLeague().getInfo().getInformation();

          // The top line is used only when it is non-empty, giving "top, requirement, information"
          // or just "requirement, information", each part separated by a blank line.
          if ((infoTop != null) && (!infoTop.equals("")))
            infoText = String.format("%s\n\n%s\n\n%s", infoTop, infoRequirement, infoText);
          else
            infoText = String.format("%s\n\n%s", infoRequirement, infoText);
          AppUtils.newTitledDialog(4, LeagueRankingFragment.this.model.getCurrentLeague().getInfo().getName(), infoText, null)
        			.show(LeagueRankingFragment.this.getCallbackFragmentManager(), "info");
        }
      }
    });
    // Holds the page dots created below.
    this.pagesLayout = ((LinearLayout)paramView.findViewById(R.id.ranking_pages));

    // Military rows have three column groups (MilitaryViewHolder) and every other category has
    // two, so the dot count matches the number of pages onNext can reach.
    if (this.rankingType == 1)
      this.pageDots = new ImageView[3];
    else
      this.pageDots = new ImageView[2];
    // The dots are indicators only: they take no clicks or focus, and the selector drawable
    // changes with the selected state.
    for (int i = 0; i < this.pageDots.length; i++) {
      this.pageDots[i] = new ImageView(getActivity());
      this.pageDots[i].setImageResource(R.drawable.selector_ranking);
      this.pageDots[i].setClickable(false);
      this.pageDots[i].setFocusable(false);
      this.pageDots[i].setSelected(false);
      this.pageDots[i].setPadding(5, 0, 0, 0);
      this.pagesLayout.addView(this.pageDots[i]);
    }
    // Page 0 is lit at start, which matches the adapter's selectedPage, an int field that starts
    // at 0.
    setPageSelected(0, true);

    showFooter();

    ((IOButton)paramView.findViewById(net.drasato.pocketkingdom.R.id.top)).setOnClickListener(this);
    ((IOButton)paramView.findViewById(R.id.rank)).setOnClickListener(this);
    ((IOButton)paramView.findViewById(R.id.search)).setOnClickListener(this);

    // The two variable header icons; updateColumnIcons fills them once a result or refresh
    // arrives.
    this.thirdColumnIcon = (ImageView)paramView.findViewById(R.id.ranking_third_column);
    this.fourthColumnIcon = (ImageView)paramView.findViewById(R.id.ranking_fourth_column);

    //column headers
    paramView.findViewById(R.id.ranking_first_column).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View paramAnonymousView) {
        LeagueRankingFragment.this.showTooltip(LeagueRankingFragment.this.getString(R.string.profile_military_rank), paramAnonymousView);
      }
    });
    paramView.findViewById(R.id.ranking_second_column).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View paramAnonymousView) {
        LeagueRankingFragment.this.showTooltip(LeagueRankingFragment.this.getString(R.string.ui_label_name), paramAnonymousView);
      }
    });
  }

  /**
   * Handles the footer buttons, the league buttons and the row views bound by the adapter. Each
   * row view carries its data as a tag: a Long player id on the name, a Long alliance id on the
   * alliance name, the Player on the two icons and an Integer league id on each league button.
   */
  @Override
  public void onClick(View paramView) {
    switch (paramView.getId()) {
      // Reloads page 1 of the current league; the null bundle makes onResult replace the list and
      // reset both page bounds.
      case net.drasato.pocketkingdom.R.id.top:
        disableLayout();
        this.isLoading = true;
        this.controller.loadLeaguePage(1, this.model.getCurrentLeague().getLeagueId(), RankingCategoryController.categoryName(this.rankingType), null);
        break;
      // Jumps to the page and league the model reports for the current user, again as a full
      // replacement.
      case R.id.rank:
        disableLayout();
        this.isLoading = true;
        this.controller.loadLeaguePage(this.model.getCurrentUser().getPage(), this.model.getCurrentUser().getLeagueId(), RankingCategoryController.categoryName(this.rankingType), null);
        break;
      case R.id.search:
        // requireNonNull throws if the controller is missing, before the search screen is
        // requested.
        BaseController localController = this.controller;
        Objects.requireNonNull(localController);
        Bundle searchBundle = new Bundle();
        searchBundle.putInt("arg_from", 8);
        // The search screen is opened through the controller's callback rather than by this
        // fragment directly.
        ScreenRequest localScreenRequest = new ScreenRequest<>(PlayerSearchFragment.class, null, searchBundle);
        localController.callback.onResult(localScreenRequest);
        break;
      case R.id.player_name:
        // The player id arrives as a Long tag from bindPlayerNameView and is narrowed to int for
        // the request.
        long playerId = ((Long)paramView.getTag()).longValue();
        disableLayout();
        LeagueRankingHost playerLookupHost = this.controller;
        AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new PlayerRankingCallback(playerLookupHost, playerLookupHost.callback, (int)playerId)).openPlayer((int)playerId);
        break;
      case R.id.alliance_name:
        long allianceId = ((Long)paramView.getTag()).longValue();

        // A tag of 0 comes from a player with no alliance, so nothing is opened.
        if (allianceId > 0L) {
          LeagueRankingHost allianceLookupHost = this.controller;

          AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new RankingAllianceIdCallback(allianceLookupHost, allianceLookupHost.callback, (int)allianceId)).openAlliance((int)allianceId);
        }
        break;
      case R.id.battles_of_the_day:
        // The Player tag is set by bindPlayerAlliance only when the player has battles of the day,
        // so the icon is clickable only then.
        RankingLeagueEntity.Player localPlayer = (RankingLeagueEntity.Player)paramView.getTag();
        RankingLeagueEntity.BattleOfTheDayItem[] arrayOfBattleOfTheDayItem = localPlayer.getBattleOfTheDayItems();
        Bundle localBundle = BundleFactory.createDialogBundle("title_txt", localPlayer.getName(), "layout_r_id", R.layout.dialog_battles_of_the_day);

        // The battle items are passed to the list dialog under the "message" key.
        localBundle.putSerializable("message", arrayOfBattleOfTheDayItem);
        ButtonDialog localBattlesDialog = AppUtils.createDialogFragmentWithListener(MessageListDialog.class, localBundle, null);
        DismissBackListener localDismissBackListener = new DismissBackListener(this);
        localBattlesDialog.dismissListeners.add(localDismissBackListener);
        localBattlesDialog.show(getFragmentManager(), "battels_of_the_day_dialog");
        break;
      // Shows the player's description, which bindPlayerStatus makes reachable only when it is
      // non-empty.
      case R.id.profile_message:
        RankingLeagueEntity.Player taggedPlayer = (RankingLeagueEntity.Player)paramView.getTag();
        ButtonDialog localMessageDialog = AppUtils.showConfirmDialog(taggedPlayer.getName(), taggedPlayer.getPlayerDescription(), null);
        DismissCancelListener localMessageDismissListener = new DismissCancelListener(this);
        localMessageDialog.dismissListeners.add(localMessageDismissListener);
        localMessageDialog.show(getFragmentManager(), "playerDescription");
        break;
      case R.id.bronze_league:
      case R.id.gold_league:
      case R.id.iron_league:
      case R.id.platinum_league:
      case R.id.silver_league:
      case R.id.wood_league:
        // Reads the league id from the button's tag; tapping the league already shown sends no
        // request.
        int leagueId = ((Integer)paramView.getTag()).intValue();
        if (this.model.getCurrentLeague().getLeagueId() != leagueId) {
          disableLayout();
          this.isLoading = true;
          LeagueRankingHost leagueChangeHost = this.controller;
          // The league change goes through a RankingLeagueForwardCallback built from the
          // controller and its callback, instead of loadLeaguePage.
          AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new RankingLeagueForwardCallback(leagueChangeHost, leagueChangeHost.callback)).changeLeague(leagueId, RankingCategoryController.categoryName(this.rankingType));
        }
        break;
      default:
        break;
    }
  }

  /**
   * Moves to the next column page, stopping at the last one: index 2 for military and 1 for the
   * rest. For example, military on page 1 moves to page 2, while a second swipe leaves it on page
   * 2.
   */
  @Override
  public void onNext() {
    int i = this.adapter.selectedPage;
    if (i < ((this.rankingType == 1 ? 3 : 2) - 1)) {
      // The dots are switched first, then the adapter; notifyDataSetChanged rebinds every row so
      // each one shows its new column group.
      setPageSelected(i, false);
      setPageSelected(i + 1, true);
      LeagueRankingAdapter localAdapter = this.adapter;
      if (localAdapter.selectedPage != i + 1) {
        localAdapter.selectedPage = i + 1;
        localAdapter.notifyDataSetChanged();
      }
    }
    // The header icons are refreshed even when the page did not change.
    updateColumnIcons();
  }

  /**
   * Moves to the previous column page, stopping at page 0, with the same dot, adapter and header
   * steps as onNext.
   */
  @Override
  public void onPrevious() {
    int i = this.adapter.selectedPage;
    if (i > 0) {
      setPageSelected(i, false);
      setPageSelected(i - 1, true);
      LeagueRankingAdapter localAdapter = this.adapter;
      if (localAdapter.selectedPage != i - 1) {
        localAdapter.selectedPage = i - 1;
        localAdapter.notifyDataSetChanged();
      }
    }
    updateColumnIcons();
  }

  /**
   * Receives every reply for this screen: ranking pages, player lookups and alliance lookups.
   */
  @Override
  public void onResult(Object paramObject, final Bundle paramBundle) {
    // Input, the loader and isLoading are reset before the type checks, so a failed or blocked
    // reply still unlocks the screen and the scroll listener.
    enableLayout();
    hideLoading();
    detachLoader();
    this.isLoading = false;
    BaseEntity localBaseEntity = (BaseEntity)paramObject;
    // Any server message is shown first; a blocking message then stops all further handling, which
    // leaves the list and the empty state as they were.
    handleEntityMessage(localBaseEntity);

    if (AbstractView.hasBlockingMessage(localBaseEntity)) {
    	return;
    }
    // Ranking data is applied only once initUi has created the adapter.
    if (((paramObject instanceof RankingLeagueEntity)) && (this.adapter != null)) {
      RankingLeagueEntity localRankingLeagueEntity = (RankingLeagueEntity)paramObject;
      // The rows are copied into a new list; a null ranking array gives an empty list.
      final ArrayList localArrayList = new ArrayList();
      if (localRankingLeagueEntity.getRanking() != null) {
        localArrayList.addAll(Arrays.asList(localRankingLeagueEntity.getRanking()));
      }
      // Append case. The model becomes the newest page's entity, so the scroll listener's
      // isLastPage check follows the latest page loaded. Example: 50 rows plus 25 new rows inserts
      // a range starting at position 50 with a count of 25.
      if ((paramBundle != null) && (paramBundle.getBoolean("load_next", false))) {
        this.model = localRankingLeagueEntity;
        LeagueRankingAdapter localAdapter = this.adapter;
        if (localAdapter.players == null) {
          localAdapter.players = new ArrayList<>();
        }
        localAdapter.players.addAll(localArrayList);
        localAdapter.notifyItemRangeInserted(localAdapter.players.size() - localArrayList.size(), localArrayList.size());
        this.lastPage += 1;
      }
      else if ((paramBundle != null) && (paramBundle.getBoolean("load_previous", false))) {
        this.model = localRankingLeagueEntity;
        LeagueRankingAdapter localAdapter = this.adapter;
        if (localAdapter.players == null) {
          localAdapter.players = new ArrayList<>();
        }
        localAdapter.players.addAll(0, localArrayList);
        localAdapter.notifyItemRangeInserted(0, localArrayList.size());
        this.firstPage -= 1;
      }
      else {
        this.model = localRankingLeagueEntity;
        if (localRankingLeagueEntity.getCurrentLeague() != null) {
          // Both bounds collapse to the single page just received, for example 4 and 4, so later
          // scrolling loads pages 5 and 3.
          this.firstPage = (this.lastPage = localRankingLeagueEntity.getCurrentLeague().getPage());
        }
        // The searched-for target player is highlighted; -1 stands for no target player.
        long l = 0L;
        if (this.model.getTargetUser() != null) {
          l = this.model.getTargetUser().getUserId();
        }
        else
          l = -1L;
        this.adapter.highlightedPlayerId = l;
        this.adapter.players = localArrayList;
        this.adapter.notifyDataSetChanged();

        // Resetting to the top first means the later move in scrollToCurrentUser scrolls down from
        // row 0.
        this.rankingsList.scrollToPosition(0);
        scrollToCurrentUser();
      }
      // Title, button highlight and column icons are refreshed for every ranking reply, whether it
      // was appended, prepended or a full replacement.
      this.leagueTitle.setText(this.model.getCurrentLeague().getInfo().getName());
      updateLeagueButtons();
      enableLayout();
      // isLoading is cleared at the start of every result and again here, after the list and
      // window are updated, so the scroll listener cannot ask for the same page twice.
      this.isLoading = false;
      updateColumnIcons();
    }
    else if ((paramObject instanceof RankingPlayersDialogEntity)) {
      RankingPlayersDialogEntity localRankingPlayersDialogEntity = (RankingPlayersDialogEntity)paramObject;

      RankingHost localRankingHost = AppUtils.createDialogController(RankingPlayerDialog.class);

      localRankingHost.callback = (app.ui.controller.ViewController.Callback)getActivity();

      RankingPlayerDialog localInviteDialog = AppUtils.createModelFragment(RankingPlayerDialog.class, localRankingPlayersDialogEntity, localRankingHost, paramBundle, null);

      DismissCloseListener localDialogListener = new DismissCloseListener(this);
      localInviteDialog.dismissListeners.add(localDialogListener);
      // The listener wired here lets the dialog report back to this fragment.
      localInviteDialog.listener = new LeagueInviteDialogListener(this);
      localInviteDialog.show(getCallbackFragmentManager(), "playerDialog");
    }
    else if ((paramObject instanceof RankingAlliancesDialogEntity)) {
      // Opens the alliance dialog; as above, the activity must implement ViewController.Callback.
      RankingAlliancesDialogEntity localRankingAlliancesDialogEntity = (RankingAlliancesDialogEntity)paramObject;
      RankingHostView localRankingHostView = AppUtils.createDialogController(AllianceRankingDialog.class);

      localRankingHostView.callback = (app.ui.controller.ViewController.Callback)getActivity();
      // Held as a BaseLoadingDialog: in a new realm the fork (RankingAllianceDialog) comes back.
      BaseLoadingDialog localAllianceDialog = AppUtils.createModelFragment(AllianceRankingDialog.class, localRankingAlliancesDialogEntity, localRankingHostView, paramBundle, null);
      localAllianceDialog.show(getFragmentManager(), "playerDialog");
    }
    // Runs for every reply that was not blocked, including the dialog replies.
    updateEmptyState();
  }

  /**
   * Detaches the adapter and both listeners before the base class tears down the view, so the
   * detached list keeps no reference to this fragment through them.
   */
  @Override
  public void onDestroyView() {
    this.rankingsList.setAdapter(null);
    this.rankingsList.clearOnScrollListeners();
    this.rankingsList.setOnTouchListener(null);
    super.onDestroyView();
  }

  /**
   * Rebuilds the list from the model already held, without a request, using the same steps as a
   * full replacement in onResult. The model must have a current league, since its name is read
   * even when the null check above fails.
   */
  @Override
  public void refreshContent() {
    if (this.model.getCurrentLeague() != null) {
      this.firstPage = (this.lastPage = this.model.getCurrentLeague().getPage());
    }
    this.leagueTitle.setText(this.model.getCurrentLeague().getInfo().getName());
    updateLeagueButtons();
    // A model with no ranking array leaves the adapter's rows as they were.
    if (this.model.getRanking() != null) {
      ArrayList localArrayList = new ArrayList();
      localArrayList.addAll(Arrays.asList(this.model.getRanking()));
      long l = 0L;
      if (this.model.getTargetUser() != null)
        l = this.model.getTargetUser().getUserId();
      else
        l = -1L;

      this.adapter.highlightedPlayerId = l;
      this.adapter.players = localArrayList;
      this.adapter.notifyDataSetChanged();

      this.rankingsList.scrollToPosition(0);
      scrollToCurrentUser();
    }
    updateColumnIcons();
    updateEmptyState(); 
  } 

  @Override
  public boolean shouldUseDefaultTransition() { return false; }

  /**
   * Finds the target player's row and scrolls so the row ends up near the middle of the screen. It
   * does nothing without an adapter, a model or a target player.
   */
  public final void scrollToCurrentUser()
  {
    if ((this.adapter != null) && (this.model != null) && (this.model.getTargetUser() != null))
    {
      RankingLeagueEntity.User localUser = this.model.getTargetUser();
      int i = -1;
      ArrayList<RankingLeagueEntity.Player> localArrayList;
      if ((localArrayList = this.adapter.players) != null) {
        // A linear search by player id; if no row matches, the loop ends with i equal to the list
        // size, which is turned into -1. With a null list, i stays -1.
        for (i = 0; i < localArrayList.size(); i++) {
          if (localArrayList.get(i).getId() == localUser.getUserId()) {
        	break;
          }
        }
        // not found
        if (i == localArrayList.size()) {
          i = -1;
        }
      }

      final int targetPosition = i;

      // The visible range is unknown until the list has a size, so the scroll waits for
      // ViewHolders.whenSizeKnown.
      if (i != -1)
        ViewHolders.whenSizeKnown(this.rankingsList, new ViewHolders.SizeCallback() {
          @Override
          public void onSizeReady(int paramAnonymousInt1, int paramAnonymousInt2) {
            LinearLayoutManager localLinearLayoutManager = (LinearLayoutManager)LeagueRankingFragment.this.rankingsList.getLayoutManager();
            int i = localLinearLayoutManager.findFirstVisibleItemPosition();
            // Half the number of rows on screen: for visible positions 10 to 20 this is 5.
            paramAnonymousInt1 = (localLinearLayoutManager.findLastVisibleItemPosition() - i) / 2;
            // Aims half a screen past the target and clamps to the last row: a target of 40 gives
            // 45, or 49 if only 50 rows exist. scrollToPosition only brings a row into view, so
            // when the list scrolls down to row 45 the target lands near the middle.
            paramAnonymousInt1 = Math.min(Math.max(0, targetPosition + paramAnonymousInt1), LeagueRankingFragment.this.adapter.getItemCount() - 1);
            LeagueRankingFragment.this.rankingsList.scrollToPosition(paramAnonymousInt1);
          }
        });
    }
  }

  /**
   * Maps a column page index to the row's view group for that page, which the adapter uses to show
   * one group and hide the others.
   */
  public interface PositionalViewProvider
  {
    View getGroupView(int paramInt);
  }

  /**
   * Row holder for economy (0) and great people (5); for great people, the points and prosperity
   * fields hold the great person's name and age.
   */
  public static class EconomyViewHolder extends RecyclerView.ViewHolder
    implements LeagueRankingFragment.PositionalViewProvider
  {
    public TextView positionText;
    public TextView playerLevelText;
    public TextView playerNameText;
    public View firstGroup;
    public TextView allianceNameText;
    public TextView pointsText;
    public View secondGroup;
    public TextView prosperityText;
    public ImageView statusImage;
    public ImageView battlesOfTheDayImage;
    public ImageView profileMessageImage;

    public EconomyViewHolder(View paramView)
    {
      super(paramView);
      this.positionText = ((TextView)paramView.findViewById(R.id.position));
      this.playerLevelText = ((TextView)paramView.findViewById(R.id.player_level));
      this.playerNameText = ((TextView)paramView.findViewById(R.id.player_name));
      this.firstGroup = paramView.findViewById(R.id.first_group);
      this.allianceNameText = ((TextView)paramView.findViewById(R.id.alliance_name));
      this.pointsText = ((TextView)paramView.findViewById(R.id.points));
      this.secondGroup = paramView.findViewById(R.id.second_group);
      this.prosperityText = ((TextView)paramView.findViewById(R.id.prosperity));
      this.statusImage = ((ImageView)paramView.findViewById(R.id.status_img));
      this.battlesOfTheDayImage = ((ImageView)paramView.findViewById(R.id.battles_of_the_day));
      this.profileMessageImage = ((ImageView)paramView.findViewById(R.id.profile_message));
    }

    @Override
    public View getGroupView(int paramInt) {
      View localView = this.firstGroup;
      if (paramInt != 0) {
        localView = this.secondGroup;
      }
      return localView;
    }
  }

  /**
   * Row holder for the military category, the only one with three column groups.
   */
  public static class MilitaryViewHolder extends RecyclerView.ViewHolder
    implements LeagueRankingFragment.PositionalViewProvider
  {
    public TextView positionText;
    public TextView playerLevelText;
    public TextView playerNameText;
    public View firstGroup;
    public TextView allianceNameText;
    public TextView battleRatingText;
    public View secondGroup;
    public TextView militaryPointsText;
    public TextView honorText;
    public View thirdGroup;
    public ImageView statusImage;
    public ImageView battlesOfTheDayImage;
    public ImageView profileMessageImage;

    public MilitaryViewHolder(View paramView)
    {
      super(paramView);
      this.positionText = ((TextView)paramView.findViewById(R.id.position));
      this.playerLevelText = ((TextView)paramView.findViewById(R.id.player_level));
      this.playerNameText = ((TextView)paramView.findViewById(R.id.player_name));
      this.firstGroup = paramView.findViewById(R.id.first_group);
      this.allianceNameText = ((TextView)paramView.findViewById(R.id.alliance_name));
      this.battleRatingText = ((TextView)paramView.findViewById(R.id.battle_rating));
      this.secondGroup = paramView.findViewById(R.id.second_group);
      this.militaryPointsText = ((TextView)paramView.findViewById(R.id.military_points));
      this.honorText = ((TextView)paramView.findViewById(R.id.honor));
      this.thirdGroup = paramView.findViewById(R.id.third_group);
      this.statusImage = ((ImageView)paramView.findViewById(R.id.status_img));
      this.battlesOfTheDayImage = ((ImageView)paramView.findViewById(R.id.battles_of_the_day));
      this.profileMessageImage = ((ImageView)paramView.findViewById(R.id.profile_message));
    }

    @Override
    public View getGroupView(int paramInt) {
      View localView;
      if (paramInt == 0)
        localView = this.firstGroup;
      else if (paramInt == 1)
        localView = this.secondGroup;
      else {
        localView = this.thirdGroup;
      }
      return localView;
    }
  }

  /**
   * Row holder shared by technologies (2), buildings (3) and imperial reach (4); the one points
   * field shows tech points, build points or imperial range depending on the view type.
   */
  public static class TechnologiesViewHolder extends RecyclerView.ViewHolder
    implements LeagueRankingFragment.PositionalViewProvider
  {
    public TextView positionText;
    public TextView playerLevelText;
    public TextView playerNameText;
    public View firstGroup;
    public TextView allianceNameText;
    public TextView technologiesPointsText;
    public View secondGroup;
    public ImageView statusImage;
    public ImageView battlesOfTheDayImage;
    public ImageView profileMessageImage;

    public TechnologiesViewHolder(View paramView)
    {
      super(paramView);
      this.positionText = ((TextView)paramView.findViewById(R.id.position));
      this.playerLevelText = ((TextView)paramView.findViewById(R.id.player_level));
      this.playerNameText = ((TextView)paramView.findViewById(R.id.player_name));
      this.firstGroup = paramView.findViewById(R.id.first_group);
      this.allianceNameText = ((TextView)paramView.findViewById(R.id.alliance_name));
      this.technologiesPointsText = ((TextView)paramView.findViewById(R.id.technologies_points));
      this.secondGroup = paramView.findViewById(R.id.second_group);
      this.statusImage = ((ImageView)paramView.findViewById(R.id.status_img));
      this.battlesOfTheDayImage = ((ImageView)paramView.findViewById(R.id.battles_of_the_day));
      this.profileMessageImage = ((ImageView)paramView.findViewById(R.id.profile_message));
    }

    @Override
    public View getGroupView(int paramInt) {
      View localView = this.firstGroup;
      if (paramInt != 0) {
        localView = this.secondGroup;
      }
      return localView;
    }
  }

  /**
   * Adapter for the league rows. Every row uses the fixed view type given at construction, and the
   * selected page decides which column group each bound row shows.
   */
  public static class LeagueRankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
  {
    /**
     * Null until the first ranking arrives; getItemCount then reports 0, which makes
     * updateEmptyState show the empty text.
     */
    public ArrayList<RankingLeagueEntity.Player> players;
    /**
     * Column page index set by onNext and onPrevious; each bind shows the group for this index.
     */
    public int selectedPage;
    /**
     * Id of the row to highlight besides the signed-in user, or -1 when there is none.
     */
    public long highlightedPlayerId;
    public LayoutInflater inflater;
    public final int viewType;
    public View.OnClickListener clickListener;

    public LeagueRankingAdapter(Context paramContext, View.OnClickListener paramOnClickListener, int paramInt)
    {
      // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
      this.inflater = ((LayoutInflater)paramContext.getSystemService("layout_inflater"));
      this.viewType = paramInt;
      this.clickListener = paramOnClickListener;
    }

    /**
     * This binds the alliance name and tags the view with the alliance id for onClick. A null
     * alliance name clears the text and tags the view with 0, which opens nothing.
     */
    public final void bindPlayerName(TextView paramTextView, RankingLeagueEntity.Player paramPlayer)
    {
      String allianceName = paramPlayer.getAllianceName();
      if (allianceName == null) {
        paramTextView.setText("");
        paramTextView.setTag(Long.valueOf(0L));
        return;
      }

      // The alliance name becomes a link to the shared click listener only when a name exists, and
      // its id tag is what onClick reads.
      ViewUtils.makeClickableLink(paramTextView.getContext(), paramTextView, this.clickListener, false);
      paramTextView.setTag(Long.valueOf(paramPlayer.getAllianceId()));
      paramTextView.setText(allianceName);
    }

    /**
     * Binds the battles-of-the-day icon: a positive count picks the icon by count and makes it
     * open the battle list through onClick. A count of 0 or less shows the placeholder and turns
     * clicks off.
     */
    public final void bindPlayerAlliance(ImageView paramImageView, RankingLeagueEntity.Player paramPlayer) {
      if (paramPlayer.getBattlesOfTheDayCount() > 0) {
        paramImageView.setImageResource(IconMapper.getRankingIcon(paramPlayer.getBattlesOfTheDayCount()));
        paramImageView.setTag(paramPlayer);
        paramImageView.setClickable(true);
        paramImageView.setOnClickListener(this.clickListener);
      } else {
        paramImageView.setClickable(false);
        paramImageView.setImageResource(R.drawable.img_ranking_rank_holder);
      }
    }

    /**
     * Binds the profile message icon: a non-empty description makes it clickable and tags it with
     * the player for onClick. A null or empty description shows the placeholder and turns clicks
     * off.
     */
    public final void bindPlayerStatus(ImageView paramImageView, RankingLeagueEntity.Player paramPlayer) {
      if ((paramPlayer.getPlayerDescription() != null) && (!paramPlayer.getPlayerDescription().equals(""))) {
        paramImageView.setImageResource(R.drawable.img_ranking_message);
        paramImageView.setTag(paramPlayer);
        paramImageView.setClickable(true);
        paramImageView.setOnClickListener(this.clickListener);
      } else {
        paramImageView.setClickable(false);
        paramImageView.setImageResource(R.drawable.img_ranking_message_holder);
      }
    }

    /**
     * Tags the name with the player id as a Long, which onClick reads to open the player.
     */
    public final void bindPlayerNameView(TextView paramTextView, RankingLeagueEntity.Player paramPlayer) {
      long l = paramPlayer.getId();
      paramTextView.setText(paramPlayer.getName());
      paramTextView.setTag(Long.valueOf(l));
      ViewUtils.makeClickableLink(paramTextView.getContext(), paramTextView, this.clickListener, true);
    }

    @Override
    public int getItemCount() { return this.players == null ? 0 : this.players.size(); }

    @Override
    public int getItemViewType(int paramInt)
    {
      return this.viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt) {
      if (paramInt % 2 == 0) {
        BundleFactory.setBackgroundColorRes(paramViewHolder.itemView, R.color.RankingDarkBackground);
      } else {
        BundleFactory.setBackgroundColorRes(paramViewHolder.itemView, R.color.RankingLigthBackground);
      }
      long l = this.players.get(paramInt).getId();
      if ((l == UserSingleton.getInstance().userId) || (l == this.highlightedPlayerId))
        BundleFactory.setBackgroundColorRes(paramViewHolder.itemView, R.color.RankingCurrentUserBackground);

      Object rowPlayer;
      Object economyRowPlayer;
      // Each branch fills the holder made for its category; the cast matches the holder chosen in
      // onCreateViewHolder for that view type.
      if (this.viewType == 0) {
    	EconomyViewHolder economyHolder = (EconomyViewHolder)paramViewHolder;
    	economyRowPlayer = this.players.get(paramInt);
    	economyHolder.positionText.setText(String.valueOf(((RankingLeagueEntity.Player)economyRowPlayer).getRank()));
        // The level label is shown only for a non-empty level, and its visibility is set either
        // way, because holders are reused.
        if ((((RankingLeagueEntity.Player)economyRowPlayer).getIoLevel() != null) && (!((RankingLeagueEntity.Player)economyRowPlayer).getIoLevel().equals(""))) {
        	economyHolder.playerLevelText.setVisibility(View.VISIBLE);
        	economyHolder.playerLevelText.setText(((RankingLeagueEntity.Player)economyRowPlayer).getIoLevel());
        } else {
        	economyHolder.playerLevelText.setVisibility(View.GONE);
        }
        economyHolder.playerNameText.setText(((RankingLeagueEntity.Player)economyRowPlayer).getName());
        bindPlayerNameView(economyHolder.playerNameText, (RankingLeagueEntity.Player)economyRowPlayer);

        bindPlayerName(economyHolder.allianceNameText, (RankingLeagueEntity.Player)economyRowPlayer);
        // Points and prosperity use the compact number format.
        economyHolder.pointsText.setText(NumberUtils.formatCompact(((RankingLeagueEntity.Player)economyRowPlayer).getPoints()));
        economyHolder.prosperityText.setText(NumberUtils.formatCompact(((RankingLeagueEntity.Player)economyRowPlayer).getProsperity()));
        economyHolder.statusImage.setImageResource(IconMapper.getPlayerStateIcon(((RankingLeagueEntity.Player)economyRowPlayer).getStatus()));
        bindPlayerAlliance(economyHolder.battlesOfTheDayImage, (RankingLeagueEntity.Player)economyRowPlayer);
        bindPlayerStatus(economyHolder.profileMessageImage, (RankingLeagueEntity.Player)economyRowPlayer);
      } else if (this.viewType == 1) {

        MilitaryViewHolder localMilitaryViewHolder = (MilitaryViewHolder)paramViewHolder;
        rowPlayer = this.players.get(paramInt);
        localMilitaryViewHolder.positionText.setText(String.valueOf(((RankingLeagueEntity.Player)rowPlayer).getRank()));
        if ((((RankingLeagueEntity.Player)rowPlayer).getIoLevel() != null) && (!((RankingLeagueEntity.Player)rowPlayer).getIoLevel().equals(""))) {
        	localMilitaryViewHolder.playerLevelText.setVisibility(View.VISIBLE);
        	localMilitaryViewHolder.playerLevelText.setText(((RankingLeagueEntity.Player)rowPlayer).getIoLevel());
        } else {
        	localMilitaryViewHolder.playerLevelText.setVisibility(View.GONE);
        }
        localMilitaryViewHolder.playerNameText.setText(((RankingLeagueEntity.Player)rowPlayer).getName());
        bindPlayerNameView(localMilitaryViewHolder.playerNameText, (RankingLeagueEntity.Player)rowPlayer);

        bindPlayerName(localMilitaryViewHolder.allianceNameText, (RankingLeagueEntity.Player)rowPlayer);
        // Battle rating and honor go through formatObject, while military points use the compact
        // format.
        localMilitaryViewHolder.battleRatingText.setText(NumberUtils.formatObject(Long.valueOf(((RankingLeagueEntity.Player)rowPlayer).getBattleRating())));
        localMilitaryViewHolder.militaryPointsText.setText(NumberUtils.formatCompact(((RankingLeagueEntity.Player)rowPlayer).getMilitaryPoints()));
        localMilitaryViewHolder.honorText.setText(NumberUtils.formatObject(Integer.valueOf(((RankingLeagueEntity.Player)rowPlayer).getHonor())));
        localMilitaryViewHolder.statusImage.setImageResource(IconMapper.getPlayerStateIcon(((RankingLeagueEntity.Player)rowPlayer).getStatus()));
        bindPlayerAlliance(localMilitaryViewHolder.battlesOfTheDayImage, (RankingLeagueEntity.Player)rowPlayer);
        bindPlayerStatus(localMilitaryViewHolder.profileMessageImage, (RankingLeagueEntity.Player)rowPlayer);
      } else if (this.viewType == 2) {
        TechnologiesViewHolder localTechnologiesViewHolder = (TechnologiesViewHolder)paramViewHolder;
        rowPlayer = this.players.get(paramInt);
        localTechnologiesViewHolder.positionText.setText(String.valueOf(((RankingLeagueEntity.Player)rowPlayer).getRank()));
        if ((((RankingLeagueEntity.Player)rowPlayer).getIoLevel() != null) && (!((RankingLeagueEntity.Player)rowPlayer).getIoLevel().equals(""))) {
        	localTechnologiesViewHolder.playerLevelText.setVisibility(View.VISIBLE);
        	localTechnologiesViewHolder.playerLevelText.setText(((RankingLeagueEntity.Player)rowPlayer).getIoLevel());
        } else {
        	localTechnologiesViewHolder.playerLevelText.setVisibility(View.GONE);
        }
        localTechnologiesViewHolder.playerNameText.setText(((RankingLeagueEntity.Player)rowPlayer).getName());
        bindPlayerNameView(localTechnologiesViewHolder.playerNameText, (RankingLeagueEntity.Player)rowPlayer);

        bindPlayerName(localTechnologiesViewHolder.allianceNameText, (RankingLeagueEntity.Player)rowPlayer);
        localTechnologiesViewHolder.technologiesPointsText.setText(NumberUtils.formatCompact(((RankingLeagueEntity.Player)rowPlayer).getTechPoints()));
        localTechnologiesViewHolder.statusImage.setImageResource(IconMapper.getPlayerStateIcon(((RankingLeagueEntity.Player)rowPlayer).getStatus()));
        bindPlayerAlliance(localTechnologiesViewHolder.battlesOfTheDayImage, (RankingLeagueEntity.Player)rowPlayer);
        bindPlayerStatus(localTechnologiesViewHolder.profileMessageImage, (RankingLeagueEntity.Player)rowPlayer);
      } else if (this.viewType == 3) {
        // Buildings reuse the technologies holder and put build points in its points field.
        TechnologiesViewHolder localTechnologiesViewHolder = (TechnologiesViewHolder)paramViewHolder;

        rowPlayer = this.players.get(paramInt);
        localTechnologiesViewHolder.positionText.setText(String.valueOf(((RankingLeagueEntity.Player)rowPlayer).getRank()));
        if ((((RankingLeagueEntity.Player)rowPlayer).getIoLevel() != null) && (!((RankingLeagueEntity.Player)rowPlayer).getIoLevel().equals(""))) {
        	localTechnologiesViewHolder.playerLevelText.setVisibility(View.VISIBLE);
        	localTechnologiesViewHolder.playerLevelText.setText(((RankingLeagueEntity.Player)rowPlayer).getIoLevel());
        } else {
        	localTechnologiesViewHolder.playerLevelText.setVisibility(View.GONE);
        }
        localTechnologiesViewHolder.playerNameText.setText(((RankingLeagueEntity.Player)rowPlayer).getName());
        bindPlayerNameView(localTechnologiesViewHolder.playerNameText, (RankingLeagueEntity.Player)rowPlayer);

        bindPlayerName(localTechnologiesViewHolder.allianceNameText, (RankingLeagueEntity.Player)rowPlayer);
        localTechnologiesViewHolder.technologiesPointsText.setText(NumberUtils.formatCompact(((RankingLeagueEntity.Player)rowPlayer).getBuildPoints()));
        localTechnologiesViewHolder.statusImage.setImageResource(IconMapper.getPlayerStateIcon(((RankingLeagueEntity.Player)rowPlayer).getStatus()));
        bindPlayerAlliance(localTechnologiesViewHolder.battlesOfTheDayImage, (RankingLeagueEntity.Player)rowPlayer);
        bindPlayerStatus(localTechnologiesViewHolder.profileMessageImage, (RankingLeagueEntity.Player)rowPlayer);
      } else if (this.viewType == 4) {
    	// Imperial reach reuses the technologies holder and puts the imperial range in its points
    	// field.
    	TechnologiesViewHolder localTechnologiesViewHolder = (TechnologiesViewHolder)paramViewHolder;

        rowPlayer = this.players.get(paramInt);
        localTechnologiesViewHolder.positionText.setText(String.valueOf(((RankingLeagueEntity.Player)rowPlayer).getRank()));
        if ((((RankingLeagueEntity.Player)rowPlayer).getIoLevel() != null) && (!((RankingLeagueEntity.Player)rowPlayer).getIoLevel().equals(""))) {
        	localTechnologiesViewHolder.playerLevelText.setVisibility(View.VISIBLE);
        	localTechnologiesViewHolder.playerLevelText.setText(((RankingLeagueEntity.Player)rowPlayer).getIoLevel());
        } else {
        	localTechnologiesViewHolder.playerLevelText.setVisibility(View.GONE);
        }
        localTechnologiesViewHolder.playerNameText.setText(((RankingLeagueEntity.Player)rowPlayer).getName());
        bindPlayerNameView(localTechnologiesViewHolder.playerNameText, (RankingLeagueEntity.Player)rowPlayer);

        bindPlayerName(localTechnologiesViewHolder.allianceNameText, (RankingLeagueEntity.Player)rowPlayer);
        localTechnologiesViewHolder.technologiesPointsText.setText(NumberUtils.formatCompact(((RankingLeagueEntity.Player)rowPlayer).getImperialRange()));
        localTechnologiesViewHolder.statusImage.setImageResource(IconMapper.getPlayerStateIcon(((RankingLeagueEntity.Player)rowPlayer).getStatus()));
        bindPlayerAlliance(localTechnologiesViewHolder.battlesOfTheDayImage, (RankingLeagueEntity.Player)rowPlayer);
        bindPlayerStatus(localTechnologiesViewHolder.profileMessageImage, (RankingLeagueEntity.Player)rowPlayer);
      } else if (this.viewType == 5) {
    	// Great people reuse the economy holder: the name goes in the points field and the age, as
    	// plain text, in the prosperity field.
    	EconomyViewHolder greatPeopleHolder = (EconomyViewHolder)paramViewHolder;
        economyRowPlayer = this.players.get(paramInt);
        greatPeopleHolder.positionText.setText(String.valueOf(((RankingLeagueEntity.Player)economyRowPlayer).getRank()));
        if ((((RankingLeagueEntity.Player)economyRowPlayer).getIoLevel() != null) && (!((RankingLeagueEntity.Player)economyRowPlayer).getIoLevel().equals(""))) {
        	greatPeopleHolder.playerLevelText.setVisibility(View.VISIBLE);
        	greatPeopleHolder.playerLevelText.setText(((RankingLeagueEntity.Player)economyRowPlayer).getIoLevel());
        } else {
        	greatPeopleHolder.playerLevelText.setVisibility(View.GONE);
        }
        greatPeopleHolder.playerNameText.setText(((RankingLeagueEntity.Player)economyRowPlayer).getName());
        bindPlayerNameView(greatPeopleHolder.playerNameText, (RankingLeagueEntity.Player)economyRowPlayer);

        bindPlayerName(greatPeopleHolder.allianceNameText, (RankingLeagueEntity.Player)economyRowPlayer);
        greatPeopleHolder.pointsText.setText(((RankingLeagueEntity.Player)economyRowPlayer).getGreatPersonName());
        greatPeopleHolder.prosperityText.setText(String.valueOf(((RankingLeagueEntity.Player)economyRowPlayer).getGreatPersonAge()));

        greatPeopleHolder.statusImage.setImageResource(IconMapper.getPlayerStateIcon(((RankingLeagueEntity.Player)economyRowPlayer).getStatus()));
        bindPlayerAlliance(greatPeopleHolder.battlesOfTheDayImage, (RankingLeagueEntity.Player)economyRowPlayer);
        bindPlayerStatus(greatPeopleHolder.profileMessageImage, (RankingLeagueEntity.Player)economyRowPlayer);
      }

      // the item view's tag holds the page that was shown when it was last bound
      int lastShownPage = ((Integer)paramViewHolder.itemView.getTag()).intValue();
      ((PositionalViewProvider)paramViewHolder).getGroupView(lastShownPage).setVisibility(View.GONE);
      // Example: a view last bound on page 0 and now on page 1 hides its first group, shows its
      // second, and stores 1 in its tag. The group shown before is hidden first so that only one
      // stays visible.
      int pageToShow = this.selectedPage;
      ((PositionalViewProvider)paramViewHolder).getGroupView(pageToShow).setVisibility(View.VISIBLE);
      paramViewHolder.itemView.setTag(Integer.valueOf(this.selectedPage));
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
      RecyclerView.ViewHolder localObject = null;

      if ((paramInt == 0) || (paramInt == 5)) {
        EconomyViewHolder localEconomicViewHolder = new EconomyViewHolder(this.inflater.inflate(R.layout.economy_ranking_item, paramViewGroup, false));
        localObject = localEconomicViewHolder;
      } else if (paramInt == 1) {
        MilitaryViewHolder localMilitaryViewHolder = new MilitaryViewHolder(this.inflater.inflate(R.layout.military_ranking_item, paramViewGroup, false));
        localObject = localMilitaryViewHolder;
      }
      else if ((paramInt == 2) || (paramInt == 3) || (paramInt == 4)) {
        TechnologiesViewHolder localTechnologiesViewHolder = new TechnologiesViewHolder(this.inflater.inflate(R.layout.technologies_ranking_item, paramViewGroup, false));
        localObject = localTechnologiesViewHolder;
      }

      if (localObject != null) {
        // Seeds the tag with the current page, so the first bind finds an Integer there and hides
        // the right group.
        localObject.itemView.setTag(Integer.valueOf(this.selectedPage));
      }

      return localObject;
    }
  }
}
