/*
 * Drives the friend-invite RecyclerView from a single FriendInviteEntity held in invite. Position
 * 0 is always the link section (view type 0). When there are no ranking entries, position 1 is the
 * empty-table row. Otherwise position 1 is the table header, and each later position shows the
 * ranking entry at that position minus 2. getItemViewType derives the type from getItemCount,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the link and ranking
 * rows. It wires the copy, share and name clicks to the shared FriendInviteListener.
 */
package app.friends.invite;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import app.ui.helpers.ViewUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.settings.invite.FriendInviteEntity;
import org.pelrirel.android.v6.mvc.entity.settings.invite.FriendInviteRankingEntity;

public final class FriendInviteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public final FriendInviteAdapter.FriendInviteListener clickListener;
	/**
	 * Assigned directly by callers and read again on every count and bind. RecyclerView only
	 * redraws after the adapter is notified, so changing this alone shows nothing new.
	 */
	public FriendInviteEntity invite;
	/**
	 * View type 0 is the link section and has no field of its own; these three are fixed at 1, 2
	 * and 3 by the constructor.
	 */
	public final int TYPE_HEADER;
	public final int TYPE_ITEM;
	public final int TYPE_EMPTY;

	public FriendInviteAdapter(FriendInviteListener clickListener) {
		super();

		this.clickListener = clickListener;
		TYPE_HEADER = 1;
		TYPE_ITEM = 2;
		TYPE_EMPTY = 3;
	}

	@Override
	public int getItemCount() {
		List<FriendInviteRankingEntity> ranking;
		// A null invite, a null ranking and an empty ranking all count as having no entries.
		boolean isEmpty = (invite == null || (ranking = invite.getRanking()) == null || ranking.isEmpty());
		// There are always two rows: the link section plus either the header or the empty row. For
		// example, three ranking entries give 2 + 3 = 5 rows.
		int count = 2;
		if (!isEmpty) {
			List<FriendInviteRankingEntity> rankingEntries;
			FriendInviteEntity friendInviteEntity = invite;
			count += friendInviteEntity != null && (rankingEntries = friendInviteEntity.getRanking()) != null ? rankingEntries.size() : 0;
		}
		return count;
	}

	@Override
	public int getItemViewType(int position) {
		// A count of 2 or less means there is no ranking, so every position after 0 is the empty
		// row. With a count of 5, position 1 is the header and positions 2 to 4 are items.
		return position == 0 ? 0 : (getItemCount() <= 2) ? TYPE_EMPTY : (position == 1) ? TYPE_HEADER : TYPE_ITEM;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		int viewType = getItemViewType(position);
		List<FriendInviteRankingEntity> ranking;
		// Only type 0 and TYPE_ITEM are filled here; the header and empty rows have nothing to
		// bind.
		if (viewType == 0) {
			LinkViewHolder holderLink = (LinkViewHolder) holder;
			FriendInviteEntity friendInviteEntity = invite;
			String link = friendInviteEntity == null ? null : friendInviteEntity.getInviteLink();
			FriendInviteEntity descriptionInvite = invite;
			String description = descriptionInvite == null ? null : descriptionInvite.getDescription();
			FriendInviteListener clickListener = this.clickListener;
			((EditText) holderLink.itemView.findViewById(R.id.invite_friends_link_et)).setText(link);
			((TextView) holderLink.itemView.findViewById(R.id.invite_friends_tv)).setText(description);
			((IOButton) holderLink.itemView.findViewById(R.id.copy_bt)).setOnClickListener(new CopyClickListener(clickListener));
			((IOButton) holderLink.itemView.findViewById(R.id.share_bt)).setOnClickListener(new ShareClickListener(clickListener));
		} else if (viewType == TYPE_ITEM) {
			FriendInviteRankingEntity item = null;
			RankingViewHolder holderRanking =  (RankingViewHolder) holder;
			if (invite != null && (ranking = this.invite.getRanking()) != null) {
				// Ranking rows start at adapter position 2, so position 2 maps to ranking index 0.
				item = ranking.get(position - 2);
			}
			FriendInviteListener listener = this.clickListener;
			TextView nameText = holderRanking.itemView.findViewById(R.id.table_item_name);
			nameText.setText(item == null ? null : item.getUserName());
			TextView levelText = holderRanking.itemView.findViewById(R.id.table_item_level);
			levelText.setText(String.valueOf(item == null ? null : item.getIoLevel()));
			TextView rewardText = holderRanking.itemView.findViewById(R.id.table_item_reward);
			String rewardsTemplate = holderRanking.itemView.getResources().getString(R.string.ranking_rewards_template);
			Object[] args = new Object[2];
			args[0] = item == null ? null : item.getRewardsCount();
			args[1] = item == null ? null : item.getTotalRewardsCount();
			// The template takes the rewards count first and the total second. Arrays.copyOf
			// passes a same-length copy of args as the varargs array.
			String formattedRanking = String.format(rewardsTemplate, Arrays.copyOf(args, args.length));
			rewardText.setText(formattedRanking);
			// Makes the name text a clickable link. Its click reports this row's user id through
			// RankingRowClickListener.
			ViewUtils.makeClickableLink(holderRanking.itemView.getContext(),
					(TextView) holderRanking.itemView.findViewById(R.id.table_item_name),
					new RankingRowClickListener(item, listener),
					true);
			// Row colours alternate by adapter position: even is dark and odd is light, so the
			// first entry, at position 2, is dark. A holder with no position (-1) gives -1 % 2 =
			// -1 and gets the light colour.
			if (holder.getAdapterPosition() % 2 == 0) {
				holderRanking.itemView.setBackgroundColor(ContextCompat.getColor(holderRanking.itemView.getContext(),
						R.color.RankingDarkBackground));
			} else {
				holderRanking.itemView.setBackgroundColor(ContextCompat.getColor(holderRanking.itemView.getContext(),
						R.color.RankingLigthBackground));
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// A view type outside 0 to 3 reaches throwUnknownViewType, which throws instead of
		// returning a holder.
		return viewType == 0 ? new LinkViewHolder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.friend_invite_link_section, parent, false)) : (viewType == TYPE_HEADER ? new TableHeaderViewHolder(LayoutInflater.from(
				parent.getContext()).inflate(R.layout.friend_invite_table_header, parent, false)) : (viewType == TYPE_ITEM ? new RankingViewHolder(
				LayoutInflater.from(parent.getContext()).inflate(R.layout.friend_invite_table_item, parent, false))
				: (viewType == TYPE_EMPTY ? new EmptyViewHolder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.friend_invite_empty_table, parent, false)) : FriendInviteAdapter.<RuntimeException>throwUnknownViewType())));
	}

	// Throws a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RecyclerView.ViewHolder throwUnknownViewType() throws T {
		// The cast to T is unchecked and erased, so the plain Exception propagates even though the
		// call site names RuntimeException.
		throw (T) new Exception("Unknown view type");
	}

	/**
	 * Callbacks the screen implements. ShareClickListener, CopyClickListener and
	 * RankingRowClickListener each call one of them.
	 */
	public interface FriendInviteListener {
		void onCopyClicked();

		void onShareClicked();

		/**
		 * Receives the user id of the clicked ranking entry.
		 */
		void onRankingClicked(int num);
	}
}
