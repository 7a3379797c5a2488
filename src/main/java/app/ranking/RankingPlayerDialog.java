/*
 * Shows a short profile of one ranked player in a loading dialog and offers actions on that player
 * as extra buttons. Player data comes from the dialog's controller. The "userId" argument is
 * compared with the signed-in user's id to choose between the own-profile and other-profile paths.
 * getExtraButtons builds buttons with ids 0 to 5, and onClick dispatches on those ids, mostly by
 * starting an async service whose callback reports to the presenter.
 */
package app.ranking;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import l.a.a.a.r.a.callbacks.RankingPlayerAllianceMembersCallback;
import l.a.a.a.r.a.callbacks.BundleForwardCallback;
import l.a.a.a.r.a.callbacks.FamilyTreeCallback;
import l.a.a.a.r.a.callbacks.OtherFamilyTreeCallback;
import l.a.a.a.r.a.callbacks.PrivateConversationCallback;
import l.a.a.a.r.a.callbacks.RankingHost;
import l.a.a.a.r.a.callbacks.RankingProfileCallback;
import app.state.GameState;
import app.ui.dialog.BaseLoadingDialog;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.PlayerLevelProgressBar;
import org.pelrirel.android.v6.mvc.entity.ranking.LevelInfo;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;
import org.pelrirel.android.v6.mvc.service.meldenor.familytree.FamilyTreeAsyncService;
import org.pelrirel.android.v6.mvc.service.messages.MessagesPrivateAsyncService;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class RankingPlayerDialog extends BaseLoadingDialog<RankingPlayersDialogEntity, RankingHost> implements View.OnClickListener {

    @Override
    public void onViewInflated(View view) {
        applyContentPadding();
        setDividerVisibility(View.GONE);

        // Realm, description and imperial-status views are hidden before the null check, so they
        // stay hidden even when the early return leaves the remaining fields unfilled.
        View hiddenRow = view.findViewById(R.id.player_profile_label_realm);
        hiddenRow.setVisibility(View.GONE);

        hiddenRow = view.findViewById(R.id.player_profile_container_description);
        hiddenRow.setVisibility(View.GONE);
        hiddenRow = view.findViewById(R.id.player_profile_description_toggle);
        hiddenRow.setVisibility(View.GONE);
        hiddenRow = view.findViewById(R.id.player_profile_description_placeholder);
        hiddenRow.setVisibility(View.GONE);

        hiddenRow = view.findViewById(R.id.player_profile_tv_realm);
        hiddenRow.setVisibility(View.GONE);
        hiddenRow = view.findViewById(R.id.player_profile_tv_imperial_status);
        hiddenRow.setVisibility(View.GONE);

        // Without a controller or player entity, the dialog keeps the layout's default contents;
        // every read below assumes a non-null player.
        if (controller == null || controller.getPlayer() == null) {
            return;
        }

        RankingPlayersDialogEntity.Player player = controller.getPlayer();
        LevelInfo levelInfo = player.getLevelInfo();

        String title = getString(R.string.dialog_title_short_profile);
        titleView.setText(title);
        URLImageView photo = view.findViewById(R.id.player_profile_avatar);
        String imageUrl = player.getAvatarUrl();
        getActivity();
        photo.loadUrl(imageUrl, -1, -1);

        TextView v;
        v = view.findViewById(R.id.player_profile_tv_name);
        v.setText(player.getName());

        v = view.findViewById(R.id.player_profile_tv_alliance);
        String allianceName = player.getAllianceName();
        // Both a null and an empty alliance name fall back to the profile_military_none text, so
        // "" never shows as a blank line.
        if (allianceName != null && !allianceName.equals("")) {
            v.setText(allianceName);
        } else {
            v.setText(getString(R.string.profile_military_none));
        }

        v = view.findViewById(R.id.player_profile_tv_points);
        // Points use formatObject, while military points and honor below use the compact format,
        // so the three numbers appear in different styles.
        v.setText(NumberUtils.formatObject(player.getPoints()));

        v = view.findViewById(R.id.player_profile_tv_military);
        v.setText(NumberUtils.formatCompact(player.getMilitaryPoints()));

        v = view.findViewById(R.id.player_profile_tv_honor);
        v.setText(NumberUtils.formatCompact(player.getHonor()));

        PlayerLevelProgressBar playerLevelProgressBar = view.findViewById(R.id.player_profile_level_progress);
        // The bar first gets the current experience and the amount needed for the next level, then
        // the level number itself.
        playerLevelProgressBar.updateProgress(levelInfo.getExperience(), levelInfo.getExperienceToNextLevel());
        playerLevelProgressBar.setLevel(levelInfo.getLevel());
    }

    @Override
    public Bundle createArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("title_txt", "");
        bundle.putInt("layout_r_id", R.layout.dialog_ranking_player);
        return bundle;
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; the dismiss at the end then runs for every click,
        // including ids not listed below and the case of a null player.
        super.onClick(v);

        // A missing "userId" reads as 0 through Bundle.getInt, which counts as another player
        // unless the signed-in id is also 0.
        int playerId = getArguments().getInt("userId");
        int myId = UserSingleton.getInstance().userId;

        RankingPlayersDialogEntity.Player player = controller.getPlayer();
        if (player != null) {
            switch (v.getId()) {
                // For the signed-in user, the own profile is loaded; for anyone else, a bundle
                // carrying the name as title, the id and fromRanking=true travels with the
                // callback. For example, player 42 viewed by user 7 calls loadOtherProfile(42).
                case 0:
                    if (playerId == myId) {
                        ProfileAsyncService asyncService = AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new RankingProfileCallback(presenter, presenter.callback));
                        asyncService.loadMyProfile();
                    } else {
                        Bundle b = new Bundle();
                        b.putString("title", player.getName());
                        b.putInt("userId", playerId);
                        b.putBoolean("fromRanking", true);

                        ProfileAsyncService asyncService = AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new BundleForwardCallback(presenter, presenter.callback, b));
                        asyncService.loadOtherProfile(playerId);
                    }
                    break;
                case 1:
                    int allianceId = player.getAllianceId();
                    AllianceMembersAsyncService asyncService = AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class, new RankingPlayerAllianceMembersCallback(presenter, presenter.callback, allianceId));
                    asyncService.loadMembers(allianceId);
                    break;
                case 3: // Send private message
                    MessagesPrivateAsyncService messagesPrivateService = AsyncServiceFactory.createAsyncService(MessagesPrivateAsyncService.class, new PrivateConversationCallback(presenter, presenter.callback, playerId, player.getName()));
                    messagesPrivateService.openPrivateMessageThread(playerId, 1);
                    break;
                case 4:
                    // Showing the map needs no service call; the presenter receives the player's x
                    // and y directly.
                    presenter.openCoordinates(player.getX(), player.getY());
                    break;
                case 5:
                    // Great people follow the same own-or-other split as the profile case, with
                    // the other player's id passed both to the callback and to the load call.
                    FamilyTreeAsyncService familyTreeAsyncService;
                    if (playerId == myId) {
                        familyTreeAsyncService =
                                AsyncServiceFactory.createAsyncService(FamilyTreeAsyncService.class,
                                        new FamilyTreeCallback(presenter, presenter.callback));
                        familyTreeAsyncService.loadFamilyTree();
                    } else {
                        familyTreeAsyncService =
                                AsyncServiceFactory.createAsyncService(FamilyTreeAsyncService.class,
                                        new OtherFamilyTreeCallback(presenter, presenter.callback, playerId));
                        familyTreeAsyncService.loadOtherFamilyTree(playerId);
                    }
                    break;
            }
        }

        dismiss();
    }

    @Override
    public List<Button> getExtraButtons() {
        // Messaging and great people are hidden while the global flag or the entity's flag is set
        boolean nomadsForbidden = GameState.nomadInvasion || controller.getNomadsInvasion();

        // Capacity 3 is only a starting size. Another player who is in an alliance, can be invited
        // and has a palace, with no nomad flag set, gets ids 0, 1, 2, 3, 4 and 5 in that order.
        List<Button> buttons = new ArrayList<>(3);
        IOButton button = new IOButton(getActivity());
        button.setText(R.string.ranking_view_profile);
        button.setId(0);
        button.setOnClickListener(this);
        buttons.add(button);

        Bundle args = getArguments();
        // A "fromAllianceMembers" argument of any value suppresses both the alliance and the
        // invite buttons.
        if (!args.containsKey("fromAllianceMembers")) {
            if (controller != null && controller.getPlayer() != null && controller.getPlayer().getAllianceName() != null && !controller.getPlayer().getAllianceName().equals("")) {
                button = new IOButton(getActivity());
                button.setText(R.string.ranking_view_alliance);
                button.setId(1);
                button.setOnClickListener(this);
                buttons.add(button);
            }

            if (controller != null && controller.getCanInvite()) {
                button = new IOButton(getActivity());
                button.setText(R.string.ranking_invite);
                button.setId(2);
                button.setOnClickListener(this);
                buttons.add(button);
            }
        }

        int playerId = args.getInt("userId");
        int myId = UserSingleton.getInstance().userId;

        // A player's own entry never gets a message button. The signed-in user with no alliance,
        // no invite right and no nomad flag sees ids 0 and 4, plus 5 if a palace exists.
        if (!nomadsForbidden && playerId != myId) {
            button = new IOButton(getActivity());
            button.setText(R.string.ranking_write_message);
            button.setId(3);
            button.setOnClickListener(this);
            buttons.add(button);
        }

        // The profile and map buttons are added unconditionally, so the list is never empty.
        button = new IOButton(getActivity());
        button.setText(R.string.ranking_show_on_map);
        button.setId(4);
        button.setOnClickListener(this);
        buttons.add(button);

        if (!nomadsForbidden && controller.getHasPalace()) {
            button = new IOButton(getActivity());
            button.setText(R.string.ranking_great_people);
            button.setId(5);
            button.setOnClickListener(this);
            buttons.add(button);
        }

        return buttons;
    }

    @Override
    public Bundle getResult() {
        return getArguments();
    }
}
