/*
 * Returns the rating bar's value, cut to a whole number, under answer_rating when a button is
 * clicked; for example, 3.5 stars gives 3.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;

import net.drasato.pocketkingdom.R;

public class RatingDialog extends ButtonDialog {

    public RatingBar ratingBar;

    public RatingDialog() {
        super();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up once the view exists, and getResult needs it set.
        ratingBar = (RatingBar) view.findViewById(R.id.rating_bar);
    }

    @Override
    public Bundle getResult() {
        Bundle b = new Bundle();
        b.putInt("answer_rating", (int) ratingBar.getRating());
        return b;
    }
}
