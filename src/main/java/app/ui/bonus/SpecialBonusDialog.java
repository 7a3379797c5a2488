/*
 * Shows a special bonus offer: a chest icon for the category, resource counts and, for limited
 * offers, extra units, premium days and a live countdown. Callers build the argument Bundle with
 * newInstance or newLimitedInstance. The limited builder adds extra keys on top of the plain one
 * and sets limited_offer to true. onCreateView reads the same keys back, so the key strings must
 * match on both sides.
 */
package app.ui.bonus;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import app.animation.flash.AppUtils;
import app.countdown.CountdownManager;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.IconMapper;
import app.ui.helpers.TimeFormatter;
import app.ui.helpers.ViewUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.animation.AnimationLayerImageView;
import org.pelrirel.android.v6.custom.view.OutlineTextView;
import org.pelrirel.android.v6.util.NumberUtils;
import app.auth.util.SessionUtils;

/**
 * Arguments should come from one of the two factory methods below, because onCreateView reads
 * their keys without checking that they exist.
 */
public class SpecialBonusDialog extends ButtonDialog {

    /**
     * Builds on newInstance with isBestOffer fixed to false, then adds unit counts, premium days
     * and the remaining time in seconds.
     */
    public static Bundle newLimitedInstance(int categoryId, String prefix, String suffix,
                                            int wood, int iron, int stone, int gold,
                                            int archers, int spies, int carts, int premiumDays, int limitedTimeLeft,
                                            int chestAmountMod, String chestHourMod) {
        Bundle b = newInstance(categoryId, prefix, suffix, wood, iron, stone, gold, false, chestAmountMod, chestHourMod);
        b.putInt("archers", archers);
        b.putInt("spies", spies);
        b.putInt("carts", carts);

        b.putInt("premium_days", premiumDays);
        b.putInt("limited_time_left", limitedTimeLeft);

        // Overwrites the false stored by newInstance; this is what makes onCreateView show the
        // limited-offer section.
        b.putBoolean("limited_offer", true);

        return b;
    }

    public static Bundle newInstance(int categoryId, String prefix, String suffix,
                                     int wood, int iron, int stone, int gold, boolean isBestOffer, int chestAmountMod,
                                     String chestHourMod) {
        Bundle b = new Bundle();
        b.putBoolean("limited_offer", false);
        b.putInt("title_txt_id", R.string.special_bonus_dialog_title);
        b.putInt("layout_r_id", R.layout.special_bonus_dialog);

        b.putInt("categoryId", categoryId);
        b.putString("prefix", prefix);
        // The key is spelled sufix both here and where onCreateView reads it back. The two
        // spellings must stay identical, or the suffix text is lost.
        b.putString("sufix", suffix);

        b.putInt("wood", wood);
        b.putInt("iron", iron);
        b.putInt("stone", stone);
        b.putInt("gold", gold);

        b.putBoolean("isBestOffer", isBestOffer);

        b.putInt("chestAmountMod", chestAmountMod);
        b.putString("chestHourMod", chestHourMod);

        return b;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView != null) {
            int padding = getResources().getDimensionPixelSize(R.dimen.dp25);
            // The sides get 60 percent of the vertical padding. If dp25 resolves to 50 pixels,
            // left and right become 30, and the cast drops any fraction.
            int sidePadding = (int) (padding * 0.6F);
            this.contentView.setPadding(sidePadding, padding, sidePadding, padding);
        }
        // Missing int keys read as 0 and missing strings as null, so a Bundle built by other means
        // shows zeros.
        Bundle arguments = getArguments();
        int categoryId = arguments.getInt("categoryId");
        String prefix = arguments.getString("prefix");
        String suffix = arguments.getString("sufix");
        int wood = arguments.getInt("wood");
        int iron = arguments.getInt("iron");
        int stone = arguments.getInt("stone");
        int gold = arguments.getInt("gold");
        boolean isBestOffer = arguments.getBoolean("isBestOffer");
        int chestAmountMod = arguments.getInt("chestAmountMod");
        String chestHourMod = arguments.getString("chestHourMod");

        final AnimationLayerImageView casket = (AnimationLayerImageView) view.findViewById(R.id.casket);
        // The chest image is chosen from the category id through IconMapper.
        casket.setImageResource(IconMapper.getRarityCloseIcon(categoryId));
        casket.setShouldClipByLocalRect(true);
        if (SessionUtils.canAnimate()) {
            // The glow needs the casket's measured size, so it starts after layout
            ViewUtils.addOneShotGlobalLayoutListener(casket, new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    AppUtils.FlashAnimationRequest params = new AppUtils.FlashAnimationRequest(R.raw.hoard_chest_glow);
                    float width = casket.getWidth();
                    float height = casket.getHeight();
                    // The glow's end point is set to the casket's measured width and height.
                    params.endX = width;
                    params.endY = height;
                    params.scalingMode = 0;
                    casket.playAnimation(params, null, -1);
                }
            });
        }

        TextView upperText = (OutlineTextView) view.findViewById(R.id.special_bonuses_upper);
        // Shown only for a best offer. Limited offers always pass false, so they never reach this
        // branch.
        if (isBestOffer) {
            upperText.setVisibility(View.VISIBLE);
        }
        TextView bottomText = (OutlineTextView) view.findViewById(R.id.special_bonuses_bottom);
        // The chest modifiers and the Georgia font apply only to a positive category id. With
        // chestAmountMod 3 the upper text reads x3, while 0 or less leaves the text unchanged.
        if (categoryId > 0) {
            if (chestAmountMod > 0) {
                upperText.setText("x".concat(String.valueOf(chestAmountMod)));
            }
            // A null hour modifier leaves the bottom text unchanged.
            if (chestHourMod != null) {
                bottomText.setText(chestHourMod);
            }
            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Georgia.ttf");
            upperText.setTypeface(typeface);
            bottomText.setTypeface(typeface);
        }

        ((TextView) view.findViewById(R.id.prefix)).setText(prefix);
        ((TextView) view.findViewById(R.id.wood_count)).setText(NumberUtils.formatObject(Integer.valueOf(wood)));
        ((TextView) view.findViewById(R.id.iron_count)).setText(NumberUtils.formatObject(Integer.valueOf(iron)));
        ((TextView) view.findViewById(R.id.stone_count)).setText(NumberUtils.formatObject(Integer.valueOf(stone)));
        ((TextView) view.findViewById(R.id.gold_count)).setText(NumberUtils.formatObject(Integer.valueOf(gold)));
        ((TextView) view.findViewById(R.id.sufix)).setText(suffix);

        if (arguments.getBoolean("limited_offer", false)) {
            view.findViewById(R.id.limitted_offer_resources).setVisibility(View.VISIBLE);
            int archers = arguments.getInt("archers");
            int spies = arguments.getInt("spies");
            int carts = arguments.getInt("carts");
            int premiumDays = arguments.getInt("premium_days");
            ((TextView) view.findViewById(R.id.archers_count)).setText(NumberUtils.formatObject(Integer.valueOf(archers)));
            ((TextView) view.findViewById(R.id.spies_count)).setText(NumberUtils.formatObject(Integer.valueOf(spies)));
            ((TextView) view.findViewById(R.id.carts_count)).setText(NumberUtils.formatObject(Integer.valueOf(carts)));
            TextView premiumDaysView = (TextView) view.findViewById(R.id.premium_days_count);
            String daysLabel = getString(R.string.common_days);
            // The formatted count and the localized days word are joined with a single space.
            premiumDaysView.setText(NumberUtils.formatObject(Integer.valueOf(premiumDays)) + " " + daysLabel);

            final TextView timeLeftView = (TextView) view.findViewById(R.id.limited_offer_time_left);
            // Seconds become milliseconds through a long multiplier, so 90 gives 90000 and a large
            // value cannot overflow an int product.
            long timeLeftMillis = arguments.getInt("limited_time_left") * 1000L;
            timeLeftView.setText(TimeFormatter.formatDuration(timeLeftMillis, true));
            // When the countdown reports that it has finished, the time-left text is hidden; the
            // id passed in is ignored.
            CountdownManager countdown = new CountdownManager(new CountdownManager.CountdownListener() {
                @Override
                public void onCountdownFinished(int id) {
                    timeLeftView.setVisibility(View.GONE);
                }
            });
            countdown.start();
            // The entry ties the remaining milliseconds to the time-left view and is added after
            // the manager has started.
            countdown.addEntry(new CountdownManager.Entry2(timeLeftMillis, 0, timeLeftView));
        }
        return view;
    }

    @Override
    public float getHeightRatio() {
        return 0.85f;
    }
}
