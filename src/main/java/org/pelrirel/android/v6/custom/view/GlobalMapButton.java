/*
 * A map action button: an icon over a label, inflated from a layout. A numeric tag picks the icon
 * and also becomes the view id, so one shared click listener can tell buttons apart. setLocked
 * dims the icon.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

public class GlobalMapButton extends LinearLayout {

	/**
	 * initViews must run first, because icon and label stay null until the layout is inflated.
	 */
	public GlobalMapButton(Context context, String labelText,
			OnClickListener listener, int tag) {
		super(context);
		initViews();
		int id;
		// Tags without a case fall back to the default provinces icon. Tags 47 and 18 both use the
		// attack drawable.
		switch (tag) {
		case 19:
			id = R.drawable.img_side_menu_go_there;
			break;

		case 20:
			id = R.drawable.img_home_espionage;
			break;
		case 15:
			id = R.drawable.img_menu_bookmarks;
			break;
		case 43:
			id = R.drawable.img_side_menu_provincies_number_1;
			break;
		case 44:
			id = R.drawable.img_side_menu_military_post;
			break;
		case 45:
			id = R.drawable.img_side_menu_rally_point;
			break;
		case 46:
			id = R.drawable.img_side_menu_trade_post;
			break;
		case 47:
			id = R.drawable.attack;
			break;
		case 17:
			id = R.drawable.global_map_donate;
			break;
		case 28:
			id = R.drawable.img_home_diplomacy;
			break;
		case 29:
			id = R.drawable.global_map_invite;
			break;
		case 18:
			id = R.drawable.attack;
			break;
		case 23:
			id = R.drawable.img_menu_messages;
			break;
		case 25:
			id = R.drawable.img_side_menu_vassals;
			break;
		case 26:
			id = R.drawable.img_side_menu_destroy;
			break;
		default:
			id = R.drawable.img_side_menu_provincies_number;
		}

		icon.setImageResource(id);
		label.setText(labelText);
		setOnClickListener(listener);
		// Because the tag is used as the id, a listener can branch on v.getId() against the same
		// numbers.
		setId(tag);
	}

	/**
	 * Inflating with attachToRoot true makes the layout's views children of this LinearLayout, so
	 * the lookups below search this button.
	 */
	public final void initViews() {
		((LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.global_map_button, this, true);
		label = (TextView) findViewById(R.id.text_view);
		icon = (ImageView) findViewById(R.id.image_view);
	}

	/**
	 * A locked button stays clickable; only the icon is drawn at half opacity.
	 */
	public void setLocked(boolean locked) {
		if (!locked) {
			icon.setAlpha(1F);
		} else {
			icon.setAlpha(0.5F);
		}
	}

	public ImageView icon;

	public TextView label;

	/**
	 * These layout constructors only inflate, so the icon, label, listener and id keep whatever
	 * the layout defines.
	 */
	public GlobalMapButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public GlobalMapButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
}
