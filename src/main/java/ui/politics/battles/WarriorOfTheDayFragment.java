/*
 * Shows one date's warrior ranking with a collapsible description and a date field that opens a
 * picker. refreshContent copies the model into the views and the adapter. Picking a date goes
 * through WarriorDayPickerListener. Tapping a player's name starts a profile request, and onResult
 * shows the resulting RankingPlayersDialogEntity in a RankingPlayerDialog wired to
 * PlayerInviteDialogListener. onClick disables the root view and layout on entry; each listed case
 * re-enables them at once, except a valid name tap, which leaves them off until onResult runs.
 * Dates arrive from the model as "yyyy-MM-dd" and are shown as "dd.MM.yyyy" through formatDate.
 */
package ui.politics.battles;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;

import app.animation.flash.AppUtils;
import l.a.a.a.r.a.callbacks.RankingHost;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.rallenex.RalleNexModule;
import app.rallenex.RalleNexUserCallback;
import app.ranking.RankingPlayerDialog;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ViewUtils;
import app.ui.list.AbstractView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.WrapContentLinearLayoutManager;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.politics.battlesoftheday.WarriorOfTheDayEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class WarriorOfTheDayFragment extends AbstractView<WarriorOfTheDayEntity, RalleNexModule> implements View.OnClickListener, HoldingsController.HoldingListener {

    public View expandArrow;
    public TextView description;
    public EditText dateField;
    public TextView emptyText;
    public View listContainer;
    public RecyclerView recyclerView;
    public WarriorAdapter adapter;

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle savedState) {
        // With no result or no model there is nothing to show, so only the input disabled by
        // onClick is restored.
        if (result == null || model == null) {
            enableRootView();
            enableLayout();
            return;
        }
        BaseEntity entity = (BaseEntity) result;
        handleEntityMessage(entity);
        // A blocking message also restores input, because no dialog will follow.
        if (hasBlockingMessage(entity)) {
            enableRootView();
            enableLayout();
            return;
        }
        // Only a player-detail result is handled; any other entity type leaves input as it was.
        if (result instanceof RankingPlayersDialogEntity) {
            RankingPlayersDialogEntity detail = (RankingPlayersDialogEntity) result;
            RankingHost rankingController = AppUtils.createDialogController(RankingPlayerDialog.class);
            // The dialog's controller reports to the hosting activity, so that activity must
            // implement ViewController.Callback or the cast throws.
            rankingController.callback = (ViewController.Callback) getActivity();
            BaseLoadingDialog fragment = AppUtils.createModelFragment(RankingPlayerDialog.class, detail, rankingController, savedState, null);
            // The listener lets the dialog's invite button reach this fragment's controller.
            fragment.listener = new PlayerInviteDialogListener(this);
            fragment.show(getFragmentManager(), "playerDialog");
            enableRootView();
            enableLayout();
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.politics_warrior_of_the_day);
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.warrior_of_the_day;
    }

    @Override
    public void initUi(View view) {
        controller.updateListener = this;
        expandArrow = view.findViewById(R.id.expand_arrow);
        expandArrow.setOnClickListener(this);
        description = (TextView) view.findViewById(R.id.description);
        dateField = (EditText) view.findViewById(R.id.date_et);
        dateField.setOnClickListener(this);
        emptyText = (TextView) view.findViewById(R.id.empty);
        listContainer = view.findViewById(R.id.list);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The adapter starts with no warriors, so the list is empty until refreshContent fills it;
        // the fragment itself handles clicks on name links.
        adapter = new WarriorAdapter(this, null);
        recyclerView.setAdapter(adapter);

        // The three column headers share onClick, which answers each with a toast naming that
        // column.
        view.findViewById(R.id.position_column).setOnClickListener(this);
        view.findViewById(R.id.name_column).setOnClickListener(this);
        view.findViewById(R.id.points_column).setOnClickListener(this);
    }

    @Override
    public void refreshContent() {
        description.setText(model.getDescription());
        dateField.setText(formatDate(model.getSelectedDate()));
        // notifyDataSetChanged below redraws the rows from the new array and the new user id.
        adapter.warriors = model.getRanking();
        adapter.currentUserId = model.getUserId();
        adapter.notifyDataSetChanged();
        // A null or empty ranking hides the list and shows a message naming the selected date
        // instead.
        if (model.getRanking() == null || model.getRanking().length == 0) {
            listContainer.setVisibility(View.GONE);
            emptyText.setText(getString(R.string.empty_warrior_of_the_day, formatDate(model.getSelectedDate())));
            emptyText.setVisibility(View.VISIBLE);
        } else {
            listContainer.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Input is disabled before the switch. Each case below turns it back on, except a name tap
        // with a valid id, whose request ends in onResult.
        disableRootView();
        disableLayout();
        switch (view.getId()) {
            case R.id.expand_arrow:
                // A height of 0 marks the description as collapsed, so the tap expands it to its
                // measured height and turns the arrow from 180 back to 0 degrees; otherwise it
                // collapses the description and turns the arrow to 180.
                if (description.getHeight() == 0) {
                    animateHeight(description, ViewGroup.LayoutParams.WRAP_CONTENT);
                    rotateArrow(180f, 0f);
                } else {
                    animateHeight(description, 0);
                    rotateArrow(0f, 180f);
                }
                enableRootView();
                enableLayout();
                break;
            case R.id.date_et:
                // The picker opens only once a selected date is known. Each entry shows a
                // formatted date and carries its array index, and index 0 is preselected.
                if (model != null && model.getSelectedDate() != null && !model.getSelectedDate().equals("")) {
                    PickerDialogValue[] values = new PickerDialogValue[model.getDates().length];
                    for (int x = 0; x < model.getDates().length; x++) {
                        String value = formatDate(model.getDates()[x]);
                        values[x] = new PickerDialogValue(value, x);
                    }
                    AppUtils.showPickerDialogById(R.string.select_date,
                            R.string.command_center_send_spies_footer_select_btn,
                            values, 0,
                            new WarriorDayPickerListener(this))
                            .show(getChildFragmentManager(), "WarriorDayPickerDialog");
                }
                enableRootView();
                enableLayout();
                break;
            case R.id.name:
                // The tag is the user id set in onBindViewHolder; an id of 0 or below opens
                // nothing.
                int id = (Integer) view.getTag();
                if (id > 0) {
                    RalleNexModule controller = this.controller;
                    // Input stays disabled while the profile request runs; onResult restores it
                    // when a result arrives.
                    AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                            new RalleNexUserCallback(controller, controller.callback, id))
                            .openPlayer(id);
                } else {
                    enableRootView();
                    enableLayout();
                }
                break;
            case R.id.position_column:
                ViewUtils.showToast(R.string.profile_military_rank, view);
                enableRootView();
                enableLayout();
                break;
            case R.id.name_column:
                ViewUtils.showToast(R.string.command_center_espionage_name_lbl, view);
                enableRootView();
                enableLayout();
                break;
            case R.id.points_column:
                ViewUtils.showToast(R.string.points, view);
                enableRootView();
                enableLayout();
                break;
        }
    }

    public final String formatDate(String oldDateFormat) {
        // A null or empty input, or one with fewer than three dash-separated parts, gives an empty
        // string.
        if (oldDateFormat == null || oldDateFormat.equals("")) {
            return "";
        }
        String[] parts = oldDateFormat.split("-");
        String newFormattedDate = "";
        if (parts.length < 3) {
            return newFormattedDate;
        }
        // Reverses the server order: "cccc-bb-aa" becomes "aa.bb.cccc". With flagThree, a time
        // after a space in the last part is kept at the end, so "cccc-bb-aa t" gives "aa.bb.cccc
        // t".
        newFormattedDate = AppUtils.flagThree ?
                LocaleHelper.format("%s.%s.%s %s", parts[2].split(" ")[0], parts[1], parts[0], parts[2].split(" ")[1])
                : LocaleHelper.format("%s.%s.%s", parts[2], parts[1], parts[0]);
        return newFormattedDate;
    }

    public final void rotateArrow(float from, float to) {
        // Pivots on the arrow's centre; setFillAfter keeps the end angle after the 300 ms run, so
        // the arrow stays turned.
        RotateAnimation rotate = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        expandArrow.startAnimation(rotate);
    }

    public final void animateHeight(final View view, int to) {
        view.clearAnimation();
        // WRAP_CONTENT is a negative flag, not a height, so it is turned into a pixel target by
        // measuring the view at no more than its current width with unbounded height.
        if (to == ViewGroup.LayoutParams.WRAP_CONTENT) {
            view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            to = view.getMeasuredHeight();
        }
        ValueAnimator animator = ValueAnimator.ofInt(view.getHeight(), to)
                .setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();
                // Each frame writes the animated value into the layout params and requests layout,
                // moving the height from its current value to the target over 300 ms.
                view.getLayoutParams().height = val;
                view.requestLayout();
            }
        });

        animator.start();
    }

    /**
     * Binds the ranking rows; refreshContent sets warriors and currentUserId, and a null array
     * counts as zero rows.
     */
    public class WarriorAdapter extends RecyclerView.Adapter {

        public WarriorOfTheDayEntity.Warrior[] warriors;
        public int currentUserId;
        public View.OnClickListener clickListener;

        public WarriorAdapter(View.OnClickListener clickListener, WarriorDayPickerListener accessTag) {
            this.clickListener = clickListener;
        }

        @Override
        public int getItemCount() {
            return warriors == null ? 0 : warriors.length;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            WarriorViewHolder holder = (WarriorViewHolder) viewHolder;
            // Even rows get the dark background and odd rows the light one. Because rows are
            // recycled, the colour is set on every bind, and the current user's row then overrides
            // either colour.
            if (position % 2 == 0) {
                holder.itemView.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.RankingDarkBackground));
            } else {
                holder.itemView.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.RankingLigthBackground));
            }
            WarriorOfTheDayEntity.Warrior warrior = warriors[position];
            // A currentUserId of 0 turns highlighting off, so no row is marked when the user is
            // not known.
            if (currentUserId != 0 && warrior.getUserId() == currentUserId) {
                holder.itemView.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.RankingCurrentUserBackground));
            }

            holder.positionText.setText(LocaleHelper.format("%d", warrior.getRank()));
            holder.nameText.setText(warrior.getUserName());
            // The user id is stored as the tag so that onClick can read it back when the name link
            // is tapped.
            holder.nameText.setTag(warrior.getUserId());
            ViewUtils.makeClickableLink(
                    holder.itemView.getContext(),
                    holder.nameText,
                    clickListener,
                    true
            );
            holder.pointsText.setText(NumberUtils.formatObject(Long.valueOf(warrior.getPoints())));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflated against the parent without attaching it, because RecyclerView attaches rows
            // itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.warrior_of_the_day_item, viewGroup, false);
            WarriorViewHolder holder = new WarriorViewHolder(view);
            return holder;
        }
    }

    /**
     * Holds the three text views of a row, looked up once when the row is created.
     */
    public class WarriorViewHolder extends RecyclerView.ViewHolder {

        public TextView positionText;
        public TextView nameText;
        public TextView pointsText;

        public WarriorViewHolder(@NonNull View itemView) {
            super(itemView);
            positionText = (TextView) itemView.findViewById(R.id.position);
            nameText = (TextView) itemView.findViewById(R.id.name);
            pointsText = (TextView) itemView.findViewById(R.id.points_column);
        }
    }
}
