/*
 * Binds caves ranking rows from a TreeSet ordered by RankComparator, so items stay sorted and an
 * item the comparator ranks equal to one already present is not added again. Each row shows the
 * rank, the formatted level, and the player and alliance names as colored, underlined text. Taps
 * on those names reach listener through RankingItemInfoClickListener and RankingItemClickListener.
 * Rows alternate dark and light backgrounds by position, and the row whose userId matches
 * UserSingleton's userId gets its own color.
 */
package app.caves.ranking

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ranking.RankComparator
import net.drasato.pocketkingdom.R
import org.pelrirel.android.v6.authentication.UserSingleton
import org.pelrirel.android.v6.mvc.entity.dorviDex.DorviDexRankingItem
import org.pelrirel.android.v6.util.NumberUtils
import java.util.TreeSet

class RankingAdapter(@JvmField val listener: ItemActionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A TreeSet has no index, so onBindViewHolder reaches a position through an array copy;
     * replacing or changing this set needs a matching notify call before the list shows it.
     */
    var rankingItems = TreeSet<DorviDexRankingItem>(RankingItemComparator())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.caves_of_conquest_ranking_item, parent, false)
        return RankingViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as RankingViewHolder

        // The array follows the comparator's order, so position 0 is the first item in ranking
        // order.
        val rankingItem = rankingItems.toTypedArray()[position]
        holder.rankText.text = rankingItem.rank.toString()
        holder.levelText.text = NumberUtils.formatObject(rankingItem.currentLevel)

        val playerName = SpannableString(rankingItem.username)
        // The color and underline each span the whole name, from 0 to its length.
        playerName.setSpan(ForegroundColorSpan(ContextCompat.getColor(holder.itemView.context,R.color.ClickablePlayerColor)),0,playerName.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        playerName.setSpan(UnderlineSpan(),0,playerName.length,0)
        holder.playerNameText.text = playerName
        holder.playerNameText.setOnClickListener(RankingItemInfoClickListener(this, rankingItem))

        val allianceName = SpannableString(rankingItem.allianceName)
        allianceName.setSpan(ForegroundColorSpan(ContextCompat.getColor(holder.itemView.context, R.color.ClickableAllianceColor)),0,allianceName.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        allianceName.setSpan(UnderlineSpan(),0,allianceName.length,0)
        holder.allianceNameText.text = allianceName
        holder.allianceNameText.setOnClickListener(RankingItemClickListener(this, rankingItem))

        val context = holder.itemView.context

        // Even positions get the dark background and odd ones the light one, so positions 0, 2 and
        // 4 are dark.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.RankingDarkBackground))
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.RankingLigthBackground))
        }

        // Checked after the striping so that it overrides either stripe color.
        if (UserSingleton.getInstance().userId == rankingItem.userId) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.RankingCurrentUserBackground))
        }
    }

    override fun getItemCount(): Int = rankingItems.size

    /**
     * Adds nothing to RankComparator; the nested type only supplies the comparator class for the
     * set.
     */
    class RankingItemComparator : RankComparator<DorviDexRankingItem>()
}
