/*
 * Dialog that shows a grid of male or female avatar portraits under two tab buttons and lets the
 * user select at most one. The caller sets maleAvatars, femaleAvatars, selectedAvatar and gender
 * before the view is inflated. onViewInflated opens the female tab when gender is 1 and the male
 * tab otherwise, and each tab button reloads the grid through loadAvatars. Grid taps toggle the
 * selection, and getResult hands the selection and its gender to the dialog's listener.
 */
package app.meldenor.avatar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import app.ui.dialog.ButtonDialog;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.LocaleHelper;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.meldenor.creategreatepeople.GreatManEntity;

public class AvatarSelectFragment extends ButtonDialog{
	public GreatManEntity.PersonalityComponent [] maleAvatars, femaleAvatars;
	public GreatManEntity.PersonalityComponent selectedAvatar;

	public IOButton maleButton, femaleButton;
	public  ImageView maleDivider, femaleDivider;
	public GridView avatarGrid;
	public AvatarAdapter adapter;

	public int gender;
    /**
     * Gender of the tab currently shown (0 male, 1 female); it is copied into gender only when an
     * avatar is tapped, so switching tabs alone leaves gender unchanged.
     */
    public int genderIndex;

	@Override
	public void onViewInflated(View view) {
		maleDivider = view.findViewById(R.id.male_button_divider);
		femaleDivider = view.findViewById(R.id.female_button_divider);
		maleButton = view.findViewById(R.id.male_button);
		maleButton.setSkipAnimation(true);
		maleButton.setOnClickListener(this);

		femaleButton = view.findViewById(R.id.female_button);
		femaleButton.setSkipAnimation(true);
		femaleButton.setOnClickListener(this);

		avatarGrid = view.findViewById(R.id.avatars_grid_view);

		if (gender == 1) {
			updateGenderButtons(maleButton, maleDivider, false);
			updateGenderButtons(femaleButton, femaleDivider, true);
			loadAvatars(false);
		} else {
			updateGenderButtons(maleButton, maleDivider, true);
			updateGenderButtons(femaleButton, femaleDivider, false);
			loadAvatars(true);
		}
	}

	/**
	 * Here enabled means the active tab: its button turns white and is disabled so it can't be
	 * pressed again, and its divider is hidden; the inactive tab stays clickable with its divider
	 * shown.
	 */
	public final void updateGenderButtons(IOButton button, ImageView view, boolean enabled) {
		if (enabled) {
			button.setTextColor(getResources().getColor(R.color.TextColorWhite));
			button.setEnabled(false);
			view.setVisibility(View.INVISIBLE);
		} else {
			button.setTextColor(getResources().getColor(R.color.TextColorVillageMenus));
			button.setEnabled(true);
			view.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A fresh adapter is built on each call, seeded with selectedAvatar, so an avatar whose name
	 * matches the selection is highlighted again when its tab is reopened.
	 */
	public final void loadAvatars(boolean male) {
		GreatManEntity.PersonalityComponent[] avatars;
		if (male) {
			avatars = maleAvatars;
			genderIndex = 0;
		} else {
			avatars = femaleAvatars;
			genderIndex = 1;
		}
		adapter = new AvatarAdapter(getContext(), avatars, selectedAvatar);
		avatarGrid.setAdapter(adapter);

		avatarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				GreatManEntity.PersonalityComponent avatar = adapter.components[position];
				GreatManEntity.PersonalityComponent selected = adapter.selectedComponent;
				// Names are compared, not references; tapping A selects it, tapping A again clears
				// the selection, and getResult then returns an empty bundle.
				if (selected != null && selected.getName().equals(avatar.getName())) {
					adapter.selectedComponent = null;
				} else {
					adapter.selectedComponent = avatar;
				}
				adapter.notifyDataSetChanged();
				// The dialog's selection follows the adapter's, including null after a deselect,
				// while gender takes the tab shown at the time of the tap.
				selectedAvatar = adapter.selectedComponent;
                gender = genderIndex;
			}
		});
	}

	@Override
	public void onClick(View clicked) {
		switch (clicked.getId()) {
			case R.id.male_button:
				soundFx.playSound();
				updateGenderButtons(maleButton, maleDivider, true);
				updateGenderButtons(femaleButton, femaleDivider, false);
				loadAvatars(true);
				break;
			case R.id.female_button:
				soundFx.playSound();
				updateGenderButtons(maleButton, maleDivider, false);
				updateGenderButtons(femaleButton, femaleDivider, true);
				loadAvatars(false);
				break;
			default:
				super.onClick(clicked);
				break;
		}
	}

	@Override
	public Bundle getResult() {
		Bundle result = new Bundle();
		// Without a selection the bundle stays empty, which AvatarResultListener treats as a full
		// reset.
		if (selectedAvatar != null) {
			result.putSerializable("result_avatar", selectedAvatar);
			result.putInt("result_gender", gender);
		}
		return result;
	}

	/**
	 * Grid adapter that draws each component's portrait and marks the one whose name matches
	 * selectedComponent.
	 */
	public static class AvatarAdapter extends BaseAdapter {
		public Context context;
		public GreatManEntity.PersonalityComponent[] components;
		public LayoutInflater inflater;
		public GreatManEntity.PersonalityComponent selectedComponent;

		public AvatarAdapter(Context context, GreatManEntity.PersonalityComponent[] components, GreatManEntity.PersonalityComponent selectedComponent) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.components = components;
			this.context = context;
			this.selectedComponent = selectedComponent;
		}

		@Override
		public int getCount() {
			// A null array is shown as an empty grid rather than failing.
			return components == null ? 0 : components.length;
		}

		@Override
		public Object getItem(int position) {
			return components[position];
		}

		@Override
		public long getItemId(int position) {
			// Every id is 0; the click handler looks items up by position instead.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled views are reused as they are, which is why both branches below set scale
			// and alpha, so no earlier highlight carries over.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.select_great_man_avatar_item, parent, false);
			}

			GreatManEntity.PersonalityComponent component = components[position];
			ImageView image = convertView.findViewById(R.id.unit_image);
			final String imageId = LocaleHelper.format("%s%s", "great_people/xhdpi/", component.getName());
			final Drawable drawable = BitmapUtils.loadDrawable(context, imageId);
			image.setImageDrawable(drawable);

			boolean isSelected = selectedComponent != null && selectedComponent.getName().equals(component.getName());

			// the selected avatar is enlarged and faded
			if (isSelected) {
				image.setScaleY(1.12f);
				image.setScaleX(1.12f);
				image.setAlpha(0.6f);
			} else {
				image.setAlpha(1f);
				image.setScaleY(1f);
				image.setScaleX(1f);
			}

			return convertView;
		}
	}
}
