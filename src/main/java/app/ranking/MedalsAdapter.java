/*
 * List adapter that shows each medal of a ranked player as an icon plus its description text. The
 * icon comes from the medal's type code: codes 1 to 15 each choose one drawable, for example type
 * 7 gives img_medal_1 and type 12 gives img_rank_1. The count always follows the medals array.
 */
package app.ranking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersEntity;

public class MedalsAdapter extends ArrayAdapter<RankingPlayersEntity.PlayersItem.MedalsItem> {
    public LayoutInflater inflater;
    public RankingPlayersEntity.PlayersItem.MedalsItem[] medals;

    public MedalsAdapter(Context context, RankingPlayersEntity.PlayersItem.MedalsItem[] medals) {
        // Layout id 0 goes to the superclass because getView inflates its own row layout and never
        // uses the default one.
        super(context, 0, medals);
        this.medals = medals;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The count is taken straight from the array field, so it always matches what getView
        // indexes.
        return medals.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RankingPlayersEntity.PlayersItem.MedalsItem medal = medals[position];
        // A new row is inflated on every call and convertView is ignored, so rows are never
        // recycled. Passing a null parent means the layout's root parameters are not applied.
        View v = inflater.inflate(R.layout.ranking_medal_items, null);
        ImageView image = (ImageView) v.findViewById(R.id.medal);
        // Any type code outside 1 to 15 leaves this at 0.
        int drawableId = 0;
        switch (medal.getMedalType()) {
            case 1:
                drawableId = R.drawable.img_champ_0;
                break;
            case 2:
                drawableId = R.drawable.img_champ_1;
                break;
            case 3:
                drawableId = R.drawable.img_champ_2;
                break;
            case 4:
                drawableId = R.drawable.img_champ_3;
                break;
            case 5:
                drawableId = R.drawable.img_donor;
                break;
            case 6:
                drawableId = R.drawable.img_medal;
                break;
            case 7:
                drawableId = R.drawable.img_medal_1;
                break;
            case 8:
                drawableId = R.drawable.img_medal_2;
                break;
            case 9:
                drawableId = R.drawable.img_medal_3;
                break;
            case 10:
                drawableId = R.drawable.img_medal_1_wonder;
                break;
            case 11:
                drawableId = R.drawable.img_rank_0;
                break;
            case 12:
                drawableId = R.drawable.img_rank_1;
                break;
            case 13:
                drawableId = R.drawable.img_rank_2;
                break;
            case 14:
                drawableId = R.drawable.img_rank_3;
                break;
            case 15:
                drawableId = R.drawable.img_reporter;
                break;
            default:
                break;
        }
        image.setImageResource(drawableId);
        TextView label = (TextView) v.findViewById(R.id.description);
        label.setText(medal.getDescription());
        return v;
    }
}
