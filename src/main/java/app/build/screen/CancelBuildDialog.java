/*
 * Confirmation dialog for cancelling a queued build. createCancelArgs packs the title, icon,
 * buttons, sounds, layout and the entry's name, level and four resource amounts into an argument
 * bundle. onCreateView lets ButtonDialog build the base view, then fills the item icon, level,
 * message and resource texts from those arguments.
 */
package app.build.screen;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import app.model.level.BuildQueueEntry;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.LocaleHelper;
import app.util.BundleFactory;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * Cancel build confirmation dialog.
 */
public class CancelBuildDialog extends ButtonDialog {

	/**
	 * The title, icon, button and layout keys are for ButtonDialog; item_id, item_title, the level
	 * key and the four resource keys are read back in onCreateView.
	 */
	public static Bundle createCancelArgs(BuildQueueEntry levelInfo) {
		Bundle parameters = BundleFactory.withTwoInts("title_txt_id", R.string.dialog_title_confirmation, "title_color_r_id",
				R.color.TextColorYellow);

		parameters.putInt("icon_r_id", R.drawable.img_system_messages_question);
		parameters.putInt("item_id", levelInfo.getBaseValue());
		parameters.putString("item_title", LocaleHelper.format("%s [%s]", levelInfo.getName(), levelInfo.getLevel()));

		// This key must be spelled the same way as in the getInt call in onCreateView, or the
		// level would read as 0.
		parameters.putInt("itme_lvl", levelInfo.getLevel());

		parameters.putInt("wood", levelInfo.getCost());
		parameters.putInt("iron", levelInfo.getMaxCount());
		parameters.putInt("stone", levelInfo.getTotalCost());
		parameters.putInt("gold", levelInfo.getCapacity());

		parameters.putInt("positive_bnt_txt_id", R.string.ui_yes);
		parameters.putBoolean("positive_bnt", true);
		parameters.putInt("positive_button_sound_res_id", R.raw.cancel_construction);

		parameters.putInt("negative_btn_txt_id", R.string.ui_no);
		parameters.putBoolean("negative_bnt", true);
		parameters.putInt("negative_button_sound_res_id", R.raw.btn_x);
		parameters.putInt("layout_r_id_scrollable", R.layout.dialog_build_screen_cancel_item);
		return parameters;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		Bundle args = getArguments();

		ImageView iconView = (ImageView) v.findViewById(R.id.build_imageview_item_icon);
		iconView.setImageBitmap(BitmapUtils.getDevelopmentImage(args.getInt("item_id"), false));

		int lvl = args.getInt("itme_lvl");

		((TextView) v.findViewById(R.id.build_screen_queue_textview_level)).setText(String.valueOf(lvl));

		String cancelUpgradeText = getString(R.string.notification_build_screen_cancel_item);
		// The localized template is filled with the item title and then parsed as HTML, so the
		// template may carry markup.
		Spanned messageText = Html.fromHtml(LocaleHelper.format(cancelUpgradeText, args.getString("item_title")));
		((TextView) v.findViewById(R.id.dialog_textview_message)).setText(messageText);

		setResourceText(v, R.id.textWood, args, "wood");
		setResourceText(v, R.id.textIron, args, "iron");
		setResourceText(v, R.id.textStone, args, "stone");
		setResourceText(v, R.id.textGold, args, "gold");
		return v;
	}

	/**
	 * A key absent from the arguments reads as 0 through Bundle.getInt, so the text then shows a
	 * formatted zero instead of failing.
	 */
	public final void setResourceText(View v, int resId, Bundle args, String resource) {
		TextView textView = (TextView) v.findViewById(resId);
		textView.setText(NumberUtils.formatObject(args.getInt(resource)));
	}
}
