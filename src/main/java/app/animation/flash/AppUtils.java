package app.animation.flash;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.SparseArray;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.auth.provider.AuthProvider;
import app.bitmap.BitmapLoader;
import app.ui.dialog.ButtonDialog;
import app.ui.dialog.NumberPickerDialog;

import ext.core.media.asset.registry.AssetRegistry;
import ext.core.util.bundle.BundleFactory;
import ext.json.parser.JsonParser;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.animation.flashanimation.FLAAnimationEntity;
import org.pelrirel.android.v6.animation.flashanimation.FLALayer;
import org.pelrirel.android.v6.animation.flashanimation.FLASymbol;
import org.pelrirel.android.v6.animation.flashanimation.FLATimeline;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.entity.wizzo.EventEntity;

public class AppUtils {
    public static boolean dialogShowing;
    public static SparseArray<EventEntity.Event> eventsById;
    public static HashMap<String, EventEntity.Event> eventsByName;
    public static Map<UserSingleton.LoginType, AuthProvider> loginHandlers;
    public static String[] stringArray;
    public static boolean flagTwo;
    public static String extraThree;
    public static boolean flagThree;
    public static String extraOne;
    public static String buttonKey;
    public static String extraTwo;
    public static boolean flagFour;
    public static VillageEntity.Relics relics;
    public static JsonParser cachedHelper;
    public static AssetRegistry imageLoader;
    public static SparseArray<Long> timestampsById;
    public static String campaignName;

    public static ButtonDialog showCheckBoxDialog(final String titleText, final String message, final String checkBoxText, final String positiveButtonText, final boolean positiveButton, final ButtonDialog.ButtonListener listener) {
        final Bundle args = new Bundle();
        args.putString("title_txt", titleText);
        args.putString("msg_txt", message);
        args.putString("neutral_btn_txt", positiveButtonText);
        args.putString("check_box_text", checkBoxText);
        args.putBoolean("button_enabled", positiveButton);
        putDialogDefaults(7, args);
        return createDialog(args, listener);
    }

    public static NumberPickerDialog showPickerDialogById(final int titleRid, final int buttonTextRid, final PickerDialogValue[] values, final int selectedPickerPosition, final ButtonDialog.ButtonListener pickerDialogListener) {
        final PelriRelV6App app = PelriRelV6App.instance;
        // titleRid must name a string resource, or getString throws Resources.NotFoundException.
        final String title = app.getString(titleRid);
        return showPickerDialog(title, buttonTextRid, values, selectedPickerPosition, pickerDialogListener);
    }

    public static NumberPickerDialog showPickerDialog(final String title, final int buttonTextRid, final PickerDialogValue[] values, final int selectedPickerPosition, final ButtonDialog.ButtonListener listener) {
        final Bundle bundle = BundleFactory.withString("title_txt", title);
        bundle.putParcelableArray("values", values);
        bundle.putInt("positive_bnt_txt_id", buttonTextRid);
        bundle.putInt("layout_r_id", R.layout.dialog_picker_layout);
        bundle.putInt("selectedPosition", selectedPickerPosition);
        // Pickers always show the positive button, and buttonTextRid supplies its label.
        bundle.putBoolean("positive_bnt", true);
        return createDialogFragmentWithListener(NumberPickerDialog.class, bundle, listener);
    }

    public static ButtonDialog showConfirmDialog(final String title, final String message, final ButtonDialog.ButtonListener listener) {
        return newTitledDialog(9, title, message, listener);
    }

    public static ButtonDialog showInfoDialog(final String title, final String message, final ButtonDialog.ButtonListener listener) {
        return newTitledDialog(8, title, message, null);
    }

    public static ButtonDialog showIconDialog(final String title, @DrawableRes final int iconRid, final String message, @StringRes final int positiveButtonRid, @StringRes final int negativeButtonRid, final ButtonDialog.ButtonListener listener) {
        final Bundle bundle = new Bundle();
        // A null or empty title is left out of the bundle instead of being stored as empty.
        if (title != null && title.length() != 0) {
            bundle.putString("title_txt", title);
        }
        if (message != null) {
            bundle.putString("msg_txt", message);
        }
        // -1 marks a button or icon that is not wanted, and its key is then absent from the
        // bundle.
        if (positiveButtonRid != -1) {
            bundle.putInt("positive_bnt_txt_id", positiveButtonRid);
        }
        if (negativeButtonRid != -1) {
            bundle.putInt("negative_btn_txt_id", negativeButtonRid);
        }
        if (iconRid != -1) {
            bundle.putInt("icon_r_id", iconRid);
        }
        putDialogDefaults(6, bundle);
        return createDialog(bundle, listener);
    }

    public static ButtonDialog showLayoutDialog(final String title, final String message, final int layoutRid, final int positiveButtonRid, final int negativeButtonRid, final ButtonDialog.ButtonListener listener) {
        final Bundle bundle = new Bundle();
        if (title != null && title.length() != 0) {
            bundle.putString("title_txt", title);
        }
        if (positiveButtonRid != -1) {
            bundle.putInt("positive_bnt_txt_id", positiveButtonRid);
        }
        if (negativeButtonRid != -1) {
            bundle.putInt("negative_btn_txt_id", negativeButtonRid);
        }
        // Only positive layout ids are stored. A value of 0 or below leaves the key out.
        if (layoutRid > 0) {
            bundle.putInt("layout_r_id", layoutRid);
        }
        putDialogDefaults(6, bundle);
        return createDialog(bundle, listener);
    }

    public static Bitmap loadUnitImage(final String index) {
        return BitmapLoader.loadBitmap(index, "units/%simg_i%s.png", false);
    }

    // Builds the sprite tree of the named symbol; single-frame children are also collected into normalBMPs.
    public static FLASprite buildSymbolTree(final String name, final FLAAnimationEntity animationEntity, final FLASprite parent, final FLATimeline timeline, final ArrayList<FLASprite> normalBMPs) {
        FLASymbol symbol = null;
        // Symbol lookup ignores case and stops at the first match. If no symbol matches, the
        // returned sprite has no children.
        for (int i = 0; i < animationEntity.c(); ++i) {
            final FLASymbol s = animationEntity.d(i);
            if (s.e().equalsIgnoreCase(name)) {
                symbol = s;
                break;
            }
        }
        // With no timeline, as in a root call, the sprite starts from 0.
        final int firstFrame = (timeline != null) ? timeline.m() : 0;
        final FLASprite sprite = new FLASprite(name, firstFrame, timeline, parent);
        if (symbol != null) {
            for (final FLALayer layer : symbol.c()) {
                for (final FLATimeline t : layer.b()) {
                    final String inst = t.l();
                    final int frame = t.m();
                    FLASprite childSprite;
                    // A child whose value is 1 is a leaf. It is not looked up as a symbol and gets
                    // no children of its own.
                    if (frame == 1) {
                        childSprite = new FLASprite(inst, frame, t, sprite);
                        // Inserting at index 0 puts the leaves in normalBMPs in the reverse of the
                        // order they are met, ahead of anything the caller already put there.
                        normalBMPs.add(0, childSprite);
                    } else {
                        // Any other value recurses. The child's instance string names the symbol
                        // to look up, and the same list is passed down.
                        childSprite = buildSymbolTree(inst, animationEntity, sprite, t, normalBMPs);
                    }
                    sprite.children.add(childSprite);
                }
            }
        }
        return sprite;
    }

    public static String getReferrerCampaignName(final Context context) {
        final String campaignName = "";
        // A null context and a missing preference both give the empty string.
        if (context != null) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("refferer_campaign_name", "");
        }
        return campaignName;
    }

    // Returns 1 for Wi-Fi, 2 for mobile data, 0 otherwise.
    public static int getNetworkType(final Context context) {
        int networkType = 0;
        // The context must be non-null here, because unlike getReferrerCampaignName this method
        // does not check for null.
        final ConnectivityManager defaultConManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when no network is active, which yields 0. Types other than Wi-Fi and
        // mobile, such as Ethernet, also yield 0.
        final NetworkInfo network = defaultConManager.getActiveNetworkInfo();
        if (network != null) {
            final int type = network.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                networkType = 1;
            }
            else if (type == ConnectivityManager.TYPE_MOBILE) {
                networkType = 2;
            }
        }
        return networkType;
    }
}
