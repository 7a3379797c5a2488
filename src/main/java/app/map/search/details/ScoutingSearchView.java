/*
 * Scouting tab of map search. The picked type in optionIndex (0 special resources, 1 colonies, 2
 * military posts, 3 trade posts, 4 rally points) chooses the search option sent to the controller
 * and changes how each row is drawn. Type 0 hides the name label and points, and shows bonuses and
 * a special resource image. Type 4 shows a masked alliance avatar. refreshContent fills the timer
 * text with a countdown to the next scouting report, or with the last report time when none is
 * pending.
 */
package app.map.search.details;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.ColonTextView;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabScoutingEntity;
import org.pelrirel.android.v6.mvc.view.map.search.SearchParams;

import app.countdown.CountdownManager;
import app.map.search2.MapSearchController;
import app.ui.helpers.BitmapUtils;
import app.ui.list.AbstractView;

public class ScoutingSearchView extends GlobalMapSearchView<MapSearchTabScoutingEntity, MapSearchController, MapSearchByFilterEntity.SearchResultsItem> implements CountdownManager.CountdownListener {
    public TextView timerText;
    public Button scoutingButton;

    /**
     * Starts at 0, so rows use the special resource layout until another type is picked.
     */
    public int optionIndex;

    /**
     * Created on the first refresh that has a pending report, then reused.
     */
    public CountdownManager countdownHelper;

    public EditText typeEdit;

    public AbstractView<MapSearchTabScoutingEntity, MapSearchController>.ViewClickListener clickListener = new ScoutingClickListener(this);

    @Override
    public void bindNameRow(View rowView, MapSearchByFilterEntity.SearchResultsItem item) {
        // For special resources the name label is hidden and the name is set without the player
        // color that the base method applies.
        if (optionIndex == 0) {
            ColonTextView tagsTextView = (ColonTextView) rowView.findViewById(R.id.name);
            tagsTextView.setVisibility(View.GONE);
            nameValue.setText(item.getName());
        } else {
            ColonTextView tagsTextView = (ColonTextView) rowView.findViewById(R.id.name);
            tagsTextView.setVisibility(View.VISIBLE);
            super.bindNameRow(rowView, item);
        }
    }

    @Override
    public void bindAllianceRow(View rowView, MapSearchByFilterEntity.SearchResultsItem item) {
        if (optionIndex == 0) {
            // Special resource rows reuse the alliance row to show their bonus text.
            typeLabel.setText(R.string.bonuses);
            typeValue.setText(item.getBonus());
        } else
            super.bindAllianceRow(rowView, item);
    }

    @Override
    public void onPickerValueSelected(EditText editText, PickerDialogValue selectedValue) {
        // The value is the option's array index assigned by showTypePicker.
        optionIndex = selectedValue.value;
        editText.setText(selectedValue.name);
        SearchParams searchParams = new SearchParams();
        // Every scouting search uses filter 6, and the option and row icon follow the index; for
        // example, index 4 (rally point) sends option 15 with the rally point icon.
        searchParams.filter = 6;
        switch (optionIndex) {
            case 0:
                selectedIconRes = 0;
                searchParams.option = 14;
                break;
            case 1:
                selectedIconRes = R.drawable.img_side_menu_provincies_number_1;
                searchParams.option = 16;
                break;
            case 2:
                selectedIconRes = R.drawable.img_side_menu_military_post;
                searchParams.option = 17;
                break;
            case 3:
                selectedIconRes = R.drawable.img_side_menu_trade_post;
                searchParams.option = 18;
                break;
            case 4:
                selectedIconRes = R.drawable.img_side_menu_rally_point;
                searchParams.option = 15;
                break;
            default:
                break;
        }
        controller.searchIndependent(3, new SearchParams[]{searchParams});
    }

    @Override
    public void onListViewReady(View view) {
        super.onListViewReady(view);
        typeEdit = (EditText) view.findViewById(R.id.type_edit);
        // Long click is turned off, so the field acts only as a button that opens the picker
        // through clickListener.
        typeEdit.setLongClickable(false);
        typeEdit.setOnClickListener(clickListener);

        timerText = (TextView) view.findViewById(R.id.timer);

        scoutingButton = (Button) view.findViewById(R.id.scouting);
        scoutingButton.setOnClickListener(clickListener);
    }

    @Override
    public void refreshContent() {
        MapSearchTabScoutingEntity.ReportsInfo reportsInfo = model.getReportsInfo();
        if (reportsInfo != null) {
            int timeToNextReport = reportsInfo.getTimeToNextReport();
            // With no report pending, the last report time is shown, or "not available" when the
            // model has none.
            if (timeToNextReport <= 0) {
                String lastReportTimestamp = reportsInfo.getLastReportTimestamp();
                if (lastReportTimestamp == null) {
                    timerText.setText(R.string.not_available);
                } else {
                    timerText.setText(lastReportTimestamp);
                }
            } else {

                // The manager is created and its tick scheduled only once; later refreshes reuse
                // it.
                if (countdownHelper == null) {
                    countdownHelper = new CountdownManager(this);
                    countdownHelper.scheduleTick();
                }
                // Removing entry 1 first keeps a repeated refresh from running a second countdown
                // on the same timer text.
                countdownHelper.removeEntry(1);

                // The countdown is given in milliseconds.
                CountdownManager.Entry2 entry = new CountdownManager.Entry2(timeToNextReport * 1000, 1, timerText);
                countdownHelper.addEntry(entry);

            }
        } else {
            timerText.setText(R.string.not_available);
        }
    }

    @Override
    public int getFooterLayoutId() {
        return R.layout.view_map_search_scouting_footer;
    }

    @Override
    public MapSearchByFilterEntity.SearchResultsItem[] loadItems() {
        return resultItems;
    }

    @Override
    public void bindResultImage(View rowView, MapSearchByFilterEntity.SearchResultsItem item) {
        if (optionIndex == 0 && item.getSpecialResImageId() != null) {
            // The image id picks the file; for example, id 12 gives
            // special_resource/special_resource_12.png under the global map path.
            String fileId = String.format("special_resource/special_resource_%1$s.png", item.getSpecialResImageId());
            String path = BitmapUtils.getGlobalMapPath(fileId);
            // Goes through the shared cache, and a recycled cached copy is reloaded.
            Bitmap bitmap = loadImage(path);
            itemImage.setImageBitmap(bitmap);

            playerAvatar.setVisibility(View.INVISIBLE);
            itemImage.setVisibility(View.VISIBLE);
        } else if (optionIndex == 4) {
            playerAvatar.setVisibility(View.VISIBLE);
            itemImage.setVisibility(View.INVISIBLE);

            playerAvatar.setImageResourceId(R.drawable.img_avatar_alliance_big);
            Bitmap avatarBitmap = BitmapFactory.decodeResource(playerAvatar.getResources(),
                    R.drawable.img_avatar_alliance_big);
            Bitmap maskBitmap = BitmapFactory.decodeResource(playerAvatar.getResources(),
                    R.drawable.img_frame_mask_profile_small);
            playerAvatar.maskImage.applyMask(avatarBitmap, maskBitmap, R.drawable.img_frame_mask_profile_small);
        } else {
            super.bindResultImage(rowView, item);
        }
    }

    @Override
    public void bindPointsRow(View rowView, MapSearchByFilterEntity.SearchResultsItem item) {
        // Visibility is set both ways, because a row last bound under another type may still have
        // these views hidden. INVISIBLE keeps their space in the layout.
        if (optionIndex == 0) {
            levelLabel.setVisibility(View.INVISIBLE);
            levelValue.setVisibility(View.INVISIBLE);
        } else {
            levelLabel.setVisibility(View.VISIBLE);
            levelValue.setVisibility(View.VISIBLE);
            super.bindPointsRow(rowView, item);
        }
    }

    @Override
    public void onCountdownFinished(int timerId) {

    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.view_map_search_scouting_forked;
    }
}
