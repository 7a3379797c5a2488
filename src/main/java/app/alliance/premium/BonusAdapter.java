/*
 * Binds an array of premium bonuses to rows of a RecyclerView, one row per bonus. The array starts
 * empty, and callers swap it by assigning bonuses and notifying the adapter. Bonuses of type 1 are
 * drawn in the plain text colour with no click handler; all others are coloured, underlined and
 * get a BonusActivateListener built with this adapter and the bonus.
 */
package app.alliance.premium;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.helpers.LocaleHelper;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.Bonus;

public final class BonusAdapter extends RecyclerView.Adapter<BonusViewHolder> {
	/**
	 * Replaced wholesale by callers such as the level picker; it must not be null, since
	 * getItemCount reads its length.
	 */
	public Bonus[] bonuses;
	public final BonusSelectListener listener;

	@Override
	public final int getItemCount() {
		return bonuses.length;
	}

	@Override
	public final void onBindViewHolder(BonusViewHolder bonusViewHolder, int i) {
		BonusViewHolder holder = bonusViewHolder;
		Bonus bonus = bonuses[i];
		String title = bonus.getTitle();
		SpannableString spannableString = new SpannableString(title);
		// Clearing the listener matters because row views are recycled: a row that last showed a
		// clickable bonus would otherwise keep its old handler.
		if (bonus.getType() == 1) {
			((TextView) holder.itemView.findViewById(R.id.bonus)).setOnClickListener(null);
			spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(holder.itemView.getContext(), R.color.TextColorInDefaultBackground)), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			// Other bonus types are shown as clickable links
			spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(holder.itemView.getContext(), R.color.ClickablePlayerColor)), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new UnderlineSpan(), 0, title.length(), 0);
			((TextView) holder.itemView.findViewById(R.id.bonus)).setOnClickListener(new BonusActivateListener(this, bonus));
		}
		((TextView) holder.itemView.findViewById(R.id.bonus)).setText(spannableString);
		// Right-to-left locales get the mirrored sword icon.
		if (LocaleHelper.isRtl) {
			((ImageView) holder.itemView.findViewById(R.id.sword_icon)).setImageResource(R.drawable.wb_header_total_hits_reversed);
		} else {
			((ImageView) holder.itemView.findViewById(R.id.sword_icon)).setImageResource(R.drawable.wb_header_total_hits);
		}
	}

	@Override
	public final BonusViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_alliance_premium_bonuses, viewGroup, false);
		return new BonusViewHolder(inflate);
	}

	public BonusAdapter(BonusSelectListener bonusSelectListener) {
		this.listener = bonusSelectListener;
		// An empty array lets getItemCount return 0 before any level's bonuses are assigned.
		this.bonuses = new Bonus[0];
	}
}
