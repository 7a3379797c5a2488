/*
 * Provides the shared base for vassal popups. onCreate reads the coordinates and holding id from
 * the arguments and creates the button list, which subclasses fill through addButton.
 * onViewInflated fills in coordinates and distance and shows the user, alliance and points
 * sections only when the subclass supplies them. It gives the name and alliance texts fixed ids so
 * that onClick can route taps on them, and onClick maps each button or link id to an async service
 * with its callback.
 */
package app.map.vassal;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.ui.callback.misc.AllianceMembersCallback;
import app.ui.callback.misc.AttackResultCallback;
import app.ui.callback.misc.HostForwardCallback;
import app.ui.callback.misc.PrivateConversationCallback;
import app.ui.callback.misc.SendSpiesCallback;
import app.ui.callback.misc.TributeController;
import app.ui.callback.misc.UserTitleCallback;
import app.ui.callback.misc.VassalTributeCallback;
import app.ui.dialog.GlobalMapBaseDialog;
import app.ui.helpers.ViewUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.GlobalMapButton;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.SendSpiesAsyncService;
import org.pelrirel.android.v6.mvc.service.map.vassal.VassalTributeAsyncService;
import org.pelrirel.android.v6.mvc.service.messages.MessagesPrivateAsyncService;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public abstract class VassalDialog<E extends Serializable> extends GlobalMapBaseDialog<E, TributeController> {
	/**
	 * Created in onCreate, so addButton works only after onCreate has run.
	 */
	public ArrayList<GlobalMapButton> buttons;

	public int posX;
	public int posY;

	public String holdingId;

	/**
	 * Holds the fragment's own argument bundle; case 19 writes "vassalId" into it before passing
	 * it on.
	 */
	public Bundle arguments;

	@Override
	public void onViewInflated(View view) {
		applyContentPadding();
		((TextView) view.findViewById(R.id.vassal_x)).setText(NumberUtils.formatObject(posX));
		((TextView) view.findViewById(R.id.vassal_y)).setText(NumberUtils.formatObject(posY));
		((TextView) view.findViewById(R.id.vassal_distance)).setText(NumberUtils.formatObject(getDistance()));

		// A null user name leaves the whole name section hidden; MyVassalDialog always returns
		// null here.
		if (getUserName() != null) {
			showDivider(view);
			view.findViewById(R.id.vassal_user_name_layout).setVisibility(View.VISIBLE);
			// Looked up from rootLayout, not from the inflated view parameter.
			TextView tvName = (TextView) rootLayout.findViewById(R.id.tvName);
			tvName.setText(getUserName());
			// the new id is matched in onClick
			tvName.setId(22);
			ViewUtils.makeClickableLink(getActivity(), tvName, this, true);
		}
		if (getAllianceName() != null) {
			showDivider(view);
			view.findViewById(R.id.vassal_alliance_layout).setVisibility(View.VISIBLE);
			TextView tvAlliance = (TextView) view.findViewById(R.id.vassal_alliance);
			tvAlliance.setText(getAllianceName());
			// Id 21 routes a tap on the alliance name to the alliance-members request.
			tvAlliance.setId(21);
			ViewUtils.makeClickableLink(getActivity(), tvAlliance, this, false);
		}
		if (!(this instanceof MyVassalDialog)) {
			showDivider(view);
			view.findViewById(R.id.vassal_alliance_points_layout).setVisibility(View.VISIBLE);
			((TextView) view.findViewById(R.id.vassal_alliance_points)).setText(NumberUtils.formatObject(getAlliancePoints()));
		}
		String lowerCaseName = getLowerCaseName();
		// The title comes from getLowerCaseName, which is why createArguments passes an empty
		// title.
		titleView.setText(lowerCaseName);
	}

	@Override
	public Bundle createArguments() {
		Bundle bundle = new Bundle();
		bundle.putString("title_txt", "");
		bundle.putInt("layout_r_id", R.layout.dialog_vassal);
		return bundle;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buttons = new ArrayList<>();
		arguments = getArguments();
		posX = arguments.getInt("x");
		posY = arguments.getInt("y");
		holdingId = arguments.getString("holdingId");
		arguments.getString("subId");
	}

	public void addButton(int id, String text) {
		GlobalMapButton button = new GlobalMapButton(getActivity(), text, this, id);
		buttons.add(button);
	}

	@Override
	public List<GlobalMapButton> createMapButtons() {
		return buttons;
	}

	/**
	 * The locale comes from the app's default language, not the device's, so the case mapping
	 * follows that language.
	 */
	public String getLowerCaseName() {
		Locale loc = new Locale(PelriRelV6App.defaultLanguage);
		return getName().toLowerCase(loc);
	}

	public final void showDivider(View view) {
		// Several sections may call this; they all reveal the same single divider.
		view.findViewById(R.id.component_divider).setVisibility(View.VISIBLE);
	}

	public abstract String getAllianceName();

	public abstract int getAllianceId();

	public abstract int getTargetId();

	public abstract String getUserName();

	public abstract int getUserId();

	public abstract String getName();

	public abstract int getDistance();

	public abstract int getAlliancePoints();

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		switch (id) {
		case 21:
			AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class, new AllianceMembersCallback(presenter, presenter.callback, getAllianceId()))
					.loadMembers(getAllianceId());
			break;
		case 22:
			AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new UserTitleCallback(presenter, presenter.callback, getUserName(), getTargetId())).loadOtherProfile(getTargetId());
			break;
		case 15:
			// Reads holdingId again from the arguments rather than using the field.
			AsyncServiceFactory.getTerrainService(new HostForwardCallback(presenter, presenter.callback)).addBookmark(arguments.getString("holdingId"), posX, posY);
			dismiss();
			break;
		case 25:
			// Builds a fresh bundle for the turn-into-vassal attack, targeting this holding.
			Bundle bundle = new Bundle();
			bundle.putString("attack_target_id", holdingId);
			bundle.putInt("attack_holding_type", 6);
			bundle.putBoolean("attack_from_global_map", true);
			bundle.putBoolean("turn_into_vassal_attack_annex", true);
			bundle.putInt("attack_type", 3);
			AsyncServiceFactory.createAsyncService(AttackAsyncService.class, new AttackResultCallback(presenter, presenter.callback, bundle)).load();
			break;
		case 23:
			AsyncServiceFactory.createAsyncService(MessagesPrivateAsyncService.class, new PrivateConversationCallback(presenter, presenter.callback, getTargetId(), getUserName()))
					.openPrivateMessageThread(getTargetId(), 1);
			break;
		case 19:
			// The shared arguments bundle now carries "vassalId" into the tribute callback.
			arguments.putInt("vassalId", getUserId());
			AsyncServiceFactory.createAsyncService(VassalTributeAsyncService.class, new VassalTributeCallback(presenter, presenter.callback, arguments)).load(getUserId());
			dismiss();
			break;
		case 20:
			// Spies use a separate bundle, so the dialog arguments stay unchanged.
			Bundle spiesBundle = new Bundle();
			spiesBundle.putInt("holdingType", 6);
			AsyncServiceFactory.createAsyncService(SendSpiesAsyncService.class, new SendSpiesCallback(presenter, presenter.callback, spiesBundle))
					.loadSendSpies(getTargetId(), getUserId());
			break;
		default:
			break;
		}
	}

}
