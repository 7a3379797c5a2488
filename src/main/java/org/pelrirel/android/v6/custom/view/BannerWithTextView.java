/*
 * Compound view that shows a remote image with a title and a subtitle. Both constructors inflate
 * banner_with_text_view into this layout and cache its three children. setBannerData then passes
 * an image URL to the image view and the two strings to the text views. Each child is checked for
 * null before use, so if the layout lacks one of the ids, that part is skipped.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;

public final class BannerWithTextView extends ConstraintLayout {
    public URLImageView banner;
    public TextView titleText;
    public TextView subtitleText;

    public BannerWithTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context);
    }

    public final void initViews(Context context) {
        View.inflate(context, R.layout.banner_with_text_view, this);
        // findViewById returns null for an id that is not in the inflated layout, which is why
        // setBannerData checks every field.
        this.banner = (URLImageView) findViewById(R.id.banner);
        this.titleText = (TextView) findViewById(R.id.text1);
        this.subtitleText = (TextView) findViewById(net.drasato.pocketkingdom.R.id.text2);
    }

    public BannerWithTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initViews(context);
    }

    public final void setBannerData(String imageUrl, String title, String subtitle) {
        URLImageView bannerView = this.banner;
        if (bannerView != null) {
            getContext();
            // Both size arguments are passed as -1, so any sizing is left to URLImageView.
            bannerView.loadUrl(imageUrl, -1, -1);
        }
        TextView titleView = this.titleText;
        if (titleView != null) {
            titleView.setText(title);
        }
        TextView subtitleView = this.subtitleText;
        if (subtitleView != null) {
            subtitleView.setText(subtitle);
        }
    }
}
