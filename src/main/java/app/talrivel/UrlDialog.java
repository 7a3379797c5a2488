/*
 * A button dialog that puts its url field into the R.id.url text view when its layout is inflated,
 * so url must be set beforehand.
 */
package app.talrivel;

import android.view.View;
import android.widget.TextView;

import app.ui.dialog.ButtonDialog;

import net.drasato.pocketkingdom.R;

public class UrlDialog extends ButtonDialog {

	public String url;
	public static final int defaultValue = 0;
	@Override
	public void onViewInflated(View v) {
		TextView urlTitle = (TextView)v.findViewById(R.id.url);
		urlTitle.setText(url);
	}
}
