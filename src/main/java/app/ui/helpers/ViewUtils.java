/*
 * Static helpers shared by screens: one-shot layout listeners, margin and size changes, recursive
 * enable or disable, alpha fades, and conversion of bracket markup to HTML. They also supply
 * labels and colors for alliance relations and nomad camps keyed by int ids, text measurement,
 * link-style text with click handling, and a small popup anchored above a view. The methods keep
 * no state of their own. attachToastOnClick relies on showToast, and setLinkText relies on
 * replaceUrlSpan, which reports clicks through UrlSpanListener.
 */
package app.ui.helpers;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.util.NumberUtils;

import app.ui.observer.ViewTreeObserverHelper;

public class ViewUtils {

	/**
	 * Ensures that {@link ViewTreeObserver.OnGlobalLayoutListener#onGlobalLayout()} is going to be called
	 * only the first time that the layout of the given {@link View} has changed.
	 *
	 * @param view The {@link View} for which to set the {@link ViewTreeObserver.OnGlobalLayoutListener}
	 * @param listener The {@link ViewTreeObserver.OnGlobalLayoutListener} to be called when the layout changes. Will be called only once
	 */
	public static void addOneShotGlobalLayoutListener(final View view, final ViewTreeObserver.OnGlobalLayoutListener listener) {
		// The observer is captured now because a view can later be given a new ViewTreeObserver,
		// for example when it is attached to a window, which leaves this one dead.
		final ViewTreeObserverHelper otvObs = new ViewTreeObserverHelper(view.getViewTreeObserver());

		ViewTreeObserver.OnGlobalLayoutListener masterListener = new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				/* if the original observer is no longer alive, remove the listener from the view's current one */
				ViewTreeObserverHelper currentOtvObs = otvObs.isAlive() ? otvObs : new ViewTreeObserverHelper(view.getViewTreeObserver());

				// Unregistering before calling listener keeps it one-shot even if listener
				// triggers another layout or throws.
				currentOtvObs.observer.removeOnGlobalLayoutListener(this);
				listener.onGlobalLayout();
			}
		};
		otvObs.observer.addOnGlobalLayoutListener(masterListener);
	}

    /**
     * Multiplies only the alpha channel and rounds. For example, alpha 128 with scaleFactor 0.5
     * gives 64, with red, green and blue unchanged.
     */
    public static int scaleColorAlpha(int color, float scaleFactor) {
        return Color.argb(Math.round(Color.alpha(color)*scaleFactor), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Integer.MAX_VALUE for any side means keep that side's current margin, so (MAX_VALUE, 10,
     * MAX_VALUE, MAX_VALUE) changes only the top margin. Nothing happens for a null view or for
     * one whose layout params carry no margins.
     */
    public static void setMarginsKeepDefaults(View view, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams params;
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        } else
            return;

        if (left == Integer.MAX_VALUE)
            left = params.leftMargin;
        if (right == Integer.MAX_VALUE)
            right = params.rightMargin;
        if (top == Integer.MAX_VALUE)
            top = params.topMargin;
        if (bottom == Integer.MAX_VALUE)
            bottom = params.bottomMargin;

        params.setMargins(left, top, right, bottom);
        // Setting the params again makes the view lay out with the new margins.
        view.setLayoutParams(params);
    }

    /**
     * Reverses the bold typeface, underline and click listener applied by makeClickableLink; the
     * text color is left unchanged.
     */
    public static void resetLinkStyle(TextView view) {
        view.setTypeface(Typeface.create(view.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
        view.setPaintFlags(view.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
        view.setOnClickListener(null);
    }

    /**
     * Walks the tree depth-first and disables only leaf views; the container and any nested
     * ViewGroups keep their own enabled state.
     */
    public static void disableChildren(ViewGroup container) {
        int count = container.getChildCount();
        for (int index = 0; index < count; index++) {
            View child = container.getChildAt(index);
            if (child instanceof ViewGroup) {
                disableChildren((ViewGroup) child);
            } else {
                child.setEnabled(false);
            }
        }
    }

    /**
     * Mirror of disableChildren: only leaf views are enabled, and ViewGroups themselves are
     * untouched.
     */
    public static void enableChildren(ViewGroup container) {
        int count = container.getChildCount();
        for (int index = 0; index < count; index++) {
            View child = container.getChildAt(index);
            if (child instanceof ViewGroup) {
                enableChildren((ViewGroup) child);
            } else {
                child.setEnabled(true);
            }
        }
    }

    /**
     * Duration scales with the alpha distance still to cover: from 0.5 to 1.0 with
     * durationMultiplier 500 gives 0.5 × 500 = 250 ms. When the view is null or already at
     * endAlpha, nothing runs and endListener is never called.
     */
    public static void animateAlpha(View view, float endAlpha, int durationMultiplier, int delay, Animator.AnimatorListener endListener) {
        if (view != null && view.getAlpha() != endAlpha) {
            int duration = (int)(Math.abs(endAlpha - view.getAlpha()) * durationMultiplier);
            view.animate().alpha(endAlpha).setDuration(duration).setStartDelay(delay).setListener(endListener);
        }
    }

    /**
     * text must be non-null, since matches is called on it first.
     */
    public static Spanned parseCustomHtml(String text) {
        Spanned result;
        // The regex needs an opening [..] tag, at least one character, then a [/..] tag, with (?s)
        // letting .* cross newlines.
        if (text.matches("(?s)(.*(\\[.*\\]).+(\\[/.*\\]).*)+")) {   // convert bracket tags only when the text contains them
            // Once matched, every square bracket in the text becomes an angle bracket, then color
            // and battleRep tags are renamed to font and a href. For example, [b]x[/b] becomes
            // <b>x</b>.
            text = text.replaceAll("\\[", "<").replaceAll("\\]", ">").replaceAll("<color=", "<font color=")
                    .replaceAll("</color>", "</font>").replace("<battleRep=", "<a href=").replace("</battleRep>", "</a>");
        }
        // Text without bracket tags is still parsed as HTML, so existing angle-bracket markup and
        // entities take effect either way.
        result = Html.fromHtml(text);
        return result;
    }

    /**
     * Same as getAllianceRelationText with attacking set to true, so id 4 yields the war label.
     */
    public static String getAllianceRelationName(int allianceRelationId, Context parent) {
        return ViewUtils.getAllianceRelationText(allianceRelationId, parent, true);
    }


    /**
     * Ids 0 to 4 map to relation labels, and for id 4 the attacking flag picks the war label
     * (true) or the approaching-war label (false). Any other id returns null, so callers must
     * handle a null string.
     */
    public static String getAllianceRelationText(int allianceRelationId, Context parent, boolean attacking) {
        String allianceRelationText = null;
        switch (allianceRelationId) {
            case 0:
                allianceRelationText = parent.getString(R.string.alliance_relations_federation);
                break;
            case 1:
                allianceRelationText = parent.getString(R.string.alliance_relations_non_aggressions_pact);
                break;
            case 2:
                allianceRelationText = parent.getString(R.string.alliance_relations_neutral);
                break;
            case 3:
                allianceRelationText = parent.getString(R.string.alliance_relations_hostile);
                break;
            case 4:
                if (attacking) {
                    allianceRelationText = parent.getString(R.string.alliance_relations_war);
                } else {
                    allianceRelationText = parent.getString(R.string.alliance_relations_approaching_war);
                }
                break;
            default:
                break;
        }
        return allianceRelationText;
    }

    /**
     * Colors for the same ids 0 to 4 as getAllianceRelationText. Any other id returns 0, which as
     * an ARGB int is fully transparent.
     */
    public static int getAllianceRelationColor(int allianceRelationId, Context parent) {
        int allianceRelationTextColor = 0;
        switch (allianceRelationId) {
            case 0:
                allianceRelationTextColor = parent.getResources().getColor(R.color.TextColorInfluenceFederation);
                break;
            case 1:
                allianceRelationTextColor = parent.getResources().getColor(R.color.TextColorInfluenceNonAggresive);
                break;
            case 2:
                allianceRelationTextColor = parent.getResources().getColor(R.color.TextColorInfluenceNeutral);
                break;
            case 3:
                allianceRelationTextColor = parent.getResources().getColor(R.color.TextColorInfluenceHostile);
                break;
            case 4:
                allianceRelationTextColor = parent.getResources().getColor(R.color.TextColorInfluenceWar);
                break;
            default:
                break;
        }
        return allianceRelationTextColor;
    }

    /**
     * Ids 1 to 4 each have their own color; every other id, including 0 and negatives, gets the
     * default text color.
     */
    public static int getNomadCampColor(int id, Context context) {
		int color;
		if (id == 3) {
			color = ContextCompat.getColor(context, R.color.NOMAD_CAMP_SLAVE_OWNERS);
		} else if (id == 2) {
			color = ContextCompat.getColor(context, R.color.NOMAD_CAMP_DESTROYERS);
		} else if (id == 4) {
			color = ContextCompat.getColor(context, R.color.NOMAD_CAMP_EXCLUSIVE);
		} else if(id == 1){
			color = ContextCompat.getColor(context, R.color.NOMAD_CAMP_CONQUERORS);
		} else {
		    color = ContextCompat.getColor(context, R.color.TextColorInDefaultBackground);
        }
		return color;
	}

    /**
     * Unlike getNomadCampColor there is no separate default branch: id 1 and every unknown id both
     * get the conquerors name.
     */
    public static String getNomadCampName(int id, Context context) {
		String name;
		if (id == 3) {
			name = context.getResources().getString(R.string.nomad_camp_slave_traders);
		} else if (id == 2) {
			name = context.getResources().getString(R.string.nomad_camp_destroyers);
		} else if (id == 4) {
            name = context.getResources().getString(R.string.nomad_camp_exclusive);
        } else {
            name = context.getResources().getString(R.string.nomad_camp_conquerors);
        }
		return name;
	}

    /**
     * Lays the text out with the TextView's paint and returns the pair (widest line in pixels,
     * total layout height). A null or non-positive width means unlimited line width, so lines
     * break only at explicit newlines.
     */
    public static Pair<Integer, Integer> measureText(TextView view, String text, Integer width) {
        int lineWidth = width == null || width <= 0 ? Integer.MAX_VALUE : width;

        StaticLayout sl = new StaticLayout(text, view.getPaint(), lineWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);

        float heightLimit = 0;
        for (int i = 0; i < sl.getLineCount(); i++) {
            if (sl.getLineWidth(i) > heightLimit) {
                heightLimit = sl.getLineWidth(i);
            }
        }

        // Rounds the widest line half up: 120.4 gives 120 and 120.5 gives 121.
        return Pair.create((int)(heightLimit + 0.5f), sl.getHeight());
    }

    /**
     * resetLinkStyle undoes everything set here except the text color, which marks a player link
     * when isPlayer is true and an alliance link otherwise.
     */
    public static void makeClickableLink(Context context, TextView textView, View.OnClickListener clickListener, boolean isPlayer) {
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        textView.setClickable(true);
        textView.setOnClickListener(clickListener);
        textView.setPaintFlags( textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        if (isPlayer) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.ClickablePlayerColor));
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.ClickableAllianceColor));
        }
    }

    /**
     * Receives the original URLSpan, so the handler can read its URL.
     */
    public interface UrlSpanListener {
        public void onUrlClicked(final URLSpan span);
    }

    /**
     * <p>Сменя това специфично <code>URLSpan</code> в дадения текст с <code>ClickableSpan</code>.</p>
     * @param text текстовото съдържание, в което има определен <code>URLSpan</code>, за който се търси.
     * @param span <code>URLSpan</code>, който ще заменя.
     * @param clickListener <code>UrlSpanListener</code>, който да възниква при клик върху този линк.
     */
    public static void replaceUrlSpan(final SpannableStringBuilder text, final URLSpan span, final UrlSpanListener clickListener) {
        // Held weakly so the span does not keep the listener alive. If nothing else references
        // clickListener, clicks stop doing anything once it is collected.
        final WeakReference<UrlSpanListener> ref = new WeakReference<>(clickListener);

        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (ref.get() != null)
                    ref.get().onUrlClicked(span);
            }
        };

        // Range and flags must be read before removeSpan, after which getSpanStart returns -1. The
        // new span reuses them, so it covers exactly the same text.
        final int start = text.getSpanStart(span);
        final int end = text.getSpanEnd(span);
        final int flags = text.getSpanFlags(span);

        text.setSpan(clickable, start, end, flags);
        text.removeSpan(span);
    }

    /**
     * Toggles focus and click handling without calling setEnabled; a null editText is ignored.
     */
    public static void setEditTextEnabled(EditText editText, boolean enabled) {
        if (editText == null) {
            return;
        }
        editText.setFocusable(enabled);
        editText.setFocusableInTouchMode(enabled);
        editText.setClickable(enabled);
    }

    public static void setFormattedNumber(Object number, TextView textView) {
        textView.setText(NumberUtils.formatObject(number));
    }

    /**
     * A view with no layout params yet gets a plain ViewGroup.LayoutParams. Existing params are
     * changed in place and set again so the view lays out with the new size.
     */
    public static void setLayoutSize(View view, int width, int height) {
        if (view != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(width, height);
            }
            lp.height = height;
            lp.width = width;
            view.setLayoutParams(lp);
        }
    }

    /**
     * Replaces any click listener already on v; each click shows the showToast popup above the
     * clicked view.
     */
    public static void attachToastOnClick(final int messageResourceId, View v) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showToast(messageResourceId, view);
            }
        });
    }

    public static void setTextColorRes(Resources res, TextView tv, int colorResId) {
        tv.setTextColor(res.getColor(colorResId));
    }

    /**
     * <p>Задава дадения текстов на <code>TextView</code> в дадения <code>TextView</code>.
     * Този метод променя всички <code>URLSpan</code>'s в дадения <code>CharSequence</code> със <code>ClickableSpan</code>'s,
     * които вземат параметрите си от специфичния за дадения <code>URLSpan</code> стил.</p>
     * @param textView <code>TextView</code>-то, в което да бъде дадения <code>CharSequence</code>.
     * @param clickableText <code>CharSequence</code> с URLSpan's, който да бъде поставен в текстовото съдържание на дадения <code>TextView</code>.
     * @param clickListener <code>UrlSpanListener</code>, който да бъде извикан, щом бъдес натиснат дадения URLSpan.
     */
    public static void setLinkText(TextView textView, CharSequence clickableText, UrlSpanListener clickListener) {
        // Copies the text into a new builder so the caller's CharSequence is left unchanged while
        // its URLSpans are swapped.
        SpannableStringBuilder ssb = new SpannableStringBuilder(clickableText);
        URLSpan[] spans = ssb.getSpans(0, clickableText.length(), URLSpan.class);
        for (URLSpan span : spans)
            replaceUrlSpan(ssb, span, clickListener);
        textView.setText(ssb);
        // LinkMovementMethod routes touches on the text to the ClickableSpans; without it the
        // spans would not react.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void setVisible(View view, boolean visible) {
        // false uses GONE rather than INVISIBLE, so the view also gives up its layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * <p>Показва тост базиран на даден текст и дадено <code>View</code></p>
     * @param textId кой да бъде текст показан в тоста (от <code>/values/strings.xml</code>)
     * @param v <code>View</code>, върху което тоста да бъде базиран
     */
    public static void showToast(final int textId, View v) {
        final Context context = v.getContext();

        if (context != null) {
            final TextView msgContainer = new TextView(context);
            msgContainer.setText(textId);
            // Padding is applied before measuring so the measured size includes it.
            int padding = context.getResources().getDimensionPixelOffset(R.dimen.dp5);
            msgContainer.setPadding(padding, padding, padding, padding);

            // Measured up front because its size is needed to center the popup above v.
            msgContainer.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            int msgWidth = msgContainer.getMeasuredWidth();
            int msgHeight = msgContainer.getMeasuredHeight();

            final PopupWindow popupWindow = new PopupWindow(msgContainer, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            Drawable background = ContextCompat.getDrawable(context, R.drawable.toast_shape);
            popupWindow.setBackgroundDrawable(background);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setClippingEnabled(false);
            // showAsDropDown places the popup under v's bottom-left corner, and the offsets center
            // it horizontally and lift it above v. For example, v at 200×50 and a 120×40 message
            // give an x offset of 100 − 60 = 40 and a y offset of −50 − 40 = −90. Clipping is off,
            // so the popup may extend past the screen edge.
            popupWindow.showAsDropDown(v, v.getWidth()/2 - msgWidth/2, -v.getHeight() - msgHeight);
        }
    }

}
