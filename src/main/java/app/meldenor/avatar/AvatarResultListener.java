/*
 * Applies the avatar picker dialog's result to a GreatManCreateFragment, ignoring roleId. When the
 * bundle holds an avatar, it stores it, loads its portrait from the great_people/xhdpi/ path and
 * clears the chosen names on a gender change. Otherwise it resets the portrait, gender, avatar and
 * both names.
 */
package app.meldenor.avatar;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import app.ui.dialog.ButtonDialog;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.LocaleHelper;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.meldenor.creategreatepeople.GreatManEntity;

public class AvatarResultListener implements ButtonDialog.ButtonListener {
	public final GreatManCreateFragment fragment;

	public AvatarResultListener(GreatManCreateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onButtonClick(ButtonDialog dialog, Bundle result, int roleId) {
		if (result.containsKey("result_avatar")) {
			fragment.avatarComponent = (GreatManEntity.PersonalityComponent) result.getSerializable("result_avatar");
			final String imageId = LocaleHelper.format("%s%s", "great_people/xhdpi/", fragment.avatarComponent.getName());
			final Drawable image = BitmapUtils.loadDrawable(fragment.getActivity(), imageId);
			fragment.greatManImage.setImageDrawable(image);
			int selectedGender = result.getInt("result_gender");
			// Names are cleared only when the gender changes, so picking another avatar of the
			// same gender keeps the typed first and last names.
			if (selectedGender != fragment.genderIndex) {
				fragment.genderIndex = selectedGender;
				fragment.firstNameComponent = null;
				fragment.lastNameComponent = null;
				fragment.firstNameField.setText("");
				fragment.lastNameField.setText("");
			}
		} else {
			// Reached with the empty bundle that AvatarSelectFragment.getResult returns when
			// nothing is selected.
			fragment.greatManImage.setImageResource(R.drawable.img_empty_portrait);
			fragment.genderIndex = 0;
			fragment.avatarComponent = null;
			fragment.firstNameComponent = null;
			fragment.lastNameComponent = null;
			fragment.firstNameField.setText("");
			fragment.lastNameField.setText("");

		}
	}

}
