/*
 * Toggles one templates list row: the state captured when the listener was built decides whether a
 * click unselects or selects the item at position.
 */
package app.army.templates;

import android.view.View;

import org.pelrirel.android.v6.mvc.view.commandcenter.template.TemplatesAdapter;

public class SlotCheckClickListener implements View.OnClickListener {
	public final TemplatesAdapter adapter;
	public final boolean enabled;
	public final int position;

	public SlotCheckClickListener(TemplatesAdapter adapter, boolean enabled, int position) {
		this.adapter = adapter;
		this.enabled = enabled;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (enabled) {
			adapter.unselectItem(position, true);
		} else {
			adapter.selectItem(position, true);
		}
	}
}
