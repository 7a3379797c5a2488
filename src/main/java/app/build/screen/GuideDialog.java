/*
 * Dialog that shows a message with a single button and an optional advisor picture. newInstance
 * writes the title and layout into the arguments, keeps the message, button text, image and
 * listener in fields, and onViewInflated copies those fields into the views. The store compared is
 * fixed, so the title resolves to counselor_guide_title. The button's click goes to the dialog
 * itself, as ButtonDialog's click listener, and from there to the listener given to newInstance.
 */
package app.build.screen;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import app.animation.flash.AppUtils;
import app.ui.dialog.ButtonDialog;
import org.pelrirel.android.v6.config.ReleaseConfigurations;

public class GuideDialog extends ButtonDialog {
	
	public String message;
	public String buttonText;
	public int advisorImage;
	
	public static GuideDialog newInstance(String message, String buttonText, int advisorImage, ButtonDialog.ButtonListener listener) {
		Bundle args = new Bundle();
		
		int titleRes = 0;
		ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
		if (store.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC)) {
			titleRes = R.string.counselor_guide_title;
		} else {
			titleRes = R.string.emperors_guidance;
		}
		
		args.putInt("title_txt_id", titleRes);
		args.putInt("layout_r_id", R.layout.faye_guide_dialog);

		GuideDialog guideDialog = AppUtils.createDialogFragment(GuideDialog.class, args);
		guideDialog.listener = listener;
		guideDialog.message = message;
		guideDialog.buttonText = buttonText;
		guideDialog.advisorImage = advisorImage;
		return guideDialog;
	}
	
	@Override
	public void onViewInflated(View view) {
		applyContentPadding();
		
		((TextView) view.findViewById(net.drasato.pocketkingdom.R.id.message)).setText(message);
		
		Button btnEndTutorial = (Button) view.findViewById(R.id.repair_btn);
		btnEndTutorial.setText(buttonText);
		btnEndTutorial.setOnClickListener(this);
		// An image id of 0 or less leaves the picture from the layout unchanged.
		if (advisorImage > 0) {
			((ImageView) view.findViewById(R.id.advisor)).setImageResource(advisorImage);
		}
	}
}
