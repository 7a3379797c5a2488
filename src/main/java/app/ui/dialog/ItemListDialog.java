/*
 * Extends the button dialog with an item card. After the base view is built, bindItem fills an
 * icon, a description and an optional list of requirement rows from the arguments. Subclasses
 * choose the description view and supply, for each item of type E, its image id, name and
 * quantity. When PelriRelV6App.currentEntityType is 1, each row shows an arrow, and a tap passes
 * the item's image id to listener2 and dismisses the dialog.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;

import net.drasato.pocketkingdom.R;

import app.ui.helpers.BitmapUtils;
import app.ui.helpers.LocaleHelper;

import org.pelrirel.android.v6.PelriRelV6App;

public abstract class ItemListDialog<E extends Serializable> extends ButtonDialog {

    public abstract int getTextViewId();

    public abstract int getItemImageId(E item);

    public abstract String getItemName(E item);

    public abstract int getItemQuantity(E item);

    /**
     * Separate from the inherited listener; only row taps reach it.
     */
    public ItemClickListener listener2;

    public ItemListDialog() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Reads getArguments directly, so the base view must have been built from arguments.
        bindItem(v, getArguments());
        return v;
    }

    /**
     * item_icon_red_id holds a Bitmap, not a resource id. item_reqs is an array whose entries are
     * each cast to E, and rows are added in array order only when it is non-empty.
     */
    public void bindItem(View view, Bundle arguments) {
        // Bitmap icon res id
        Bitmap itemIcon = arguments.getParcelable("item_icon_red_id");
        ImageView iconView = (ImageView) view.findViewById(R.id.build_imageview_item_icon);
        iconView.setImageBitmap(itemIcon);

        // string text
        String stringDescription = arguments.getString("item_desc");
        TextView textView = (TextView) view.findViewById(getTextViewId());
        textView.setVisibility(View.VISIBLE);
        textView.setText(stringDescription);

        // requirements data
        Serializable[] requirements = (Serializable[]) arguments.getSerializable("item_reqs");
        if (requirements != null && requirements.length != 0) {

            LinearLayout requirementsHolder = (LinearLayout) view.findViewById(R.id.requirements_holder);
            requirementsHolder.setVisibility(View.VISIBLE);
            TextView reqTitleTextView = (TextView) view.findViewById(R.id.textview_requirements);
            reqTitleTextView.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            param.bottomMargin = 5;

            for (Serializable requirement : requirements) {
                addItemView(requirementsHolder, (E) requirement);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void addItemView(LinearLayout mainLayout, final E item) {

        TextView textView = new TextView(mainLayout.getContext());
        // The image id also serves as the value passed to onItemClick.
        final int imageId = getItemImageId(item);
        Bitmap icon = BitmapUtils.getDevelopmentImage(imageId, false);
        Drawable wrapedIcon = BitmapUtils.wrapBitmap(getActivity(), icon);

        Drawable arrow = null;
        // Arrows point left in right-to-left locales and right otherwise, and they appear only
        // when rows are tappable.
        if (PelriRelV6App.currentEntityType == 1) {
            arrow = LocaleHelper.isRtl ? getResources().getDrawable(R.drawable.img_arrow_left)
                    : getResources().getDrawable(R.drawable.img_arrow_right);
        }

        // In right-to-left locales the icon moves to the right edge and the arrow to the left,
        // mirroring the left-to-right layout.
        if (LocaleHelper.isRtl) {
            textView.setGravity(Gravity.RIGHT);
            textView.setCompoundDrawablesWithIntrinsicBounds(arrow, null, wrapedIcon, null);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(wrapedIcon, null, arrow, null);
        }
        textView.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.dp10));
        // Example: the name Wood with quantity 3 shows as Wood [3].
        String name = LocaleHelper.format("%s [%d]", getItemName(item), getItemQuantity(item));
        textView.setText(name);
        if (PelriRelV6App.currentEntityType == 1) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without listener2, a tap does nothing and the dialog stays open.
                    if (listener2 != null) {
                        listener2.onItemClick(imageId);
                        dismiss();
                    }
                }
            });

            // Returning true consumes every event, so the click listener only runs through
            // performClick on a release inside the row. The row is highlighted while pressed and
            // while a drag stays inside it.
            textView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            textView.setBackgroundColor(getResources().getColor(R.color.PressedBackground));
                            break;
                        case MotionEvent.ACTION_UP:
                            textView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                            float x = event.getX();
                            float y = event.getY();
                            // The bounds are strict: a release exactly on the left or top edge,
                            // where x or y is 0, does not click.
                            if (x > 0 && x < v.getWidth() && y > 0 && y < v.getHeight()) {
                                v.performClick();
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (event.getX() > 0 && event.getX() < v.getWidth()
                                    && event.getY() > 0 && event.getY() < v.getHeight()) {
                                textView.setBackgroundColor(getResources().getColor(R.color.PressedBackground));
                            } else {
                                textView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                            }
                            break;
                        default:
                            // ACTION_CANCEL and any other action clear the highlight.
                            textView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                            break;
                    }
                    return true;
                }
            });
        }

        // Only vertical padding is set, dp6 above and below.
        int padding = getActivity().getResources().getDimensionPixelSize(R.dimen.dp6);
        textView.setPadding(0, padding, 0, padding);

        mainLayout.addView(textView);
    }

    public interface ItemClickListener {
        public void onItemClick(int itemId);
    }
}
