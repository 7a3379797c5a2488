/*
 * Slider value listener that passes each new value to the primary listener, if set, and then to
 * every registered extra. The extras stay registered across calls and run in unspecified HashSet
 * order.
 */
package app.ui.listeners;

import java.util.Iterator;

import org.pelrirel.android.v6.custom.view.CustomSlider.ValueChangedListener;

public class SliderListenerSet extends ListenerHolder<ValueChangedListener> implements
	ValueChangedListener {

	public SliderListenerSet(ValueChangedListener primary) {
		super(primary);
	}

	@Override
	public void onValueChanged(int newValue) {
		if (primary != null) {
			primary.onValueChanged(newValue);
		}
		for (Iterator<ValueChangedListener> it = listeners.iterator(); it.hasNext();) {
			ValueChangedListener l = it.next();
			if(l != null){
				l.onValueChanged(newValue);
			}
		}
	}

}
