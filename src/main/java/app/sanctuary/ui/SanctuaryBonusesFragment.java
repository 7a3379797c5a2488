/*
 * Builds a six-tab sanctuary screen with one SanctuaryFragment per sanctuary id, each tab shown as
 * an image button chosen by that id. createTabAdapter creates the fragments and an adapter whose
 * createTabView maps the fragment's id to a drawable and hands it to createImageButton. That
 * method paints a yellow outer glow behind the icon for the selected state and keeps the plain
 * drawable for every other state, so the selected tab stands out.
 */
package app.sanctuary.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

import net.drasato.pocketkingdom.R;

public class SanctuaryBonusesFragment extends TabHostFragment {

    @Override
    public TabAdapter createTabAdapter() {
        // Capacity matches the six tabs added by the loop below.
        List<TabContent<? extends Serializable, ? extends ViewController>> tabs = new ArrayList<>(6);

        for (int i = 0; i < 6; i++) {
            SanctuaryFragment fragment = new SanctuaryFragment();
            // tabIndex returns 0 to 5 unchanged, so tab position i gets sanctuary id i.
            fragment.sanctuaryId = tabIndex(i);
            tabs.add(fragment);
        }
        return new TabAdapter(tabs) {

            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tabContent) {
                SanctuaryFragment fragment = (SanctuaryFragment) tabContent;
                // Fallback icon, kept for any id outside 0 to 5 because the default branch changes
                // nothing.
                int iconResId = R.drawable.img_pictogram_great_people;
                switch (fragment.sanctuaryId) {
                    case 0:
                        iconResId = R.drawable.img_might;
                        break;
                    case 5:
                        iconResId = R.drawable.img_olive;
                        break;
                    case 3:
                        iconResId = R.drawable.img_chem;
                        break;
                    case 1:
                        iconResId = R.drawable.img_soldier;
                        break;
                    case 2:
                        iconResId = R.drawable.img_abdundance;
                        break;
                    case 4:
                        iconResId = R.drawable.img_hammer_2;
                        break;
                    default:
                }
                return createImageButton(iconResId);
            }
        };
    }

    @Override
    public ImageButton createImageButton(int resource) {
        Context context = getContext();
        ImageButton button = new ImageButton(context);
        StateListDrawable stateIcon = new StateListDrawable();
        int[] intArray = new int[] {android.R.attr.state_selected};
        Bitmap bm = BitmapFactory.decodeResource(getResources(), resource);

        // Same size as the source and ARGB_8888 so the glow's partial alpha is kept; any glow past
        // the source bounds is clipped by this size.
        Bitmap result = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Start from a fully transparent canvas
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);

        Paint paint = new Paint();
        // OUTER blurs only outside the shape's edge, with a 10 pixel radius, giving a halo rather
        // than a blurred icon.
        paint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.OUTER));

        // Extract the alpha from the source and use an outer blur to create
        // the shadow.
        int[] offsetXY = new int[2];
        // offsetXY receives where the alpha bitmap sits relative to the source, which is needed to
        // line the halo up with the icon below.
        Bitmap alphaBitmap = bm.extractAlpha(paint, offsetXY);

        paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.BlurColorYellow));
        // 170 of 255 makes the halo about two thirds opaque.
        paint.setAlpha(170);

        // Draw the shadow using the previously created alpha
        canvas.drawBitmap(alphaBitmap, offsetXY[0], offsetXY[1], paint);

        // Recycle the previously alpha-extracted bitmap, as it is no longer
        // needed.
        alphaBitmap.recycle();

        // Draw the source over the shadow.
        canvas.drawBitmap(bm, 0, 0, null);

        // Order matters: StateListDrawable uses the first matching state, and the empty state set
        // added next matches everything, so the selected state must come first.
        stateIcon.addState(intArray, new BitmapDrawable(getResources(), result));
        // Empty state set acts as the fallback for every non-selected state.
        stateIcon.addState(new int[] {/* empty */}, ContextCompat.getDrawable(context, resource));
        button.setImageDrawable(stateIcon);
        button.setAdjustViewBounds(true);
        // With adjustViewBounds, the 40dp height cap keeps the icon's aspect ratio.
        button.setMaxHeight(getResources().getDimensionPixelOffset(R.dimen.dp40));
        // Buttons take their own width and the strip's full height, with a 2dp gap to the right of
        // each.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp2);

        button.setLayoutParams(params);
        return button;
    }

    @Override
    public String getTitle() {
        return getString(R.string.sanctuaries_title);
    }

    /**
     * Returns the index for 0 to 5 and 0 for anything else, so tabIndex(7) gives 0.
     */
    public static int tabIndex(int index) {
        int res = 0;
        switch (index) {
            case 0:
                res = 0;
                break;
            case 1:
                res = 1;
                break;
            case 2:
                res = 2;
                break;
            case 3:
                res = 3;
                break;
            case 4:
                res = 4;
                break;
            case 5:
                res = 5;
                break;
            default:
        }
        return res;
    }
}
