/*
 * Builds Android argument Bundles from one or two key/value pairs, picking the typed put method
 * from each value's runtime type, and wraps a few other one-step tasks: menu rows, number text,
 * inflation and string building. Most public methods forward unchanged to one core method per
 * section, such as the createBundle overloads, addItem, addItemWithCount, setNumberText,
 * setTextAndFindView, formatView and inflate. No state is kept between calls, since each public
 * method is static and gets everything from its arguments, so calls can come in any order. The
 * two-pair bundles put the first pair before the second, so a repeated key keeps the second value.
 */
package app.util;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.util.NumberUtils;

import app.ui.helpers.LocaleHelper;
import app.ui.list.BaseMenuListFragment;

/**
 * Small shared helpers used across the screens: argument bundles of one or two key/value pairs,
 * menu list items, number texts, view inflation and string building.
 */
public final class BundleFactory {

    /**
     * The private constructor means no instance can be made from outside; callers use the static
     * methods only.
     */
    private BundleFactory() {
    }

    // ---- argument bundles

    /**
     * Puts the value under the key with the Bundle method that matches its type.
     */
    private static void put(Bundle bundle, String key, Object value) {
        // The order of the checks matters: boxed primitives are tried first, and the Serializable
        // cast is only the last resort.
        if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            bundle.putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof String || value == null) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Parcelable) {
            // Tried before the Serializable fallback, so a class that is both Parcelable and
            // Serializable is stored with putParcelable.
            bundle.putParcelable(key, (Parcelable) value);
        } else {
            // Short, Byte and Character have no branch above and land here because they are
            // Serializable; a value of a type that is neither Parcelable nor Serializable makes
            // this cast throw ClassCastException.
            bundle.putSerializable(key, (Serializable) value);
        }
    }

    public static Bundle createBundle(String key, Object value) {
        // Each call builds a new Bundle, so a returned bundle is never shared with another caller.
        Bundle bundle = new Bundle();
        put(bundle, key, value);
        return bundle;
    }

    public static Bundle createBundle(String key1, Object value1, String key2, Object value2) {
        // The second pair goes into the one-pair bundle, so createBundle("a", 1, "a", true) ends
        // with "a" holding true.
        Bundle bundle = createBundle(key1, value1);
        put(bundle, key2, value2);
        return bundle;
    }

    /**
     * This has a return type, so it is a static method that happens to share the class name, not a
     * constructor.
     */
    public static Bundle BundleFactory(String key, Object value) {
        return createBundle(key, value);
    }

    public static Bundle booleanBundle(String key, boolean value) {
        // The boolean is boxed to Boolean, which put stores with putBoolean; the typed aliases
        // below rely on the same boxing.
        return createBundle(key, value);
    }

    public static Bundle bundleOf(String key, Object value) {
        return createBundle(key, value);
    }

    public static Bundle bundleOf(String key1, Object value1, String key2, Object value2) {
        return createBundle(key1, value1, key2, value2);
    }

    public static Bundle bundleWithIntAndBoolean(String key1, int value1, String key2, boolean value2) {
        // value1 boxes to Integer and value2 to Boolean, so put stores them with putInt and
        // putBoolean.
        return createBundle(key1, value1, key2, value2);
    }

    public static Bundle create(String key, Object value) {
        return createBundle(key, value);
    }

    public static Bundle create(String key1, Object value1, String key2, Object value2) {
        return createBundle(key1, value1, key2, value2);
    }

    public static Bundle createBoolBundle(String key, boolean value) {
        return createBundle(key, value);
    }

    public static Bundle createBoolean(String key, boolean value) {
        return createBundle(key, value);
    }

    public static Bundle createBooleanBundle(String key, boolean value) {
        return createBundle(key, value);
    }

    public static Bundle createBundleWithInt(String key, int value) {
        return createBundle(key, value);
    }

    public static Bundle createBundleWithResId(String key1, int value1, String key2, int value2) {
        return createBundle(key1, value1, key2, value2);
    }

    public static Bundle createDialogBundle(String key1, Object value1, String key2, Object value2) {
        return createBundle(key1, value1, key2, value2);
    }

    public static Bundle createFlagBundle(String key, boolean value) {
        return createBundle(key, value);
    }

    public static Bundle createIntBundle(String key, int value) {
        return createBundle(key, value);
    }

    /**
     * Both values are plain Objects, so each is stored with the method for its own runtime type,
     * not necessarily putInt.
     */
    public static Bundle createIntBundle(String key1, Object value1, String key2, Object value2) {
        return createBundle(key1, value1, key2, value2);
    }

    public static Bundle createPair(String key1, Object value1, String key2, Object value2) {
        return createBundle(key1, value1, key2, value2);
    }

    public static Bundle createWithBoolean(String key, boolean value) {
        return createBundle(key, value);
    }

    public static Bundle createWithInt(String key, int value) {
        return createBundle(key, value);
    }

    public static Bundle createWithStringAndInt(String key1, String value1, String key2, int value2) {
        // value1 is stored with putString, a null one included, and value2 with putInt.
        return createBundle(key1, value1, key2, value2);
    }

    public static Bundle intAndBooleanBundle(String key1, int value1, String key2, boolean value2) {
        return createBundle(key1, value1, key2, value2);
    }

    public static Bundle intBundle(String key, int value) {
        return createBundle(key, value);
    }

    public static Bundle newArgs(String key1, Object value1, String key2, Object value2) {
        return createBundle(key1, value1, key2, value2);
    }

    public static Bundle newBundle(String key1, Object value1, String key2, Object value2) {
        return createBundle(key1, value1, key2, value2);
    }

    public static Bundle twoIntBundle(String key1, int value1, String key2, int value2) {
        return createBundle(key1, value1, key2, value2);
    }

    public static Bundle withBoolean(String key, boolean value) {
        return createBundle(key, value);
    }

    public static Bundle withInt(String key, int value) {
        return createBundle(key, value);
    }

    public static Bundle withIntAndBoolean(String key1, int value1, String key2, boolean value2) {
        return createBundle(key1, value1, key2, value2);
    }

    public static Bundle withInts(String key1, int value1, String key2, int value2) {
        return createBundle(key1, value1, key2, value2);
    }

    public static Bundle withString(String key, String value) {
        return createBundle(key, value);
    }

    public static Bundle withTwoInts(String key1, int value1, String key2, int value2) {
        return createBundle(key1, value1, key2, value2);
    }

    // ---- menu list items

    public static void addItem(int titleRes, int iconRes, int id, List<BaseMenuListFragment.ListItem> items) {
        // The three-argument ListItem constructor starts badgeCount at 0, and id becomes
        // rewardIndex, which bindItemView passes to getReward to find the row's lock.
        items.add(new BaseMenuListFragment.ListItem(titleRes, iconRes, id));
    }

    public static void addItemToList(int titleRes, int iconRes, int id, List<BaseMenuListFragment.ListItem> items) {
        addItem(titleRes, iconRes, id, items);
    }

    public static void addListItem(int titleRes, int iconRes, int id, List<BaseMenuListFragment.ListItem> items) {
        addItem(titleRes, iconRes, id, items);
    }

    public static void addMenuItem(int titleRes, int iconRes, int id, List<BaseMenuListFragment.ListItem> items) {
        addItem(titleRes, iconRes, id, items);
    }

    public static void addItemWithCount(int titleRes, int iconRes, int count, int id, List<BaseMenuListFragment.ListItem> items) {
        // count becomes badgeCount: bindItemView shows positive counts as numbers, its one special
        // value as "!", and hides the badge otherwise.
        items.add(new BaseMenuListFragment.ListItem(titleRes, iconRes, count, id));
    }

    public static void addBadgedListItem(int titleRes, int iconRes, int count, int id, List<BaseMenuListFragment.ListItem> items) {
        addItemWithCount(titleRes, iconRes, count, id, items);
    }

    /**
     * Adds the item's id to the list and returns the index after it.
     */
    public static int addItemIdAt(ImperialItem item, List<Integer> ids, int index, int step) {
        // The id is always appended at the end of the list; index only feeds the return value.
        ids.add(item.getItemId());
        // For example index 4 and step 2 return 6, whatever the list held before.
        return index + step;
    }

    public static int appendItemId(ImperialItem item, List<Integer> ids, int index, int step) {
        return addItemIdAt(item, ids, index, step);
    }

    // ---- backgrounds

    public static void setBackgroundColorRes(View view, int colorRes) {
        // ContextCompat.getColor resolves colorRes through the view's context, so it must be a
        // color resource id; a raw ARGB value is not found as a resource and throws.
        view.setBackgroundColor(ContextCompat.getColor(view.getContext(), colorRes));
    }

    public static void applyBackgroundColor(View view, int colorRes) {
        setBackgroundColorRes(view, colorRes);
    }

    public static void setBackgroundColor(View view, int colorRes) {
        setBackgroundColorRes(view, colorRes);
    }

    public static void setBackgroundRes(View view, int res) {
        view.setBackgroundResource(res);
    }

    // ---- number texts

    /**
     * Shows the number with the app's integer format, for example 12500 as "12,500".
     */
    public static void setNumberText(Object value, TextView view) {
        view.setText(NumberUtils.formatObject(value));
    }

    /**
     * This and the setters below forward unchanged to setNumberText.
     */
    public static void setNumber(Object value, TextView view) {
        setNumberText(value, view);
    }

    public static void setIntText(Object value, TextView view) {
        setNumberText(value, view);
    }

    public static void setCountText(Object value, TextView view) {
        setNumberText(value, view);
    }

    public static void setPrice(Object value, TextView view) {
        setNumberText(value, view);
    }

    public static void setFormattedNumber(Object value, TextView view) {
        setNumberText(value, view);
    }

    public static void setVoteCount(Object value, TextView view) {
        setNumberText(value, view);
    }

    public static void setTotalExpiring(Object value, TextView view) {
        setNumberText(value, view);
    }

    public static void setDiamondsAmount(Object value, TextView view) {
        setNumberText(value, view);
    }

    public static void numberOfDiamonds(Object value, TextView view) {
        setNumberText(value, view);
    }

    public static void populateResources(Object value, TextView view) {
        setNumberText(value, view);
    }

    public static void setAmountText(Object value, TextView view) {
        setNumberText(value, view);
    }

    public static void setMaxValueText(Object value, TextView view) {
        setNumberText(value, view);
    }

    public static void setDistanceText(Object value, TextView view) {
        setNumberText(value, view);
    }

    public static void setText(Object value, TextView view) {
        setNumberText(value, view);
    }

    /**
     * Shows the value as plain text and returns the view with the given id under root.
     */
    public static View setTextAndFindView(Object value, TextView view, View root, int id) {
        // The value goes through String.valueOf, so a null value shows the text "null".
        view.setText(String.valueOf(value));
        // Returns null when neither root nor any of its descendants has the id.
        return root.findViewById(id);
    }

    public static View setCoordinateText(Object value, TextView view, View root, int id) {
        return setTextAndFindView(value, view, root, id);
    }

    /**
     * Shows the formatted text and returns the view with the given id under root.
     */
    public static View formatView(String format, Object[] args, TextView view, View root, int id) {
        view.setText(LocaleHelper.format(format, args));
        return root.findViewById(id);
    }

    public static View formatInto(String format, Object[] args, TextView view, View root, int id) {
        return formatView(format, args, view, root, id);
    }

    public static View findViewByFormat(String format, Object[] args, TextView view, View root, int id) {
        return formatView(format, args, view, root, id);
    }

    // ---- inflation

    public static View inflate(ViewGroup parent, int layoutRes, ViewGroup root, boolean attachToRoot) {
        // Only parent's context is used; root and attachToRoot decide layout params and
        // attachment, and with attachToRoot true the inflater returns root instead of the new
        // view.
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attachToRoot);
    }

    public static View inflateView(ViewGroup parent, int layoutRes, ViewGroup root, boolean attachToRoot) {
        return inflate(parent, layoutRes, root, attachToRoot);
    }

    /**
     * Inflates like inflate, after checking the two named arguments are not null.
     */
    public static View inflateChecked(ViewGroup parent, String parentName, ViewGroup view, String viewName,
                                      int layoutRes, ViewGroup root, boolean attachToRoot) {
        // Both checks run before anything is inflated, and each exception carries the name passed
        // in, so the message tells which argument was null.
        if (parent == null) {
            throw new NullPointerException(parentName);
        }
        // view is only checked here; inflation itself does not use it.
        if (view == null) {
            throw new NullPointerException(viewName);
        }
        return inflate(parent, layoutRes, root, attachToRoot);
    }

    public static View inflateItemView(ViewGroup parent, String parentName, ViewGroup view, String viewName,
                                       int layoutRes, ViewGroup root, boolean attachToRoot) {
        return inflateChecked(parent, parentName, view, viewName, layoutRes, root, attachToRoot);
    }

    // ---- strings

    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        // Each part goes through append(Object), so a null part adds "null" and an empty array
        // returns an empty string.
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static StringBuilder builderOf(String first, String second) {
        // A null first or second adds the text "null".
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * Formats with the first count arguments. The message names the expression for error reports.
     */
    public static String format(Object[] args, int count, String format, String message) {
        // Arrays.copyOf keeps the first count arguments or pads with nulls: with three args, count
        // 2 drops the third, count 5 adds two nulls, and a negative count throws
        // NegativeArraySizeException.
        return String.format(format, Arrays.copyOf(args, count));
    }

    // ---- progress

    public static int computeTargetProgress(int points, float progressPerPoint, int initialProgress) {
        // The product is cast to int, which cuts toward zero: 3 points at 2.5f give 7.5, cut to 7,
        // so initial progress 10 becomes 17; with -3 points it becomes 3.
        return initialProgress + (int) (points * progressPerPoint);
    }
}
