/*
 * Shows a scrolling list inside a button dialog. The list has a single text block built from the
 * given title, then a headed section that lists the given government names, each with a cancel
 * icon. The caller sets title and governmentNames before the view is created. onCreateView then
 * builds GovernmentsAdapter over them, and if either is missing the dialog dismisses itself.
 */
package app.ui.governments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.drasato.pocketkingdom.R;

import app.ui.adapter.SectionedGridAdapter;
import app.ui.dialog.ButtonDialog;
import app.ui.governments.GovernmentsFragment.HeaderViewHolder;
import app.ui.governments.GovernmentsFragment.InfoHeaderViewHolder;
import app.ui.governments.GovernmentsFragment.InfoViewHolder;

public class GovernmentsDialog extends ButtonDialog {

	public RecyclerView recyclerView;
	public RecyclerView.Adapter adapter;
	public RecyclerView.LayoutManager layoutManager;

	public String title;
	public String[] governmentNames;

	@Override
	public void onViewInflated(View view) {
		applyContentPadding();
		recyclerView = view.findViewById(R.id.governments_dialog_recycler_view);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Both fields must be set before the dialog is shown. If either is null, nothing is bound
		// and the dialog dismisses, but the inflated view is still returned.
		if (title != null && governmentNames != null) {
			adapter = new GovernmentsAdapter(getContext(), governmentNames, title);
			recyclerView.setAdapter(adapter);
			layoutManager = new LinearLayoutManager(getContext());
			recyclerView.setLayoutManager(layoutManager);
			view.setScrollY(0);
		} else {
			dismiss();
		}
		return view;
	}

	/**
	 * Splits the rows into two sections. Section 0 has one row showing headerText. Section 1 has
	 * one row per entry of governmentNames, under a visible header.
	 */
	public static class GovernmentsAdapter extends SectionedGridAdapter<RecyclerView.ViewHolder> {

		public Context context;
		public String[] governmentNames;
		public String headerText;

		public GovernmentsAdapter(Context context, String[] governmentNames, String headerText) {
			this.context = context;
			this.governmentNames = governmentNames;
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.headerText = headerText;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Any viewType other than the three handled here leaves the result null.
			RecyclerView.ViewHolder viewHolder = null;
			if (viewType == -2) {
				View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_government_header, parent, false);
				viewHolder = new HeaderViewHolder(layout);
			} else if (viewType == -1) {
				View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_government_info, parent, false);
				viewHolder = new InfoViewHolder(layout);
			} else if (viewType == 666) {
				View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_government_info_header, parent, false);
				viewHolder = new InfoHeaderViewHolder(layout);
			}
			return viewHolder;
		}

		@Override
		public int getSectionCount() {
			return 2;
		}

		@Override
		public int getItemCountInSection(int section) {
			int itemsCount = 0;
			switch (section) {
				case 0:
					itemsCount = 1;
					break;
				case 1:
					// The row count follows the array length, so an empty array gives a section 1
					// with a header and no rows.
					itemsCount = governmentNames.length;
					break;
			}
			return itemsCount;
		}

		@Override
		public void bindHeader(RecyclerView.ViewHolder holder, int section) {
			switch (section) {
				case 0:
					// The first section has no visible header
					HeaderViewHolder gridHolder = (HeaderViewHolder) holder;
					// Zero height together with GONE keeps the first section's header from taking
					// any space in the list.
					gridHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0));
					gridHolder.itemView.setVisibility(View.GONE);
					break;
				case 1:
					HeaderViewHolder listHeaderHolder = (HeaderViewHolder) holder;
					listHeaderHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
					listHeaderHolder.itemView.setVisibility(View.VISIBLE);
					// The visible header always shows a fixed string resource; headerText goes to
					// the single row of section 0 instead.
					listHeaderHolder.headerText.setText(R.string.negative);
					break;
			}
		}

		@Override
		public void bindItemInSection(RecyclerView.ViewHolder holder,
										int section, int position, int indexWithinSection) {
			if (section == 0) {
				((InfoHeaderViewHolder) holder).infoText.setText(headerText);
			} else {
				String itemInfo = governmentNames[position];
				InfoViewHolder viewHolder = (InfoViewHolder) holder;
				viewHolder.text.setText(itemInfo);
				// Every name row gets the same cancel icon, whatever the name.
				viewHolder.stateIcon.setImageResource(R.drawable.img_cancel_icon);
			}
		}

		@Override
		public int getItemTypeInSection(int section, int position, int indexWithinSection) {
			int result;
			switch (section) {
				case 0:
					// The one row of section 0 gets type 666, which onCreateViewHolder inflates as
					// the info header layout. Every other row gets -1, the plain info row.
					result = 666;
					break;
				default:
					result = -1;
			}
			return result;
		}

	}
}
