/*
 * Lists the marriage archive from a MarriagesEntity, one row per entry, each with a status
 * picture, a date and a description. The status value picks one of three pictures. When the
 * description holds the "{1}" placeholder, the user's name replaces it, and the name is colored
 * and made clickable through a ProfileLinkSpan that loads that user's profile.
 */
package marriages;

import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import tabs.ListTabFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.meldenor.marriages.MarriagesEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.marriages.MarriagesEntity.MarriagesArchiveItem;
import org.pelrirel.android.v6.mvc.entity.meldenor.marriages.MarriagesEntity.MarriagesArchiveItem.User;

public class MarriagesHistoryFragment extends ListTabFragment {

	@Override
	public void initUi(View v) {
		super.initUi(v);
		// The dp8 dimension is cut to whole pixels and applied as left and right padding only,
		// with no top or bottom padding.
		int pd = (int)getResources().getDimension(R.dimen.dp8);
		listView.setPadding(pd, 0, pd, 0);
		itemsEnabled = false;
	}
	
	@Override
	public void onItemSelected(View view, int position, Object item) {
		MarriagesArchiveItem _item = (MarriagesArchiveItem) item;
		playSoundFx();
	}
	
	@Override
	public String getEmptyText() {
		return getStringRes(R.string.great_pl_profile_marriages_history_no_items);
	}

	@Override
	public Object[] loadItems() {
		MarriagesArchiveItem[] marriagesArchive = ((MarriagesEntity) model).getMarriagesArchive();
		return marriagesArchive;
	}

	@Override
	public void bindItemView(View itemView, int position, Object item) {
		MarriagesArchiveItem _item = (MarriagesArchiveItem) item;
		
		ImageView statusImageView = (ImageView) itemView.findViewById(R.id.marriage_status_pic);
		
		int status = _item.getStatus();
		// A status outside 1 to 3 keeps 0, and setImageResource(0) leaves the picture empty.
		int background = 0;
		switch (status) {
			case 1:
				background = R.drawable.img_history_marriages;
				break;
			case 2:
				background = R.drawable.img_history_marriages_sword;
				break;
			case 3:
				background = R.drawable.img_history_marriages_death;
				break;
		}
		statusImageView.setImageResource(background);
		
		TextView dateTv = (TextView) itemView.findViewById(R.id.marriage_info_date);
		dateTv.setText(_item.getDate());
		
		User user = _item.getUser();
		TextView infoTv = (TextView) itemView.findViewById(R.id.marriage_info_string);
		String description = _item.getDescription();
		// the "{1}" placeholder is replaced by the user's name, shown as a profile link
		if (description.contains("{1}")) {
			String userName = user.getName();
			// Every occurrence is replaced, but only the first one gets the spans. Example: "{1}
			// married" with the name Ann becomes "Ann married" with spans from 0 to 3.
			int placeholder = description.indexOf("{1}");
			description = description.replace("{1}", userName);
			infoTv.setText(description, BufferType.SPANNABLE);
			// Setting the text with BufferType.SPANNABLE makes getText return a Spannable, so this
			// cast holds and spans can be added to the text on screen.
			Spannable text = (Spannable) infoTv.getText();
			// start is the position of the first placeholder, where the name was substituted.
			// An empty name gives a zero-length span.
			int start = placeholder;
			int end = start + userName.length();
			ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.TextColorDarkBlue));
			text.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ProfileLinkSpan profileLink = new ProfileLinkSpan(this, user);
			text.setSpan(profileLink, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// Without LinkMovementMethod the ProfileLinkSpan would not receive taps.
			infoTv.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			infoTv.setText(description);
		}
	}
	
	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public int getItemLayoutId(int position) {
		return R.layout.list_view_marriages_history;
	}
}
