/*
 * Dialog with one alliance's ranking details: its avatar, member count, points and military
 * points, all read from the controller's alliance. createArguments gives the dialog its title and
 * layout. The single extra button starts loading that alliance's members and then closes the
 * dialog.
 */
package app.ranking;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import app.alliance.home2.AllianceHomeScreen;
import app.ui.callback.misc.AllianceMembersCallback;
import l.a.a.a.r.a.callbacks.RankingHostView;
import app.ui.dialog.BaseLoadingDialog;
import ranking.alliance.RankingAllianceDialog;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.ControllerForked;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.util.NumberUtils;

@ControllerForked(AllianceHomeScreen.class)
@ViewForked(RankingAllianceDialog.class)
public class AllianceRankingDialog extends BaseLoadingDialog<RankingAlliancesDialogEntity, RankingHostView> {

    @Override
    public void onViewInflated(View root) {
        // Every field below comes from this one object, so the controller must already hold an
        // alliance when the view is inflated.
        RankingAlliancesDialogEntity.Alliance alliance = controller.getAlliance();

        URLImageView logoView = (URLImageView) root.findViewById(R.id.dialog_ranking_alliance_iv_avatar);
        String avatarUrl = alliance.getAvatarUrl();
        getActivity();
        logoView.loadUrl(avatarUrl, -1, -1);

        TextView members = (TextView) root.findViewById(R.id.dialog_ranking_alliance_tv_members);
        members.setText(formatNumber(alliance.getMemberCount()));

        TextView points = (TextView) root.findViewById(R.id.dialog_ranking_alliance_tv_points);
        points.setText(formatNumber(alliance.getPoints()));

        TextView mp = (TextView) root.findViewById(R.id.dialog_ranking_alliance_tv_military);
        mp.setText(formatNumber(alliance.getMilitaryPoints()));
    }

    @Override
    public Bundle createArguments() {
        Bundle args = new Bundle();
        if (controller != null) {
            // The alliance name becomes the title only when a controller is present. The layout id
            // below is set either way.
            args.putString("title_txt", (controller.getAlliance().getName()));
        }

        args.putInt("layout_r_id", R.layout.dialog_ranking_alliance);
        return args;
    }

    /**
     * Despite the parameter name, this formats any count through NumberUtils.formatObject. It is
     * used for members, points and military points.
     */
    public String formatNumber(long id) {
        return NumberUtils.formatObject(id);
    }

    @Override
    public void onClick(View view) {
        setLoadingVisible(true);
        // createArguments never stores allianceId, so it must come from the arguments the caller
        // gave the dialog. If the key is missing, Bundle.getInt returns 0.
        final int allianceId = getArguments().getInt("allianceId");
        // The results go to AllianceMembersCallback, which holds the presenter and its callback,
        // so they are handled there and not by this dialog.
        AllianceMembersAsyncService service = AsyncServiceFactory.createAsyncService(
                AllianceMembersAsyncService.class, new AllianceMembersCallback(presenter, presenter.callback, allianceId));
        service.loadMembers(allianceId);
        // The dialog closes right after the request starts. It does not wait for the members to
        // arrive.
        dismissAllowingStateLoss();
    }

    @Override
    public List<Button> getExtraButtons() {
        ArrayList<Button> buttons = new ArrayList<>(1);
        IOButton view = new IOButton(getActivity());
        view.setText(R.string.ranking_view_alliance);
        // onClick never checks the view id, so this button and any other click reaching it take
        // the same members-loading path.
        view.setId(0);
        view.setOnClickListener(this);
        buttons.add(view);
        return buttons;
    }

}
