/*
 * Shared base for barracks unit screens: turns a per-group training time into localized text and
 * paints the price labels of missing resources red, with each subclass deciding which label
 * belongs to a resource code.
 */
package app.barracks.disband;

import android.annotation.SuppressLint;
import android.widget.TextView;

import java.io.Serializable;

import net.drasato.pocketkingdom.R;

import app.ui.controller.ViewController;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ViewUtils;
import app.ui.list.AbstractView;

@SuppressLint("ResourceAsColor")
public abstract class BarracksUnitBaseFragment<E extends Serializable, C extends ViewController> extends AbstractView<E, C> {
    /**
     * A null array does nothing; each element is unboxed to int, so elements must be non-null.
     */
    public void markMissingRequirements(Integer[] reqs) {
        if (reqs != null) {
            for (int req : reqs) {
                TextView priceView = getPriceView(req);
                ViewUtils.setTextColorRes(getResources(), priceView, R.color.TextColorRed);
            }
        }
    }

    /**
     * Maps a resource code to the label to recolor; subclasses may return null for codes they
     * don't show.
     */
    public abstract TextView getPriceView(Integer num);

    /**
     * Treats trainingTime as hours and rounds it to whole minutes: 0.5 gives 30 and the minutes
     * text, 1.25 gives 75, so 1 hour and 15 minutes, and 2.0 gives 120 with no minutes left, so
     * the hours text, which is passed the float itself.
     */
    public final String formatTime(float trainingTime) {
        String text;
        int round = Math.round(trainingTime * 60);
        int hours = round / 60;
        int minutes = round % 60;
        if (hours < 1) {
            text = LocaleHelper.format(getRealString(R.string.barracks_minutes_per_group), round);
        } else if (hours >= 1 && minutes != 0) {
            text = LocaleHelper.format(getRealString(R.string.barracks_hours_and_minutes_per_group), hours, minutes);
        } else {
            text = LocaleHelper.format(getRealString(R.string.barracks_suffix_hours_per_group), trainingTime);
        }
        return text;
    }
}
