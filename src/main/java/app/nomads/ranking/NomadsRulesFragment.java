/*
 * Shows the nomad rules as list rows, one per rule in the model. The first rule's description is a
 * format string: the realm's start date and time are inserted into it, and both are coloured
 * white. Every other rule shows its description as plain text.
 */
package app.nomads.ranking;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.nomads.NomadsRulesEntity;

import tabs.ListTabFragment;

public class NomadsRulesFragment extends ListTabFragment {
    @Override
    public void initUi(View rootView) {
        super.initUi(rootView);
        hideDividerForRefresh();
        this.dividerHidden = false;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getItemLayoutId(int position) {
        return net.drasato.pocketkingdom.R.layout.nomads_rule_item;
    }

    @Override
    public Object[] loadItems() {
        // A null model gives a null array, not an empty one.
        if (this.model == null) {
            return null;
        }
        return ((NomadsRulesEntity) this.model).getRules();
    }

    @Override
    public void bindItemView(View view, int position, Object item) {
        NomadsRulesEntity.Rule rule = (NomadsRulesEntity.Rule) item;
        ((TextView) view.findViewById(R.id.title)).setText(rule.getTitle());
        TextView description = (TextView) view.findViewById(net.drasato.pocketkingdom.R.id.description);
        if (position == 0) {
            String realmStartDate = ((NomadsRulesEntity) this.model).realmStartDate;
            String realmStartTime = ((NomadsRulesEntity) this.model).realmStartTime;
            // The first rule's description must be a format string that takes the date and then
            // the time as its two arguments.
            String formattedRuleString = String.format(rule.getDescription(), realmStartDate, realmStartTime);
            // indexOf finds the first occurrence of each value. If the same text appears earlier
            // in the template, the colour lands there. If a value does not appear at all, indexOf
            // returns -1 and setSpan throws.
            int firstIdx = formattedRuleString.indexOf(realmStartDate);
            int secondIdx = formattedRuleString.indexOf(realmStartTime);
            SpannableString spannableString = new SpannableString(formattedRuleString);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), net.drasato.pocketkingdom.R.color.TextColorWhite)), firstIdx, firstIdx + realmStartDate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), net.drasato.pocketkingdom.R.color.TextColorWhite)), secondIdx, secondIdx + realmStartTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            description.setText(spannableString, TextView.BufferType.SPANNABLE);
            return;
        }
        // Rules after the first are shown as plain, unformatted text.
        description.setText(rule.getDescription());
    }
}
