/*
 * Lists ranked players on paged tabs. Each tab is a FactoryListAdapter over the same loaded
 * entries, bound by a different row adapter: alliance and points, military points and honor, or
 * status with medal, battle and description icons. Footer buttons, paging and row clicks each
 * build a RankingAsyncService with a callback that holds the controller. onResult re-enables the
 * layout, then appends page data or opens a player dialog. Dialogs opened from rows get dismiss
 * listeners that reach this fragment through MedalsRowAdapter.getFragment, and resetPaging copies
 * the current player's id and score into shared globals.
 */
package app.ranking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import app.util.BundleFactory;

import app.animation.flash.AppUtils;
import app.ui.adapter.FactoryListAdapter;
import app.ui.adapter.ViewCreator;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.IconMapper;
import app.ui.helpers.ViewUtils;
import app.ui.list.AbstractView;
import app.profile.badges.MessageListDialog;
import l.a.a.a.r.a.callbacks.AllianceCallback;
import l.a.a.a.r.a.callbacks.DefaultHandler;
import l.a.a.a.r.a.callbacks.RankingHost;
import l.a.a.a.r.a.callbacks.RankingPlayersCallback;
import l.a.a.a.r.a.callbacks.SimpleForwardCallback;
import l.a.a.a.r.a.callbacks.UserIdForwardCallback;
import l.a.a.a.r.c.search.PlayerSearchFragment;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingModel;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class RankingPlayersFragment extends RankingPageFragment<RankingPlayersEntity, DefaultHandler> {
    public static final int DEFAULT_INDEX = 0;
    /**
     * One row creator per tab. rebuildAdapters wraps each one around the same item array, so the
     * tabs differ only in layout and in how the third and fourth columns are bound.
     */
    public PlayersRowAdapter basicAdapter = new PlayersRowAdapter();
    public ScoreRowAdapter scoreAdapter = new ScoreRowAdapter();
    public MedalsRowAdapter medalsAdapter = new MedalsRowAdapter();

    @Override
    public int getPageCount() {
        return 2;
    }

    @Override
    public void refreshHeader() {
        // Footer headers follow the tab. Index 0 labels alliance and net points, matching
        // PlayersRowAdapter, and index 1 labels military points and honor, matching
        // ScoreRowAdapter. Index 2 gets an empty first label with icon 0, and any other index
        // falls back to the index 0 headers.
        switch (pageIndex) {
            case 0:
                setupFooterButtons(R.string.ranking_alliance,
                        R.string.ranking_net_poits,
                        R.drawable.evolution_army,
                        R.drawable.img_pictogram_points);
                break;
            case 1:
                setupFooterButtons(R.string.ranking_military_poits, R.string.ranking_honer, R.drawable.evolution_battles,
                        R.drawable.img_pictogram_honor);
                break;
            case 2:
                setupFooterButtons(R.string.ui_empty_string, R.string.ranking_status, 0, R.drawable.status);
                break;
            default:
                setupFooterButtons(R.string.ranking_alliance,
                        R.string.ranking_net_poits, R.drawable.evolution_army, R.drawable.img_pictogram_points);
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.ranking_net_points_menu);
    }

    @Override
    public void rebuildAdapters() {
        List<RankingModel.RankingItem2> rankingItems = entries;

        // toArray into a PlayersItem array throws ArrayStoreException if any entry is a
        // RankingItem2 that is not a PlayersItem.
        RankingPlayersEntity.PlayersItem[] items = rankingItems.toArray(
                new RankingPlayersEntity.PlayersItem[rankingItems.size()]);
        // While the fragment is detached getActivity is unavailable, so nothing is rebuilt and the
        // previous pageAdapters stay in place.
        if (isAdded()) {
            FragmentActivity activity = getActivity();
            // All tabs share one items array, so every tab lists the same players in the same
            // order.
            pageAdapters[0] = new FactoryListAdapter<>(activity, basicAdapter, items, false);
            pageAdapters[1] = new FactoryListAdapter<>(activity, scoreAdapter, items, false);
            pageAdapters[2] = new FactoryListAdapter<>(activity, medalsAdapter, items, false);
        }
    }

    @Override
    public void onFirstPageClicked() {
        // The first page is requested explicitly as page 1 with a RankingPlayersCallback, while
        // loadPage uses a SimpleForwardCallback for the same service call.
        RankingAsyncService rankingAsyncService = AsyncServiceFactory.createAsyncService(
                RankingAsyncService.class,
                new RankingPlayersCallback(controller, controller.callback));
        rankingAsyncService.loadPlayersPage(1);
    }

    @Override
    public void onPreviousPageClicked() {
        RankingAsyncService rankingAsyncService = AsyncServiceFactory.createAsyncService(
                RankingAsyncService.class,
                new RankingPlayersCallback(controller, controller.callback));
        // Unlike onFirstPageClicked and loadPage, this requests players without passing a page
        // number.
        rankingAsyncService.loadPlayers();
    }

    @Override
    public void loadPage(int page) {
        RankingAsyncService rankingAsyncService = AsyncServiceFactory.createAsyncService(
                RankingAsyncService.class,
                new SimpleForwardCallback(controller, controller.callback));
        rankingAsyncService.loadPlayersPage(page);
    }

    @Override
    public void onNextPageClicked() {
        // Instead of loading a further page, this asks the controller's callback to show
        // PlayerSearchFragment, with arg_from set to 4 in its arguments.
        BaseController baseController = controller;
        Bundle bundle = new Bundle();
        bundle.putInt("arg_from", 4);
        ScreenRequest request = new ScreenRequest<>(PlayerSearchFragment.class, null, bundle);
        baseController.callback.onResult(request);
    }

    @Override
    public List<Button> createFooterButtons() {
        // Button ids stay 0, 1 and 2 even when the my-rank button is left out. The list then holds
        // ids 0 and 2, or 0, 1 and 2, and all of them share buttonListener.
        ArrayList<Button> buttons = new ArrayList<>();

        {
            IOButton button = new IOButton(getActivity());
            button.setText(R.string.ranking_top);
            button.setId(0);
            button.setOnClickListener(buttonListener);
            buttons.add(button);
        }

        if (model.isMyAllianceRankAvailable()) {
            IOButton button = new IOButton(getActivity());
            button.setText(R.string.ranking_my_rank);
            button.setId(1);
            button.setOnClickListener(buttonListener);
            buttons.add(button);
        }

        {
            IOButton button = new IOButton(getActivity());
            button.setText(R.string.ranking_search);
            button.setId(2);
            button.setOnClickListener(buttonListener);
            buttons.add(button);
        }
        return buttons;
    }

    @Override
    public void resetPaging() {
        // After a search the flag is removed here, so only the first reset after a search is
        // skipped and later resets run the lookup below.
        if (null != params && params.containsKey("from_search")) {
            params.remove("from_search");
        } else {
            RankingModel.RankingItem2[] rankItems = model.getEntries();
            int myRank = model.getMyAllianceRank();
            if (rankItems == null) {
                return;
            }

            // Takes the first entry whose rank equals model.getMyAllianceRank(). For example, with
            // my rank 57 the entry ranked 57 gives its id to UserSingleton.userId and its score to
            // currentPageIndex, and the loop stops. With no match, nothing is written.
            for (RankingModel.RankingItem2 item : rankItems) {
                if (item.getRank() == myRank) {
                    UserSingleton.getInstance().userId = item.getId();
                    PelriRelV6App.currentPageIndex = item.getScore();
                    break;
                }
            }
        }
    }

    /**
     * Row creator for tab 0, showing position, name, level, alliance link and points. Subclasses
     * override only getLayoutId and the two column binders, so createView's recycling, striping
     * and highlighting are shared by every tab.
     */
    public class PlayersRowAdapter implements ViewCreator {
        /**
         * Shared by name links and alliance links, which are told apart by view id. The id to open
         * is read from the view's tag, which createView and bindThirdColumn set on each bind.
         */
        public ViewClickListener clickListener = new ViewClickListener() {
            @Override
            public void handleClick(View view) {
                if (view.getId() == R.id.ranking_third_column) {
                    // The tag must be an Integer or the cast throws. A tag of 0 or less, as set
                    // for players without an alliance, sends no request.
                    int allianceId = (Integer) view.getTag();
                    if (allianceId > 0) {
                        RankingAsyncService rankingAsyncService = AsyncServiceFactory.createAsyncService(
                                RankingAsyncService.class,
                                new AllianceCallback(controller, controller.callback, allianceId));
                        rankingAsyncService.openAlliance(allianceId);
                    }

                } else {
                    // Any other clicked view is treated as a name link carrying a player id. The
                    // layout is disabled first, and onResult re-enables it when an entity arrives.
                    int playerId = (Integer) view.getTag();
                    disableLayout();
                    RankingAsyncService rankingAsyncService = AsyncServiceFactory.createAsyncService(
                            RankingAsyncService.class,
                            new UserIdForwardCallback(controller, controller.callback, playerId));
                    rankingAsyncService.openPlayer(playerId);
                }
            }
        };

        @Override
        public View createView(LayoutInflater inflater, int position, Object data, View convertView, ViewGroup parent) {
            RankingPlayersEntity.PlayersItem player = (RankingPlayersEntity.PlayersItem) data;
            View rowView = convertView;
            RowHolder holder;
            // A fresh row is inflated and its views are cached in a RowHolder kept as the view's
            // tag. A recycled row reuses that holder, so every field below must be rebound each
            // time.
            if (rowView == null) {
                rowView = inflater.inflate(getLayoutId(), parent, false);
                holder = new RowHolder();
                holder.positionView = (TextView) rowView.findViewById(R.id.ranking_possition);
                holder.nameView = (TextView) rowView.findViewById(R.id.player_name);
                holder.levelView = (TextView) rowView.findViewById(R.id.player_level);
                holder.thirdColumnView = rowView.findViewById(R.id.ranking_third_column);
                holder.fourthColumnView = rowView.findViewById(R.id.ranking_fourth_column);
                rowView.setTag(holder);
            } else {
                holder = (RowHolder) rowView.getTag();
            }

            // Only non-null items are bound. For null data the view is returned as newly inflated
            // or as last bound.
            if (player != null) {
                rowView.setClickable(false);
                //set dark or light row background
                if (position % 2 == 0) {
                    rowView.setBackgroundColor(colorOf(R.color.RankingDarkBackground));
                } else {
                    rowView.setBackgroundColor(colorOf(R.color.RankingLigthBackground));
                }
                //set current user background
                if (player.getRank() == model.getMyAllianceRank()) {
                    rowView.setBackgroundColor(colorOf(R.color.RankingCurrentUserBackground));
                    highlightPosition = position;
                }
                // The rank is shown in compact form and coloured by its own value. The points
                // columns use the same rank colouring.
                holder.positionView.setText(NumberUtils.formatCompact(player.getRank()));
                colorRankText(holder.positionView, player.getRank());

                holder.nameView.setText(player.getName());
                // This tag is the player id that clickListener passes to openPlayer.
                holder.nameView.setTag(player.getId());
                ViewUtils.makeClickableLink(getActivity(), holder.nameView, clickListener, true);

                String levelStr = String.valueOf(player.getLevel());
                // Made visible on every bind because the view may be recycled.
                holder.levelView.setVisibility(View.VISIBLE);
                holder.levelView.setText(levelStr);

                bindThirdColumn(holder.thirdColumnView, player);
                bindFourthColumn(holder.fourthColumnView, player);

            }
            return rowView;
        }

        /**
         * Needs an attached fragment, since getActivity is used directly.
         */
        public final int colorOf(int colorRes) {
            return getActivity().getResources().getColor(colorRes);
        }

        /**
         * Each override's layout must provide every id looked up in createView, and the position,
         * name and level views must be TextViews.
         */
        public int getLayoutId() {
            return R.layout.ranking_item_one;
        }

        public void bindFourthColumn(View view, RankingPlayersEntity.PlayersItem player) {
            TextView pointsView = (TextView) view;
            // Points are a long here, while the honor and military values in ScoreRowAdapter are
            // ints.
            long points = player.getPoints();
            pointsView.setText(NumberUtils.formatCompact(points));
            colorRankText(pointsView, player.getRank());
        }

        public void bindThirdColumn(View view, RankingPlayersEntity.PlayersItem player) {
            String allianceName = player.getAllianceName();
            // Players without an alliance get a blank cell that is not made a link. Its tag is 0,
            // so a link left from a recycled row opens nothing.
            if (allianceName == null) {
                view.setTag(0);
                ((TextView) view).setText("");
            } else {
                TextView allianceNameView = (TextView) view;

                // The link is set before the tag and text. clickListener reads the tag back as the
                // alliance id, and that value comes from player.getScore().
                ViewUtils.makeClickableLink(getActivity(), allianceNameView, clickListener, false);
                allianceNameView.setTag(player.getScore());
                allianceNameView.setText(allianceName);
            }
        }

        /**
         * The column fields are plain Views because subclasses bind them as a TextView, an
         * ImageView or a container of icons.
         */
        public class RowHolder {
            public TextView positionView;
            public TextView nameView;
            public TextView levelView;
            public View thirdColumnView;
            public View fourthColumnView;
        }
    }

    /**
     * Tab 1 row creator, showing military points and honor, both coloured by rank. Neither column
     * is made a link, so only names are clickable in this tab.
     */
    public class ScoreRowAdapter extends PlayersRowAdapter {
        @Override
        public int getLayoutId() {
            return R.layout.ranking_item_two;
        }

        @Override
        public void bindFourthColumn(View view, RankingPlayersEntity.PlayersItem player) {
            TextView pointsView = (TextView) view;
            int honor = player.getHonor();
            pointsView.setText(NumberUtils.formatCompact(honor));
            colorRankText(pointsView, player.getRank());
        }

        @Override
        public void bindThirdColumn(View view, RankingPlayersEntity.PlayersItem player) {
            TextView militaryPoints = (TextView) view;
            int points = player.getMilitaryPoints();
            militaryPoints.setText(NumberUtils.formatCompact(points));
            colorRankText(militaryPoints, player.getRank());
        }
    }

    /**
     * Tab 2 row creator. The third column is a status icon. The fourth is a container with medal,
     * battles-of-the-day and description icons, and each icon is clickable only when there is data
     * behind it, otherwise it shows a holder image.
     */
    public class MedalsRowAdapter extends PlayersRowAdapter {
        @Override
        public int getLayoutId() {
            return R.layout.ranking_item_player_two;
        }

        @Override
        public void bindFourthColumn(View view, final RankingPlayersEntity.PlayersItem player) {
            final ImageView medals = (ImageView) view.findViewById(R.id.medals);
            // Clickability is reset on every bind because rows are recycled. A holder icon keeps
            // any earlier listener, but since it is not clickable the listener does not fire.
            medals.setClickable(false);
            final int showMedalType = player.getShowMedalType();

            // A medal type of 0 means no medal to show.
            if (showMedalType != 0) {

                medals.setImageResource(IconMapper.getRankingIcon(showMedalType));
                medals.setClickable(true);
                medals.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void handleClick(View view) {
                        RankingPlayersEntity.PlayersItem.MedalsItem[] medalsItems = player.getMedals();

                        String title = player.getName();

                        Bundle args = BundleFactory.bundleOf("title_txt", title, "layout_r_id", R.layout.dialog_battles_of_the_day);
                        args.putSerializable("message", medalsItems);
                        // The medals dialog uses MedalsFragment, but reuses the battles layout and
                        // the same fragment tag as the battles dialog. The medals array is passed
                        // as the Serializable message.
                        ButtonDialog batttleDialog = AppUtils.createDialogFragmentWithListener(MedalsFragment.class, args, null);
                        batttleDialog.dismissListeners.add(new MedalsDialogDismissListener(MedalsRowAdapter.this));
                        batttleDialog.show(getFragment().getFragmentManager(), "battels_of_the_day_dialog");
                    }
                });
            } else {
                medals.setImageResource(R.drawable.img_ranking_rank_holder);
            }
            final ImageView battlesOfTheDay = (ImageView) view.findViewById(R.id.battles_of_the_day);
            battlesOfTheDay.setClickable(false);
            final int battlesOfTheDayCount = player.getBattlesOfTheDayCount();
            if (battlesOfTheDayCount != 0) {
                int type = 0;

                // Counts are grouped into four icons: 3 or less (including negatives) gives type
                // 1, 4 to 8 gives 2, 9 to 15 gives 3, and anything higher gives 4. For example, a
                // count of 10 gives type 3 and img_battle_of_the_day_3.
                if (3 >= battlesOfTheDayCount) {
                    type = 1;
                } else if (4 <= battlesOfTheDayCount && battlesOfTheDayCount <= 8) {
                    type = 2;
                } else if (9 <= battlesOfTheDayCount && battlesOfTheDayCount <= 15) {
                    type = 3;
                } else {
                    type = 4;
                }

                switch (type) {
                    case 1:
                        battlesOfTheDay.setImageResource(R.drawable.img_battle_of_the_day_1);
                        break;
                    case 2:
                        battlesOfTheDay.setImageResource(R.drawable.img_battle_of_the_day_2);
                        break;
                    case 3:
                        battlesOfTheDay.setImageResource(R.drawable.img_battle_of_the_day_3);
                        break;
                    case 4:
                        battlesOfTheDay.setImageResource(R.drawable.img_battle_of_the_day_4);
                        break;
                }

                battlesOfTheDay.setClickable(true);
                battlesOfTheDay.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void handleClick(View view) {
                        RankingPlayersEntity.PlayersItem.BattlesOfTheDayItem[] battlesOfTheDayItems = player.getBattlesOfTheDay();

                        String title = player.getName();

                        Bundle args = BundleFactory.bundleOf("title_txt", title, "layout_r_id", R.layout.dialog_battles_of_the_day);
                        args.putSerializable("message", battlesOfTheDayItems);
                        ButtonDialog batttleDialog = AppUtils.createDialogFragmentWithListener(MessageListDialog.class, args, null);
                        // The dismiss listener is added before show, so a dismiss or cancel
                        // reaches onDialogDismissed.
                        batttleDialog.dismissListeners.add(new BattlesDialogDismissListener(MedalsRowAdapter.this));
                        batttleDialog.show(getFragment().getFragmentManager(), "battels_of_the_day_dialog");
                    }
                });

            } else {
                battlesOfTheDay.setImageResource(R.drawable.img_battle_of_the_day_holder);
            }
            final ImageView message = (ImageView) view.findViewById(R.id.profile_message);
            message.setClickable(false);
            // The description must not be null, because equals is called on it directly. Only a
            // non-empty description makes the icon clickable.
            if (!player.getPlayerDescription().equals("")) {
                message.setImageResource(R.drawable.img_ranking_message);
                message.setClickable(true);
                message.setOnClickListener(new ViewClickListener() {

                    @Override
                    public void handleClick(View view) {
                        String name = player.getName();
                        String playerDescription = player.getPlayerDescription();
                        // The confirm dialog gets the player's name as title and the description
                        // as message, and is shown under the tag playerDescription.
                        ButtonDialog buttonDialog = AppUtils.showConfirmDialog(name, playerDescription, null);
                        buttonDialog.dismissListeners.add(new PlayerDescriptionDismissListener(MedalsRowAdapter.this));
                        buttonDialog.show(getFragment().getFragmentManager(), "playerDescription");
                    }
                });
            } else {
                message.setImageResource(R.drawable.img_ranking_message_holder);
            }

        }

        @Override
        public void bindThirdColumn(View view, RankingPlayersEntity.PlayersItem player) {
            // The status value is mapped to its icon by IconMapper, and the view must be an
            // ImageView.
            int status = player.getStatus();
            ((ImageView) view).setImageResource(IconMapper.getPlayerStateIcon(status));
        }

        // Lets the dialog dismiss listeners reach the owning fragment.
        final RankingPlayersFragment getFragment() {
            return RankingPlayersFragment.this;
        }

    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle cachedState) {
        // The layout is re-enabled and the loader detached before any check, so this happens even
        // when a blocking message stops processing.
        enableLayout();
        detachLoader();
        // Every result must be a BaseEntity or the cast throws. An entity with a blocking message
        // gets no page data or dialog.
        BaseEntity entity = (BaseEntity) result;
        handleEntityMessage(entity);
        if (AbstractView.hasBlockingMessage(entity)) {
            return;
        }
        // Page entities are appended to the loaded entries. Player dialog entities open
        // RankingPlayerDialog, and alliance dialog entities go to showPlayerDialog. Any other
        // result type is ignored after the message handling.
        if (result instanceof RankingPlayersEntity) {
            appendPageData((RankingPlayersEntity) result);

        } else if (result instanceof RankingPlayersDialogEntity) {
            RankingPlayersDialogEntity dialogEntity = (RankingPlayersDialogEntity) result;
            Class<?> dialogFragmentClass = RankingPlayerDialog.class;
            RankingHost fragment = AppUtils.createDialogController(RankingPlayerDialog.class);
            // The hosting activity must implement ViewController.Callback, or this cast throws.
            fragment.callback = (ViewController.Callback) getActivity();
            BaseLoadingDialog dialog = AppUtils.createModelFragment(RankingPlayerDialog.class, dialogEntity, fragment, cachedState, null);
            // Dismissal and invite results both return to this fragment. Unlike row dialogs, which
            // use getFragment().getFragmentManager(), this one is shown on
            // getCallbackFragmentManager.
            dialog.dismissListeners.add(new PlayerDialogDismissListener(RankingPlayersFragment.this));
            dialog.listener = new PlayerInviteResultListener(RankingPlayersFragment.this);
            dialog.show(getCallbackFragmentManager(), "playerDialog");

        } else if (result instanceof RankingAlliancesDialogEntity) {
            showPlayerDialog((RankingAlliancesDialogEntity) result, cachedState);
        }
    }
}
