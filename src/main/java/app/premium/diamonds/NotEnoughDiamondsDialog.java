/*
 * Dialog telling the user that a cost exceeds the diamonds available, with a buy button.
 * newArguments builds the bundle the base ButtonDialog reads for title, button and scrollable
 * layout, and adds both amounts. onCreateView lets the base build the view, then writes the
 * formatted amounts into it.
 */
package app.premium.diamonds;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import app.ui.dialog.ButtonDialog;
import app.util.BundleFactory;

import org.pelrirel.android.v6.util.NumberUtils;

public class NotEnoughDiamondsDialog extends ButtonDialog {

	public static Bundle newArguments(long availableDiamonds, int costInDiamonds) {
		Bundle args = BundleFactory.createBundle("positive_bnt_txt_id", R.string.buy, "btn_background_res", R.drawable.button_diamonds_selector);

		args.putBoolean("positive_bnt", true);
		args.putInt("title_txt_id", R.string.not_enough_diamons);
		args.putInt("layout_r_id_scrollable", R.layout.premium_buy_diamonds_dialog);

		args.putLong("available_diamonds", availableDiamonds);
		args.putInt("cost_in_diamonds", costInDiamonds);
		return args;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		Bundle args = getArguments();
		// getLong and getInt return 0 for missing keys, so a bundle not built by newArguments
		// shows zero amounts.
		long availableDiamonds = args.getLong("available_diamonds");
		int costInDiamonds = args.getInt("cost_in_diamonds");

		((TextView) view.findViewById(R.id.tv_diamonds)).setText(NumberUtils.formatObject(availableDiamonds));
		((TextView) view.findViewById(R.id.tv_cost)).setText(NumberUtils.formatObject(costInDiamonds));

		// newArguments never sets alliance_holding, so it must be added to the bundle separately.
		// When set, the amount is relabelled as treasury funds and the cost label is centered.
		// When it is absent, getBoolean returns false.
		if (args.getBoolean("alliance_holding")) {
			((TextView) view.findViewById(R.id.tv_diamonds_text)).setText(getString(R.string.available_in_treasury));
			((TextView) view.findViewById(R.id.tv_cost_text)).setGravity(Gravity.CENTER_HORIZONTAL);
		}

		return view;
	}

}
