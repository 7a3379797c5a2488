/*
 * A CustomSlider whose content comes from the scrap slider layout; both inflate hooks attach that
 * layout to this view.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import net.drasato.pocketkingdom.R;

public class ScrapSlider extends CustomSlider {
    public ScrapSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Gets the inflater from the context instead of receiving one, but inflates the same layout as
     * inflateContent.
     */
    @Override
    public void inflateLayout() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.component_scrap_slider, this, true);
    }

    @Override
    public void inflateContent(LayoutInflater inflater) {
        inflater.inflate(R.layout.component_scrap_slider, this, true);
    }
}
