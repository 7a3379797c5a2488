/*
 * Click handler that scrolls a quest row into view and toggles a popup showing the quest
 * description beside the row's icon. The fragment's popupShowing flag carries the open state
 * between clicks. Each click builds a new PopupWindow and stores it in the fragment's popupWindow
 * field.
 */
package app.quests.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.quests.QuestsEntity;

import app.ui.helpers.LocaleHelper;

public class QuestDescriptionClickListener implements View.OnClickListener {
    public final QuestsEntity.Quest quest;
    public final QuestsFragment.QuestsAdapter adapter;
    public final QuestsFragment.QuestViewHolder holder;
    public final int position;

    public QuestDescriptionClickListener(QuestsFragment.QuestsAdapter questsAdapter, int i, QuestsEntity.Quest quest, QuestsFragment.QuestViewHolder questViewHolder) {
        this.adapter = questsAdapter;
        this.position = i;
        this.quest = quest;
        this.holder = questViewHolder;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.fragmentRef != null && this.adapter.fragmentRef.get() != null) {
            // Snap preference 0 is LinearSmoothScroller.SNAP_TO_ANY: the list scrolls only as far
            // as needed to show the row, unlike TopSnapSmoothScroller, which snaps to the start.
            RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(view.getContext()) {
                @Override
                public int getVerticalSnapPreference() {
                    return 0;
                }
            };
            smoothScroller.setTargetPosition(this.position);
            this.adapter.fragmentRef.get().recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
            QuestsFragment questsFragment = this.adapter.fragmentRef.get();
            QuestsEntity.Quest quest = this.quest;
            ImageView imageView = this.holder.c;
            View inflate = questsFragment.getActivity().getLayoutInflater().inflate(R.layout.quest_description_popup_layout, null);
            TextView textView = (TextView) inflate.findViewById(R.id.quest_description);
            textView.setText(quest.getDescription());
            // -2 is WRAP_CONTENT for both sizes. Making the popup outside-touchable and giving it
            // a background drawable lets a touch outside it close the popup.
            questsFragment.popupWindow = new PopupWindow(inflate, -2, -2);
            questsFragment.popupWindow.setOutsideTouchable(true);
            questsFragment.popupWindow.setBackgroundDrawable(new ColorDrawable());
            if (!questsFragment.popupShowing) {
                if (LocaleHelper.isRtl) {
                    textView.setBackgroundResource(R.drawable.img_quest_description_background_rtl);
                    // The text view has not been laid out yet, so it is measured unconstrained to
                    // get the width used to place the popup left of the icon.
                    textView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                    // The y offset lifts the popup above the dropdown position by the icon height
                    // plus twice the value of getHeight().
                    questsFragment.popupWindow.showAsDropDown(imageView, -textView.getMeasuredWidth(), -((questsFragment.popupWindow.getHeight() * 2) + imageView.getHeight()));
                } else {
                    questsFragment.popupWindow.showAsDropDown(imageView, imageView.getWidth(), -((questsFragment.popupWindow.getHeight() * 2) + imageView.getHeight()));
                }
                questsFragment.popupShowing = true;
            } else if (questsFragment.popupWindow != null) {
                questsFragment.popupWindow.dismiss();
                questsFragment.popupShowing = false;
            }
        }
    }
}
