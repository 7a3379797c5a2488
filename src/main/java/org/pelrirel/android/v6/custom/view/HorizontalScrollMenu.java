/*
 * Builds a horizontally scrolling row of menu items, each an image over a text label, inside a
 * container that sits in a scroll view. The constructor inflates the component layout and
 * registers a global-layout listener on this view's tree observer. addMenuItem appends items
 * tagged with a caller-supplied id; findMenuItem and setMenuItemText later look items up by that
 * same id. Item images use a custom touch handler for pressed feedback and to decide when a click
 * fires. Scroll position and scroll listeners are passed through to the inner scroll view.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.toast.ScrollMenuLayoutListener;
import app.ui.observer.ViewTreeObserverHelper;

import net.drasato.pocketkingdom.R;

public class HorizontalScrollMenu extends LinearLayout {

    public CustomHorizontalScrollView scrollView;
    public static final int DEFAULT_INDEX = 0;

    public HorizontalScrollMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the layout's children to it, so v is this view
        // and the lookups below search the inflated children.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.component_horizontal_menu, this);
        // This must be set before any addMenuItem call; the field is declared further down but has
        // no initializer, so this assignment stands.
        menuItems = (LinearLayout) v.findViewById(R.id.menu_items);
        scrollView = (CustomHorizontalScrollView) v.findViewById(R.id.scroll_view);
        ViewTreeObserverHelper helper = new ViewTreeObserverHelper(getViewTreeObserver());
        // The listener is given this menu and the helper that wraps the same observer it is
        // registered on.
        ScrollMenuLayoutListener scrollListener = new ScrollMenuLayoutListener(this, helper);
        helper.observer.addOnGlobalLayoutListener(scrollListener);
    }

    public LinearLayout menuItems;

    public View addMenuItem(int nameResId, int imageResId, int id, OnClickListener onClickListener) {
        // Inflating with a null root leaves the item unattached until menuItems.addView below, and
        // the layout_ attributes on the item layout's root are not applied.
        View menuView = LayoutInflater.from(getContext()).inflate(R.layout.bottom_bar_menu_item, null);
        ImageView menuItemImage = (ImageView) menuView.findViewById(R.id.bottom_bar_menu_item_image);
        menuItemImage.setImageResource(imageResId);
        // The image carries the id so the shared click listener can tell which item was clicked;
        // the item view carries it too, and because findViewWithTag checks a view before its
        // children, lookups by id return the item rather than its image.
        menuItemImage.setTag(id);
        menuItemImage.setOnClickListener(onClickListener);
        // Dims the image while pressed and clicks only when released inside its bounds.
        menuItemImage.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        setImageViewDown((ImageView) view);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The bounds test is strict: with a 100px wide image, x = 50 keeps it
                        // pressed, while x = 0 or x = 120 shows it released.
                        if (event.getX() > 0 && event.getX() < view.getWidth() &&
                                event.getY() > 0 && event.getY() < view.getHeight()) {
                            setImageViewDown((ImageView) view);
                        } else {
                            setImageViewUp((ImageView) view);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        setImageViewUp((ImageView) view);
                        // Returning true consumes the touch, so the view's own click handling
                        // never runs; this performClick is the only way a touch reaches the click
                        // listener, and only for a release inside the image.
                        if (event.getX() > 0 && event.getX() < view.getWidth() &&
                                event.getY() > 0 && event.getY() < view.getHeight()) {
                            view.performClick();
                        }
                        break;
                    // A cancel or any other action restores the normal look without clicking.
                    case MotionEvent.ACTION_CANCEL:
                    default:
                        setImageViewUp((ImageView) view);
                        break;
                }
                return true;
            }
        });

        TextView menuItemText = (TextView) menuView.findViewById(R.id.bottom_bar_menu_item_text);
        menuItemText.setText(nameResId);
        menuItems.addView(menuView);
        menuView.setTag(id);

        return menuView;
    }

    private void setImageViewDown(ImageView imageView) {
        // Alpha 215 of 255 plus a grey multiply filter darkens each channel to about 48%, so a
        // white pixel becomes (123, 123, 123).
        imageView.setImageAlpha(215);
        imageView.setColorFilter(Color.rgb(123, 123, 123), PorterDuff.Mode.MULTIPLY);
    }

    private void setImageViewUp(ImageView imageView) {
        imageView.setImageAlpha(255);
        imageView.clearColorFilter();
    }

    /**
     * Returns null when no item carries this id; the boxed Integer tag is matched with equals.
     */
    public View findMenuItem(int menuId) {
        return menuItems.findViewWithTag(menuId);
    }

    /**
     * Does nothing when no item has this id or the item has no text view.
     */
    public void setMenuItemText(int nameResId, int id) {
        View menuItem = menuItems.findViewWithTag(id);
        if (menuItem != null) {
            View menuItemText = menuItem.findViewById(R.id.bottom_bar_menu_item_text);
            if (menuItemText != null && menuItemText instanceof TextView) {
                ((TextView) menuItemText).setText(nameResId);
            }
        }
    }


    /**
     * Horizontal scroll offset of the inner scroll view, in pixels.
     */
    public int getScrolledX() {
        return scrollView.getScrollX();
    }

    public int getScrolledY() {
        return scrollView.getScrollY();
    }

    public void setOnScrollChangedListener(CustomHorizontalScrollView.OnScrollChangedListener listener) {
        scrollView.setOnScrollChangedListener(listener);
    }

    public void setOnScrollChangedListenerFreeOfTutorial(CustomHorizontalScrollView.OnScrollChangedListener listener) {
        scrollView.setOnScrollChangedListenerFreeOfTutorial(listener);
    }
}
