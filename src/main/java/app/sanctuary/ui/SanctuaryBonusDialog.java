/*
 * Shows one sanctuary bonus in a button dialog: once the view is inflated it tightens the content
 * padding, loads the bonus image at a fixed square size and writes the description followed by the
 * bonus value, or clears the text when no description exists.
 */
package app.sanctuary.ui;

import android.view.View;
import android.widget.TextView;

import app.ui.dialog.ButtonDialog;
import app.ui.helpers.LocaleHelper;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.mvcfork.entity.sanctuaries.SanctuaryEntity;

public class SanctuaryBonusDialog extends ButtonDialog {

	public SanctuaryEntity.Bonus bonus;

	@Override
	public void onViewInflated(View view) {

		if(this.contentView != null) {
			// Keeps top padding, cuts left and right padding to a third and bottom padding to
			// half; skipped when there is no content view.
			this.contentView.setPadding(this.contentView.getPaddingLeft()/3, this.contentView.getPaddingTop(), this.contentView.getPaddingRight()/3, this.contentView.getPaddingBottom()/2);
		}

		int size = view.getContext().getResources().getDimensionPixelSize(R.dimen.dp60);
		URLImageView image = (URLImageView) view.findViewById(R.id.bonus_img);

		image.loadUrl(bonus.getImage(), size , size);

		TextView text = (TextView) view.findViewById(R.id.description);
		if(bonus != null && bonus.getDescription() != null) {
			text.setText(LocaleHelper.format("%s: %s", bonus.getDescription(), bonus.getBonus()));
		} else {
			text.setText("");
		}
	}
}
