/*
 * Binds ranking rows: each RankingItem in rankings fills an inflated row with its rank, a
 * clickable user name and a value. That value is donated fragments for a DonationItem and points
 * for an AttackItem. Rows alternate light and dark backgrounds by position, and the signed-in
 * user's own row gets its own background and text colors. rankings starts empty, and getItemCount
 * follows its size.
 */
package alliance.boss.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.mvc.entity.alliance.boss.AttackItem;
import org.pelrirel.android.v6.mvc.entity.alliance.boss.DonationItem;
import org.pelrirel.android.v6.mvc.entity.alliance.boss.RankingItem;
import org.pelrirel.android.v6.util.NumberUtils;

import app.ui.helpers.ViewUtils;

public final class AllianceBossRankingAdapter extends RecyclerView.Adapter {

    /**
     * Held for selection callbacks; each name link's IndexClickListener receives this adapter
     * together with the row's user id.
     */
    public final RankingListener listener;

    /**
     * Public and read directly on every bind and count; the constructor starts it as an empty
     * ArrayList.
     */
    public List<RankingItem> rankings;

    public AllianceBossRankingAdapter(RankingListener listener) {
        super();
        this.listener = listener;
        this.rankings = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.world_boss_ranking_item, parent, false);
        return new RankingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so this cast holds.
        RankingViewHolder holderObj = (RankingViewHolder) holder;

        RankingItem item = rankings.get(position);
        int userId = item.getUserId();

        Context context = holderObj.itemView.getContext();

        TextView numberTv = holderObj.itemView.findViewById(R.id.ranking_number);
        numberTv.setText(String.valueOf(item.getRank()));
        applyRankingColor(numberTv, userId, context);

        TextView nameTv = holderObj.itemView.findViewById(R.id.ranking_name);
        nameTv.setText(item.getUserName());
        ViewUtils.makeClickableLink(context, nameTv, new IndexClickListener(this, userId), true);

        TextView donatedFragmentsTV = holderObj.itemView.findViewById(R.id.ranking_points);
        // Only DonationItem and AttackItem set this value text.
        if (item instanceof DonationItem) {
            long value = ((DonationItem) item).getFragments();
            donatedFragmentsTV.setText(NumberUtils.formatObject(Long.valueOf(value)));
        } else if (item instanceof AttackItem) {
            long value = ((AttackItem) item).getPoints();
            donatedFragmentsTV.setText(NumberUtils.formatObject(Long.valueOf(value)));
        }
        applyRankingColor(donatedFragmentsTV, userId, context);

        int bgColor;
        // Even positions get the light background and odd ones the dark, e.g. position 3 is dark;
        // the current user's row overrides both.
        if (position % 2 == 0) {
            bgColor = ContextCompat.getColor(context, R.color.RankingLigthBackground);
        } else {
            bgColor = ContextCompat.getColor(context, R.color.RankingDarkBackground);
        }

        int currentUserId = UserSingleton.getInstance().userId;
        if (userId == currentUserId) {
            bgColor = ContextCompat.getColor(context, R.color.RankingCurrentUserBackground);
        }

        LinearLayout parent = holderObj.itemView.findViewById(R.id.ranking_row_layout);
        parent.setBackgroundColor(bgColor);
    }

    /**
     * Compares the row's user id with the signed-in user's id from UserSingleton: a match gets the
     * light-theme text color and every other row the default text color. It is applied to the rank
     * and value columns, not the name.
     */
    public final void applyRankingColor(TextView textView, int rankingUserId, Context context) {
        int baseColor = ContextCompat.getColor(context, R.color.TextColorInDefaultBackground);
        int currentUserId = UserSingleton.getInstance().userId;
        int finalColor;
        if (rankingUserId == currentUserId) {
            finalColor = ContextCompat.getColor(context, R.color.TextColorLightTheme);
        } else {
            finalColor = baseColor;
        }
        textView.setTextColor(finalColor);
    }

    @Override
    public int getItemCount() {
        return rankings.size();
    }
}
