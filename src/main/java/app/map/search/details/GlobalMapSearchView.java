/*
 * Abstract list tab that shows map search results. onResult keeps the result array from a
 * MapSearchByFilterEntity, sets the empty-state text and reloads the list. bindItemView then looks
 * up the row's child views into shared fields and fills them through a fixed run of bind methods,
 * which subclasses override to change how a row looks. Selecting a row asks the controller to open
 * that result's map coordinates. showTypePicker turns one of several option array types into
 * picker values, preselects the index stored on the edit text, and passes the choice to the
 * abstract onPickerValueSelected. Images go through a shared bitmap LRU cache.
 */
package app.map.search.details;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.Serializable;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.ColonTextView;
import org.pelrirel.android.v6.custom.view.group.IORelativeLayout;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabDetailsEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabMyAllianceEntity;
import org.pelrirel.android.v6.util.NumberUtils;

import app.animation.flash.AppUtils;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.dialog.ButtonDialog;
import app.ui.dialog.NumberPickerDialog;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.ScreenUtils;
import map.tiles.cache.BitmapLruCache;
import tabs.ListTabFragment;

public abstract class GlobalMapSearchView<E extends Serializable, C extends ViewController, LI extends Serializable> extends ListTabFragment<E, C, LI> implements HoldingsController.HoldingListener {

    /**
     * Null when the response carried no results; subclasses return this array from loadItems, so
     * it is what the list shows after reloadItems.
     */
    public MapSearchByFilterEntity.SearchResultsItem[] resultItems;
    /**
     * These row view fields are reassigned by bindViews for each row, so they only point at the
     * row currently being bound and must not be used outside bindItemView.
     */
    public ColonTextView levelLabel;
    public ColonTextView nameLabel;
    public ColonTextView distanceLabel;
    public TextView distanceValue;
    public TextView nameValue;
    public TextView levelValue;
    public TextView typeValue;
    public ImageView itemImage;
    public URLImageView playerAvatar;
    public TextView typeLabel;
    public ImageView holdingTypeImage;
    public ImageView arrowImage;
    /**
     * Drawable id that bindHoldingIcon puts on every row; subclasses set it when a type is picked,
     * and 0 leaves no icon resource chosen.
     */
    public int selectedIconRes;

    /**
     * Assigned in onListViewReady; loadImageCached reads and writes it, so images can only be
     * loaded after the list view is ready.
     */
    public BitmapLruCache imageCache;
    /**
     * Created in onListViewReady, so onResult depends on that having run first.
     */
    public TextView emptyText;

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object model, Bundle args) {
        // Other model types are ignored. A null result array shows the no-results message, while
        // any non-null array clears it before the list is reloaded.
        if (model instanceof MapSearchByFilterEntity) {
            resultItems = ((MapSearchByFilterEntity) model).getSearchResults();
            if (resultItems != null) {
                emptyText.setText("");
            } else {
                emptyText.setText(R.string.no_results_found);
            }
            reloadItems();
        }
    }

    @Override
    public int getItemLayoutId(int mode) {
        return R.layout.list_item_global_map_search;
    }

    /**
     * Must run before the other bind methods, because they write through the fields it sets for
     * the given row.
     */
    public void bindViews(View rowView) {
        arrowImage = (ImageView) rowView.findViewById(R.id.arrow);
        playerAvatar = (URLImageView) rowView.findViewById(R.id.player_profile_avatar);
        itemImage = (ImageView) rowView.findViewById(R.id.image);
        holdingTypeImage = (ImageView) rowView.findViewById(R.id.holding_type_image);
        distanceLabel = (ColonTextView) rowView.findViewById(R.id.distance);
        distanceValue = (TextView) rowView.findViewById(R.id.distance_value);
        nameLabel = (ColonTextView) rowView.findViewById(R.id.name);
        nameValue = (TextView) rowView.findViewById(R.id.name_value);
        typeLabel = (TextView) rowView.findViewById(R.id.type);
        typeValue = (TextView) rowView.findViewById(R.id.type_value);
        levelLabel = (ColonTextView) rowView.findViewById(R.id.level);
        levelValue = (TextView) rowView.findViewById(R.id.level_value);
    }

    @Override
    public void onListViewReady(View view) {
        super.onListViewReady(view);
        controller.setUpdateListener(this);
        imageCache = app.ui.helpers.AppUtils.getBitmapCache();
        listView.setDividerHeight(0);

        // The message view fills the root with 5-pixel margins and centered text; the root must be
        // an IORelativeLayout or the cast below throws.
        emptyText = new TextView(getContext());
        emptyText.setText("");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyText.setGravity(Gravity.CENTER);
        params.setMargins(5, 5, 5, 5);
        emptyText.setLayoutParams(params);
        IORelativeLayout rootLayout = (IORelativeLayout) view;
        rootLayout.addView(emptyText);
    }

    public boolean isPaginated() {
        return false;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void onItemSelected(View rowView, int position, LI item) {
        // Items are expected to be search results; any other item type makes this cast throw
        // ClassCastException.
        MapSearchByFilterEntity.SearchResultsItem result = (MapSearchByFilterEntity.SearchResultsItem) item;

        int x = result.getX();
        int y = result.getY();

        controller.openCoordinates(x, y);

    }

    public void bindDistanceRow(View rowView, MapSearchByFilterEntity.SearchResultsItem item) {
        String distanceString = NumberUtils.formatObject(item.getDistance());
        distanceValue.setText(distanceString);
    }

    public void bindHoldingIcon(View rowView) {
        holdingTypeImage.setImageResource(selectedIconRes);
    }

    /**
     * Reads through the cache first. If the cached bitmap has been recycled, a second call with
     * clear set removes that entry and decodes the image again, so a caller never gets a recycled
     * bitmap from the first lookup.
     */
    public Bitmap loadImage(String resourceUri) {
        Bitmap bitmap = loadImageCached(resourceUri, false, false);

        // A recycled cached bitmap is dropped from the cache and loaded again.
        if (bitmap != null && bitmap.isRecycled()) {
            bitmap = loadImageCached(resourceUri, true, false);
        }

        return bitmap;
    }

    /**
     * With clear set, the entry is removed and the lookup skipped, which forces a reload. On a
     * miss the bitmap is decoded at the screen's density dpi and stored under the same URL; an
     * IOException is logged and null is returned.
     */
    public final Bitmap loadImageCached(String resourceUrl, boolean clear, boolean alternate) {

        Bitmap bitmap = null;

        if (clear) {
            imageCache.remove(resourceUrl);
        } else {
            bitmap = imageCache.get(resourceUrl);
        }

        if (bitmap == null) {
            try {
                int densityDeps = ScreenUtils.getDensityDpi();
                if (alternate) {
                    bitmap = BitmapUtils.loadBitmap(resourceUrl, densityDeps, imageCache, true);
                } else {
                    bitmap = BitmapUtils.loadBitmap(resourceUrl, densityDeps, imageCache, true);
                }

                // Only successful loads are cached, so a failed decode is retried on the next
                // call.
                if (bitmap != null) {
                    imageCache.put(resourceUrl, bitmap);
                }
            } catch (IOException e) {
                Log.e("GlobalMapSearchView", "Could not decode drawable", e);
            }
        }

        return bitmap;
    }

    public void bindNameRow(View rowView, MapSearchByFilterEntity.SearchResultsItem item) {
        nameValue.setText(item.getName());
        // The name is drawn in the clickable player color.
        nameValue.setTextColor(getResources().getColor(R.color.ClickablePlayerColor));
    }

    public void bindAllianceRow(View rowView, MapSearchByFilterEntity.SearchResultsItem item) {
        typeLabel.setText(R.string.alliance);
        // Without an alliance the value shows "-" in plain white instead of the clickable alliance
        // color.
        if (item.getAllianceName() != null) {
            typeValue.setText(item.getAllianceName());
            typeValue.setTextColor(getResources().getColor(R.color.ClickableAllianceColor));
        } else {
            typeValue.setText("-");
            typeValue.setTextColor(getResources().getColor(R.color.TextColorWhite));
        }
    }

    /**
     * Each picker value pairs an option's display name with its array index, and that index is
     * what onPickerValueSelected later receives as the value. String and alliance arrays are
     * recognised by their array type, filter options by their first element.
     */
    public void showTypePicker(String title, Object[] options, final EditText editText) {
        int numOptions = options.length;
        final PickerDialogValue[] dialogData = new PickerDialogValue[numOptions];

        if (options instanceof String[]) {
            for (int i = 0; i < numOptions; i++) {
                dialogData[i] = new PickerDialogValue((String) options[i], i);
            }
        } else if (options.length > 0 && options[0] instanceof MapSearchTabDetailsEntity.FiltersItem.OptionsItem) {
            for (int i = 0; i < numOptions; i++) {
                dialogData[i] = new PickerDialogValue(((MapSearchTabDetailsEntity.FiltersItem.OptionsItem) options[i]).getName(), i);
            }
        } else if (options.length > 0 && options[0] instanceof MapSearchTabDetailsEntity.FiltersItem.OptionsItem.SubOption.ValuesItem) {
            for (int i = 0; i < numOptions; i++) {
                dialogData[i] = new PickerDialogValue(((MapSearchTabDetailsEntity.FiltersItem.OptionsItem.SubOption.ValuesItem) options[i]).getName(), i);
            }
        } else if (options instanceof MapSearchTabMyAllianceEntity.AlliancesInWarItem.AlliancesItem[]) {
            for (int i = 0; i < numOptions; i++) {
                dialogData[i] = new PickerDialogValue(((MapSearchTabMyAllianceEntity.AlliancesInWarItem.AlliancesItem) options[i]).getName(), i);
            }
        }

        // The previously selected index is kept as a tag on the edit text.
        Object tagType = editText.getTag(R.id.SEARCH_SELECTED_TAG);

        // A stored index is used only when it fits the current options; for example, a tag of 7
        // with 5 options falls back to 0.
        int selectedTag = 0;
        if (tagType != null) {
            int t = (int) tagType;

            if (t >= 0 && t < dialogData.length) {
                selectedTag = t;
            }
        }


        final NumberPickerDialog numberPickerDialog = AppUtils.showPickerDialog(title, R.string.attack_select, dialogData, selectedTag, new ButtonDialog.ButtonListener() {
            @Override
            public void onButtonClick(ButtonDialog buttonDialog, Bundle args, int buttonId) {
                PickerDialogValue temp = args.getParcelable("result");
                boolean done;
                // A result without a name is ignored. Otherwise its index is stored on the edit
                // text so the next opening preselects it, and then the subclass is told.
                if (temp.name != null) {
                    done = true;
                } else {
                    done = false;
                }

                if (done) {
                    editText.setTag(R.id.SEARCH_SELECTED_TAG, temp.value);
                    onPickerValueSelected(editText, temp);
                }
            }
        });

        // The extra argument is written into the dialog's arguments before it is shown.
        Bundle args = numberPickerDialog.getArguments();
        args.putBoolean("shouldMeasureString", false);
        numberPickerDialog.setArguments(args);
        // Both dismiss and cancel end in onDialogDismissed.
        numberPickerDialog.dismissListeners.add(new ButtonDialog.DismissListener() {
            @Override
            public void onDismissOrCancel(DialogInterface dialogInterface) {
                onDialogDismissed();
            }
        });

        numberPickerDialog.show(getCallbackFragmentManager(), "search_all_players");

    }

    /**
     * Called only after a named value is picked and stored as the edit text's tag.
     */
    public abstract void onPickerValueSelected(EditText editText, PickerDialogValue selectedValue);

    public void bindResultImage(View rowView, MapSearchByFilterEntity.SearchResultsItem item) {
        // The avatar is the default image; the item image is hidden.
        playerAvatar.setVisibility(View.VISIBLE);
        itemImage.setVisibility(View.INVISIBLE);
        // Only a non-empty URL is loaded; otherwise the avatar view is hidden.
        if (item.getAvatarUrl() != null && !item.getAvatarUrl().isEmpty()) {
            playerAvatar.loadUrl(item.getAvatarUrl(), -1, -1);
        } else {
            playerAvatar.setVisibility(View.INVISIBLE);
        }
    }

    public void bindPointsRow(View rowView, MapSearchByFilterEntity.SearchResultsItem item) {
        levelLabel.setText(R.string.points);
        levelValue.setText(NumberUtils.formatObject(item.getPoints()));
    }

    @Override
    public void bindItemView(View rowView, int mode, LI item) {

        bindViews(rowView);

        MapSearchByFilterEntity.SearchResultsItem result = (MapSearchByFilterEntity.SearchResultsItem) item;

        bindResultImage(rowView, result);
        bindNameRow(rowView, result);
        bindAllianceRow(rowView, result);
        bindPointsRow(rowView, result);
        bindDistanceRow(rowView, result);
        bindHoldingIcon(rowView);
    }

}
