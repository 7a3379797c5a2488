/*
 * Extends the platform seek bar to long ranges by mapping them onto its int range. setMaxLong
 * picks the mapping: up to Integer.MAX_VALUE, values pass through unchanged; above it, the int
 * range is stretched by progressScale. getProgressLong, setProgressLong and the wrapped change
 * listener all convert with that same mapping.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

public class LongSeekBar extends AppCompatSeekBar {

	/**
	 * Long units per int step when intRange is false; for a max of 4294967294 it is 2.0, so int
	 * progress 1000 reads as 2000.
	 */
	public float progressScale;
	public boolean intRange;

	public LongSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LongSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public synchronized long getProgressLong() {
		if (intRange)
			return super.getProgress();
		else
			return (long) (super.getProgress() * progressScale);
	}
	
	/**
	 * This must run before the long accessors, since until then intRange is false and
	 * progressScale is 0. In the scaled case, conversions go through float, so the values they
	 * give are approximate.
	 */
	public synchronized void setMaxLong(long max) {
		if (max > Integer.MAX_VALUE) {
			intRange = false;
			progressScale = max / (float) Integer.MAX_VALUE;
			super.setMax(Integer.MAX_VALUE);
		} else {
			intRange = true;
			super.setMax((int) max);
		}
	}
	
	public void setOnLongSeekBarChangeListener(
            final LongSeekBarChangeListener listener) {
		LongSeekBar.super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// A null listener is accepted, and events are then ignored.
				if (listener != null) {
					if (intRange)
						listener.onSeekProgressChanged(
								(LongSeekBar) seekBar, 
								progress, 
								fromUser);
					else
						listener.onSeekProgressChanged(
								(LongSeekBar) seekBar, 
								(long) (progress * progressScale), 
								fromUser);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				if (listener != null) 
					listener.onStartTrackingTouch((LongSeekBar) seekBar);
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				if (listener != null) 
					listener.onStopTrackingTouch((LongSeekBar) seekBar);
			}
		});
	}
	
	public interface LongSeekBarChangeListener {

    	public void onSeekProgressChanged(LongSeekBar seekBar, long progress,
    			boolean fromUser);

        public void onStartTrackingTouch(LongSeekBar seekBar);
        
        public void onStopTrackingTouch(LongSeekBar seekBar);
        
    }

	public synchronized void setProgressLong(long progress) {
		if (intRange)
			super.setProgress((int) progress);
		else
			super.setProgress((int) (progress / progressScale));
	}

}
