/*
 * Lists open alliances as rows that show the name and member count, each with a join button. The
 * model's alliance array feeds loadItems and bindItemView. Tapping a name sends an openAlliance
 * ranking request; its result arrives in onResult and opens an AllianceRankingDialog. The join
 * button goes through JoinAllianceClickListener. A blocking message in any result is shown instead
 * of the dialog. initUi must run before rows are bound, because the name links use the click
 * listener it creates.
 */
package app.alliance.create2;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import app.animation.flash.AppUtils;
import app.alliance.create.AllianceIdCallback;
import app.alliance.create.CreateAllianceController;
import app.ranking.AllianceRankingDialog;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.callbacks.RankingHostView;
import l.a.a.a.r.a.mapCallbacks.HoldingsController.HoldingListener;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ViewUtils;
import app.ui.list.AbstractView;
import tabs.ListTabFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.mvcfork.entity.alliance.createalliance.CreateJoinAllianceEntity;

/**
 * List view implementation to display open alliances
 * 
 */
public class JoinAllianceFragment extends ListTabFragment implements HoldingListener {
    
    /**
     * One listener is shared by every row's name link; it is created in initUi and cleared in
     * onDestroy.
     */
    public AbstractView<CreateJoinAllianceEntity, CreateAllianceController>.ViewClickListener clickListener;
    
    @Override
    public int getHeaderLayoutId() {
        return R.layout.join_alliance_header_item;
    }
    
    @Override
    public int getItemLayoutId(int position) {
        return R.layout.join_alliance_item;
    }
    
    @Override
    public String getEmptyText() {
        return getString(R.string.no_open_alliances);
    }

    @Override
    public void initUi(View root) {
        super.initUi(root);
        
        // The controller is held weakly so the long-lived listener does not keep it reachable.
        // Once the reference is cleared, name taps send nothing.
        WeakReference<CreateAllianceController> controllerRef = new WeakReference<>((CreateAllianceController) controller);
        
        clickListener = new AbstractView<CreateJoinAllianceEntity, CreateAllianceController>.ViewClickListener() {
            @Override
            public void handleClick(View v) {
                // The tag is the alliance id boxed in bindItemView; an id of zero or less sends no
                // request.
                int allianceId = (int) v.getTag();
                if (allianceId > 0) {
                    if (controllerRef != null && controllerRef.get() != null) {
                        CreateAllianceController allianceController = controllerRef.get();
                        RankingAsyncService service = AsyncServiceFactory.createAsyncService(
                            RankingAsyncService.class,
                            new AllianceIdCallback(allianceController, allianceController.callback, allianceId));
                        service.openAlliance(allianceId);
                    }
                }
            }
        };

        ((CreateAllianceController) controller).updateListener = this;
        // A divider height of 0 lets the alternating row backgrounds meet without gaps.
        listView.setDividerHeight(0);
        // Hides the keyboard for the list tab, the opposite of the create tab's setting.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
    
    @Override
    public Object[] loadItems() {
        // Without open alliances, an empty array is returned rather than null.
        return ((CreateJoinAllianceEntity) model).hasOpenedAlliances() ? ((CreateJoinAllianceEntity) model).getAlliancesList() : new CreateJoinAllianceEntity.Alliance[0];
    }
    
    @Override
    public void bindItemView(View convertView, final int position, Object data) {
        final CreateJoinAllianceEntity.Alliance alliance = (CreateJoinAllianceEntity.Alliance) data;
        
        // alternating row colors
        if (position % 2 == 0) {
            // Even positions get the dark background and odd ones the light, so rows 0, 2 and 4
            // are dark and rows 1 and 3 are light.
            convertView.setBackgroundColor(getColor(R.color.RankingDarkBackground));
        } else {
            convertView.setBackgroundColor(getColor(R.color.RankingLigthBackground));
        }
        
        TextView nameText = (TextView) convertView.findViewById(R.id.name);
        final int allianceId = alliance.getId();
        nameText.setText(alliance.getName());
        // The id is stored as the tag so the shared click listener can tell which alliance was
        // tapped.
        nameText.setTag(Integer.valueOf(allianceId));
        ViewUtils.makeClickableLink(getActivity(), nameText, clickListener, false);
        nameText.setTextColor(getColor(R.color.TextColorGreen));
        TextView membersText = (TextView) convertView.findViewById(R.id.members);
        // Shows current players over the maximum; 12 players of 20 gives 12/20.
        String membersValue = LocaleHelper.format("%d/%d", alliance.getPlayers(), alliance.getMaxPlayers());
        membersText.setText(membersValue);
        
        final IOButton joinButton = (IOButton) convertView.findViewById(R.id.join);
        // A new listener is made on each bind and carries this row's alliance, so a reused row
        // view joins the alliance it now shows.
        joinButton.setOnClickListener(new JoinAllianceClickListener(this, alliance));
    }
    
    @Override
    public void onDestroy() {
        // Releases the anonymous listener, which holds a reference to this fragment, before the
        // base teardown.
        this.clickListener = null;
        super.onDestroy();
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle outState) {
        // Every result first refreshes the list and is then checked for a blocking message.
        onRequestRefresh();
        BaseEntity entity = (BaseEntity) result;
        if (AbstractView.hasBlockingMessage(entity)) {
            handleEntityMessage(entity);
        } else {
            // Only ranking dialog entities open a dialog; other results without a blocking message
            // only cause the refresh above.
            if (result instanceof RankingAlliancesDialogEntity) {
                RankingAlliancesDialogEntity dialogEntity = (RankingAlliancesDialogEntity) result;
                RankingHostView controller = AppUtils.createDialogController(AllianceRankingDialog.class);
                // The activity is cast to ViewController.Callback, so the hosting activity must
                // implement it.
                controller.callback = (ViewController.Callback) getActivity();
                AppUtils.createModelFragment(AllianceRankingDialog.class, dialogEntity, controller, outState, null)
                    .show(getFragmentManager(), "playerDialog");
            }
        }
    }
    
    public final int getColor(int colorId) {
        // Reads from the activity's resources, so the fragment must be attached when rows are
        // bound.
        return getActivity().getResources().getColor(colorId);
    }
    
    @Override
    public boolean canGoBack() {
        return false;
    }
}
