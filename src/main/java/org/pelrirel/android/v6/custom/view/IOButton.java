/*
 * Extends the platform button with themed backgrounds, a glow animation and flash-animation
 * overlays. At construction, init reads the size and flags from styled attributes. It gives
 * default-styled buttons a rotating default background, and lets a Redactor swap the background by
 * label text (close, positive or negative) and grey the text when disabled. setText and setEnabled
 * repeat those Redactor steps later. Clicks are wrapped so that, when animation is allowed, a
 * shine overlay starts before the caller's listener runs. onDraw paints the active overlay and the
 * glow frame over the normal button, and detaching disposes both overlays and drops the Redactor.
 */
package org.pelrirel.android.v6.custom.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.auth.util.SessionUtils;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.ids.ResourceIds;
import app.animation.flash.AppUtils;
import app.animation.flash.FlaDrawable;
import app.animation.flash.FlaPlayer;
import app.ui.toast.ButtonLayoutWaiter;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;

@SuppressLint("AppCompatCustomView")
public class IOButton extends Button {
    /**
     * Name taken from the layout's style attribute, set only in init when the default background
     * applies; isDiamondStyle compares it with the two diamond style names.
     */
    public String styleName;
    public Size size;
    public boolean hasDefaultBackground;
    /**
     * The last drawable passed to setBackgroundDrawable; the Redactor keeps it across label-driven
     * backgrounds and restores it for other labels.
     */
    public Drawable originalBackground;
    public boolean glowing = false;
    /**
     * Created lazily on the first setGlow(true) and drawn by onDraw on top of the button.
     */
    public AnimationDrawable glowAnimation;
    /**
     * One-pass shine from startShine; shineOverlay below is the click animation and takes priority
     * over it in onDraw.
     */
    public FlaDrawable overlay;
    public boolean skipAnimation;
    public boolean started = false;
    public FlaDrawable shineOverlay;
    /**
     * Clip rectangle captured on the first shine draw and reused afterwards, so later size changes
     * keep the first bounds.
     */
    public Rect clipBounds;
    /**
     * Last id passed to setBackgroundResource, read by isDiamondStyle and getAnimationId.
     */
    public int backgroundResId;
    public boolean disableDiamondAnimation;
    /**
     * Colors from the last setTextColor call; applyEnabledTextColor puts them back after showing
     * the inactive color.
     */
    public ColorStateList textColors;

    public IOButton(Context context) {
        super(context);
        init(context, null);
    }

    public IOButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public IOButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public Redactor redactor;

    public final String getStyleName(String attrValue, int attrValueInt) {
        if (attrValueInt == R.style.ImperiaButtonDiamond) {
            return "ImperiaButtonDiamond";
        }
        if (attrValueInt == R.style.ImperiaButtonDiamondSmall) {
            return "ImperiaButtonDiamondSmall";
        }
        return attrValue.substring(attrValue.lastIndexOf("/") + 1);
    }

    public final void init(Context context, AttributeSet attrs) {
        // Indexes 0, 1 and 2 of the styled array give the size, glow and default-background flags;
        // the array is recycled in finally even when Size.fromValue throws on a value other than 0
        // or 1.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, ResourceIds.dimenIds, 0, 0);
        try {
            int size = ta.getInteger(0, Size.LARGE.value);
            this.size = Size.fromValue(size);
            hasDefaultBackground = ta.getBoolean(2, true);
            glowing = ta.getBoolean(1, false);
        } finally {
            ta.recycle();
        }

        // Skipped in edit mode, since the Redactor's static setup reads
        // PelriRelV6App.instance.
        if (hasDefaultBackground && !isInEditMode()) {
            // Placeholders meaning the attribute was not found.
            String style = "NoStyle";
            String bg = "NoBackground";
            // Scans the raw attributes for style and background and stops once both were seen: the
            // first hit sets allFound and the second breaks.
            if (attrs != null) {
                boolean allFound = false;
                for (int i=0; i<attrs.getAttributeCount(); i++) {
                    String name = attrs.getAttributeName(i);
                    String value = attrs.getAttributeValue(i);
                    if (name.equals("style")) {
                        int intValue = attrs.getAttributeResourceValue(i, 0);
                        style = getStyleName(value, intValue);
                        if (allFound) {
                            break;
                        }
                        allFound = true;
                    }
                    if ("background".equals(name)) {
                        // Passing 0 skips the diamond id checks, so the background name comes from
                        // its text alone.
                        bg = getStyleName(value, 0);
                        if (allFound) {
                            break;
                        }
                        allFound = true;
                    }
                }
            }
            Pair<String, String> pair = Pair.create(style, bg);
            Redactor redactor = getRedactor();
            // Without an explicit background, default-styled buttons get one from the shared pool
            if ("NoBackground".equals(pair.second)) {
                boolean isDefaultStyle = Redactor.defaultStyleName.equals(pair.first) || "NoStyle".equals(pair.first);
                boolean isSmallStyle = Redactor.defaultSmallStyleName.equals(pair.first);
                if (isDefaultStyle || isSmallStyle) {
                    // Takes the next entry of the shuffled rotation: the small default style gets
                    // the small drawable, the other styles the large one. Because
                    // setBackgroundResource goes through setBackgroundDrawable, this drawable also
                    // becomes originalBackground.
                    DefaultButtonBackground background = DefaultButtonBackground.next();
                    setBackgroundResource(isSmallStyle ? background.getResId(Size.SMALL) : background.getResId(Size.LARGE));
                }
            }
            // May replace the chosen background according to the label, then sets the enabled or
            // inactive text color.
            redactor.applyButtonBackground(this, getText().toString());
            redactor.applyEnabledTextColor(this, isEnabled());
            this.styleName = pair.first;
        }

        // Runs even when the default background is off; with glowing false it only stops an
        // existing animation.
        setGlow(glowing, context);
    }

    /**
     * Created on demand because onDetachedFromWindow clears it; each new Redactor registers itself
     * as a locale listener.
     */
    private Redactor getRedactor() {
        if (redactor == null) {
            redactor = new Redactor(this);
        }
        return redactor;
    }

    /**
     * Builds the shine overlay once. It spans from 7% of the height above the top to the
     * bottom-right corner, e.g. a 100 px tall button starts at y = -7. Its listener disposes it
     * when the loop restarts, so it plays a single pass. Width and height are read at call time,
     * so a call before layout uses zero for both.
     */
    public void startShine() {
        if (overlay == null) {
            AppUtils.FlashAnimationRequest request = new AppUtils.FlashAnimationRequest(R.raw.button_shine);
            int height = getHeight();
            float width = (float) getWidth();
            float h = (float) height;
            request.endX = width;
            request.endY = h;
            request.startX = 0.0f;
            request.startY = -0.07f * h;
            overlay = (FlaDrawable) request.play(this);
            overlay.rootLayer.setFrameSpeed(45);
            overlay.listener = new FlaPlayer.FlaPlayerListener() {
                @Override
                public void onLoopStart() {
                    overlay.dispose();
                    overlay = null;
                }

                @Override
                public void onEnd() {

                }
            };
            // After one second the overlay plays from frame 0 if the button is visible, and is
            // disposed otherwise; the null check covers a detach or click that disposed it in the
            // meantime.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (overlay != null) {
                        if (getVisibility() == VISIBLE) {
                            overlay.playFrom(0);
                        } else {
                            overlay.dispose();
                            overlay = null;
                        }
                    }
                }
            }, 1000);
        }
    }

    /**
     * True for the four diamond-like background selectors or the two diamond style names, unless
     * disableDiamondAnimation is set; it decides the ButtonLayoutWaiter scheduling and which click
     * animation plays.
     */
    public boolean isDiamondStyle() {
        if (disableDiamondAnimation) {
            return false;
        }

        if ( (backgroundResId == R.drawable.button_diamonds_selector) || (backgroundResId == R.drawable.button_diamonds_selector_small)
                || (backgroundResId == R.drawable.button_best_offer_selector) || (backgroundResId == R.drawable.button_green_selector)) {
            return true;
        } else {
            if (styleName != null) {
                return (styleName.equals("ImperiaButtonDiamond")) || (styleName.equals("ImperiaButtonDiamondSmall"));
            }
            return false;
        }
    }

    /**
     * Starting is idempotent: the drawable is created once with this view as its callback and
     * started only if it isn't running. Turning glow off stops the animation but keeps the
     * drawable.
     */
    public void setGlow(boolean glow, Context context) {
        glowing = glow;
        if (glowing) {
            if (glowAnimation == null) {
                glowAnimation = (AnimationDrawable) (context.getResources().getDrawable(R.drawable.animation_button_glow_large));
                glowAnimation.setCallback(this);
            }
            if (!glowAnimation.isRunning()) {
                glowAnimation.start();
            }
        } else {
            if (glowAnimation != null) {
                glowAnimation.stop();
            }
        }
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        // The glow drawable is not the background, so its frame changes would not repaint the view
        // otherwise; a full invalidate lets onDraw paint the new frame.
        if (drawable == glowAnimation) {
            invalidate();
        } else {
            super.invalidateDrawable(drawable);
        }
    }

    @Override
    @Deprecated                
    public void setBackgroundDrawable(Drawable back) {
        // Every background change, including those made through setBackgroundResource, records the
        // drawable as originalBackground.
        super.setBackgroundDrawable(back);
        originalBackground = back;
    }

    @Override
    public void setBackgroundResource(int bgId) {
        super.setBackgroundResource(bgId);
        backgroundResId = bgId;
        // Diamond-style backgrounds schedule a ButtonLayoutWaiter 200 ms later.
        if (isDiamondStyle()) {
            postDelayed(new ButtonLayoutWaiter(this), 200);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isDiamondStyle())
            postDelayed(new ButtonLayoutWaiter(this), 200);
    }

    @Override
    public void onDetachedFromWindow() {
        // Disposing both overlays lets pending delayed runnables find null and do nothing;
        // dropping the Redactor makes the next setText or setEnabled create a new one.
        if (shineOverlay != null) {
            shineOverlay.dispose();
            shineOverlay = null;
        }
        if (overlay != null) {
            overlay.dispose();
            overlay = null;
        }

        redactor = null;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Overlays and glow are painted after the button's own content, so they sit on top;
        // skipAnimation suppresses all three.
        if (skipAnimation) {
            return;
        }
        if (shineOverlay != null) {
            int state = canvas.save();
            if (clipBounds == null) {
                clipBounds = canvas.getClipBounds();
                // The clip is widened by the dp20 dimension on every side so the shine can spill
                // past the view's clip.
                int clipMargin = getResources().getDimensionPixelSize(R.dimen.dp20);
                clipBounds.inset(-clipMargin, -clipMargin);
            }
            canvas.clipRect(clipBounds);
            shineOverlay.drawFrame(canvas);
            canvas.restoreToCount(state);
        } else {
            if (overlay != null) {
                overlay.drawFrame(canvas);
            }
        }
        if (glowing) {
            // glowAnimation exists here whenever setGlow turned glowing on.
            Drawable glow = glowAnimation.getCurrent();
            glow.setBounds(0, 0, getWidth(), getHeight());
            glow.draw(canvas);
        }
    }

    @Override
    public boolean verifyDrawable(Drawable who) {
        // Accepting the glow drawable lets its scheduled frame updates through, since the platform
        // only runs them for drawables the view verifies.
        return (who == glowAnimation || super.verifyDrawable(who));
    }

    @Override
    public void setOnClickListener(final View.OnClickListener listener) {
        // Wraps the listener. When animation is allowed and no click shine is playing, any
        // startShine overlay is replaced by the click animation, and the listener runs after that
        // animation starts, on a later message-queue pass. While a click shine is active, clicks
        // don't reach the listener. Without animation the listener is called directly.
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (SessionUtils.canAnimate()) {
                    if (shineOverlay == null) {
                        if (overlay != null) {
                            overlay.dispose();
                            overlay = null;
                        }
                        post(new Runnable() {
                            @Override
                            public void run() {
                                int animationId = IOButton.animationIdOf(IOButton.this);
                                AppUtils.FlashAnimationRequest request = new AppUtils.FlashAnimationRequest(animationId);
                                final int offsetBackground;
                                // Lightning glows are inset: with a 4 px offset on a 200 by 80
                                // button, the overlay runs from (4, 2) to (192, 76). The offset is
                                // negative when the two store constants are equal.
                                if (animationId == R.raw.button_lightning_glow_blue || animationId == R.raw.button_lightning_glow_green) {
                                    if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.VIBER)) {
                                        offsetBackground = -getResources().getDimensionPixelSize(R.dimen.dp3);
                                    } else {
                                        offsetBackground = getResources().getDimensionPixelSize(R.dimen.dp2);
                                    }
                                } else {
                                    offsetBackground = 0;
                                }
                                float w = getWidth() - offsetBackground * 2;
                                float h = getHeight() - offsetBackground;
                                request.endX = w;
                                request.endY = h;
                                request.startX = offsetBackground;
                                request.startY = (offsetBackground / 2);
                                shineOverlay = (FlaDrawable) request.play(IOButton.this);
                                // Frame rate, delay and speed are set after play returns, and
                                // resume then starts playback.
                                shineOverlay.frameRate = 60;
                                shineOverlay.rootLayer.setFrameDelay(60);
                                shineOverlay.rootLayer.setFrameSpeed(40);
                                shineOverlay.listener = new FlaPlayer.FlaPlayerListener() {
                                    @Override
                                    public void onLoopStart() {
                                        if (shineOverlay != null) {
                                            shineOverlay.dispose();
                                            shineOverlay = null;
                                        }
                                    }

                                    @Override
                                    public void onEnd() {
                                    }
                                };
                                shineOverlay.resume();
                                // A two-second cap disposes the shine even if its loop hasn't
                                // restarted, which also lets clicks through again.
                                postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (shineOverlay != null) {
                                            shineOverlay.dispose();
                                            shineOverlay = null;
                                        }
                                    }
                                }, 2000);
                                if (listener != null) {
                                    listener.onClick(view);
                                }
                            }
                        });
                    }
                } else {
                    if (listener != null) {
                        listener.onClick(view);
                    }
                }
            }
        });
    }

    public static int animationIdOf(IOButton ioButton) {
        return ioButton.getAnimationId();
    }

    /**
     * The best-offer background gets the green lightning, other diamond styles get the blue one,
     * and every other button gets the glow lights.
     */
    private int getAnimationId() {
        if (isDiamondStyle()) {
            if (backgroundResId == R.drawable.button_best_offer_selector) {
                return R.raw.button_lightning_glow_green;
            }
            return R.raw.button_lightning_glow_blue;
        }
        return R.raw.button_glow_lights;
    }

    public void setSkipAnimation(boolean skipAnimation) {
        this.skipAnimation = skipAnimation;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Re-derives the background from the new label; calls made before init has read the
        // attribute skip this, since the field starts false.
        if (hasDefaultBackground) {
            getRedactor().applyButtonBackground(this, text.toString());
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Greys or restores the text color, like setText only for buttons with the default
        // background.
        if (hasDefaultBackground) {
            getRedactor().applyEnabledTextColor(this, enabled);
        }
    }

    public void setDisableDiamondAnimation(boolean disableDiamondAnimation) {
        this.disableDiamondAnimation = disableDiamondAnimation;
    }

    @Override
    public void setTextColor(int colorResId) {
        super.setTextColor(colorResId);
        // Stores a one-color list of the given color value so applyEnabledTextColor can restore it
        // later.
        textColors = ColorStateList.valueOf(colorResId);
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        super.setTextColor(colors);
        textColors = colors;
    }

    /**
     * Mirrors the integer size attribute: 0 is SMALL, 1 is LARGE.
     */
    public enum Size {
        SMALL(0), LARGE(1);

        private int value;

        Size(int value) {
            this.value = value;
        }

        /**
         * Linear search over both constants; any other value throws IllegalArgumentException.
         */
        public static Size fromValue(int value) {
            for (Size m : Size.values()) {
                if (m.value == value) return m;
            }
            throw new IllegalArgumentException("Not a valid size value!");
        }
    }

    /**
     * Picks backgrounds from a button's label and toggles the inactive text color. The label sets
     * are static, built when the class loads from the app's resources and rebuilt when the locale
     * changes.
     */
    public static class Redactor implements PelriRelV6App.LocaleListener {
        public static final int[] positiveTexts = {
                R.string.yes,
                R.string.ok,
                R.string.done,
                R.string.tutorial_take_reward,
                R.string.quests_collect_reward,
                R.string.dialog_rate_us_btn_positive
        };

        public static final int[] negativeTexts = {
                R.string.no,
                R.string.cancel
        };

        public static final String defaultStyleName;
        public static final String defaultSmallStyleName;

        static {
            // Entry names of the default styles, so init can compare them with names taken from
            // the style attribute.
            Resources resources = PelriRelV6App.instance.getResources();
            defaultStyleName = resources.getResourceEntryName(R.style.ImperiaButtonDefault);
            defaultSmallStyleName = resources.getResourceEntryName(R.style.ImperiaButtonDefaultSmall);
        }

        public static String closeText;
        public static final Set<String> positiveLabels;
        public static final Set<String> negativeLabels;

        static {
            positiveLabels = new HashSet<>();
            negativeLabels = new HashSet<>();
            loadLabels(PelriRelV6App.instance.getResources());
        }

        /**
         * The button argument isn't kept; construction only joins the app's locale listeners when
         * that set exists.
         */
        public Redactor(IOButton button) {
            Set<PelriRelV6App.LocaleListener> listeners = PelriRelV6App.instance.localeListeners;
            if (listeners != null) {
                listeners.add(this);
            }
        }

        @Override
        public void onLocaleChanged(Locale locale) {
            Resources resources = PelriRelV6App.instance.getResources();
            loadLabels(resources);
        }

        /**
         * Clears, then refills, both sets so labels from the previous locale stop matching;
         * closeText is replaced too.
         */
        public static void loadLabels(Resources resources) {
            closeText = resources.getString(R.string.close);

            positiveLabels.clear();
            for (int i : positiveTexts) {
                String s = resources.getString(i);
                positiveLabels.add(s);
            }

            negativeLabels.clear();
            for (int i : negativeTexts) {
                String s = resources.getString(i);
                negativeLabels.add(s);
            }
        }

        /**
         * setBackgroundResource passes through the overridden setBackgroundDrawable and would
         * overwrite originalBackground; saving and restoring it keeps the button's own background
         * for later.
         */
        public final void setBackgroundKeepDrawable(IOButton button, int backgroundResId) {
            Drawable original = button.originalBackground;
            button.setBackgroundResource(backgroundResId);
            button.originalBackground = original;
        }

        /**
         * Disabling applies the inactive colors through setTextColor, which overwrites textColors,
         * so the previous value is put back; enabling reapplies textColors.
         */
        public void applyEnabledTextColor(IOButton button, boolean enabled) {
            Context context = button.getContext();
            Resources resources = context.getResources();
            if (enabled) {
                button.setTextColor(button.textColors);
            } else {
                ColorStateList textColors = resources.getColorStateList(R.color.TextColorButtonInactive);
                ColorStateList original = button.textColors;
                button.setTextColor(textColors);
                button.textColors = original;
            }
        }

        /**
         * The close label is checked before the positive and negative sets. Matching is exact
         * equality with the current locale's strings, e.g. a label equal to the localized cancel
         * string gets the negative selector sized by button.size. Any other label restores
         * originalBackground.
         */
        public void applyButtonBackground(IOButton button, String text) {
            if (closeText.equals(text)) {
                if (button.size == Size.LARGE) {
                    setBackgroundKeepDrawable(button, R.drawable.button_close_selector);
                } else {
                    setBackgroundKeepDrawable(button, R.drawable.button_close_selector_small);
                }
            } else if (positiveLabels.contains(text)) {
                if (button.size == Size.LARGE) {
                    setBackgroundKeepDrawable(button, R.drawable.button_positive_selector);
                } else {
                    setBackgroundKeepDrawable(button, R.drawable.button_positive_selector_small);
                }
            } else if (negativeLabels.contains(text)) {
                if (button.size == Size.LARGE) {
                    setBackgroundKeepDrawable(button, R.drawable.button_negative_selector);
                } else {
                    setBackgroundKeepDrawable(button, R.drawable.button_negative_selector_small);
                }
            } else {
                button.setBackgroundDrawable(button.originalBackground);
            }
        }
    }

    /**
     * Three default background variants, each with a large and a small drawable.
     */
    public enum DefaultButtonBackground {
        VERSION_1(R.drawable.button_default_selector, R.drawable.button_default_selector_small),
        VERSION_2(R.drawable.button_default_selector_v2, R.drawable.button_default_selector_small_v2),
        VERSION_3(R.drawable.button_default_selector_v3, R.drawable.button_default_selector_small_v3);

        /**
         * Shuffled once when the enum class loads, so the rotation order can differ between runs
         * but stays fixed within one.
         */
        public static final List<DefaultButtonBackground> ALL_VALUES = Arrays.asList(DefaultButtonBackground.values());
        static {
            Collections.shuffle(ALL_VALUES);
        }

        /**
         * All Buttons will fetch their initial Resource Id from this List. If the List runs out of Resource Ids the List will be populated again so that we continue to repeat
         * the values in the same order.
         */
        public static Deque<DefaultButtonBackground> pool = new ArrayDeque<>(ALL_VALUES);

        /**
         * Refills in the same shuffled order when empty, so with three values the fourth call
         * returns what the first did.
         */
        public static DefaultButtonBackground next() {
            if (pool.size() == 0) {
                pool.addAll(ALL_VALUES);
            }

            return pool.poll();
        }

        private int bgrResId;
        private int bgrResIdSmall;

        DefaultButtonBackground(int bgrResId, int bgrResIdSmall) {
            this.bgrResId = bgrResId;
            this.bgrResIdSmall = bgrResIdSmall;
        }

        public int getResId(Size size) {
            // A null size throws NullPointerException from the switch.
            switch (size) {
                case SMALL:
                    return bgrResIdSmall;
                case LARGE:
                    return bgrResId;
                default:
                    throw new IllegalArgumentException("Size not supported: " + size.toString());
            }
        }
    }
}
