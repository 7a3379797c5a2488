/*
 * Dialog showing one person beside a marriage slot, with two extra buttons: the profile button
 * gets id 0 and the marry button id 1. createPersonDialog puts the person's name as title and the
 * layout id into the arguments, then sets the listener, person and isEmperor fields on the created
 * dialog. onViewInflated reads those fields to fill the two MeldeNorViews, so they must be set
 * before the view is inflated.
 */
package app.meldenor.relatives;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import app.animation.flash.AppUtils;
import app.ui.dialog.ButtonDialog;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.MeldeNorView;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.Person;

public class PersonActionDialog extends ButtonDialog {
    public Person person;
    public boolean isEmperor;

    /**
     * The title and layout travel in the argument bundle; person, isEmperor and the listener are
     * plain fields.
     */
    public static PersonActionDialog createPersonDialog(Person person, boolean isEmperor, ButtonListener buttonListener) {
        Bundle args = new Bundle();
        args.putString("title_txt", person.getName());
        args.putInt("layout_r_id", R.layout.profile_or_marry_dialog);
        PersonActionDialog personActionDialog = AppUtils.createDialogFragment(PersonActionDialog.class, args);
        personActionDialog.listener = buttonListener;
        personActionDialog.person = person;
        personActionDialog.isEmperor = isEmperor;
        return personActionDialog;
    }

    @Override
    public void onViewInflated(View view) {
        // The same negative 5dp crown margin as in the family tree, applied to both views.
        int bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp5) * -1;
        MeldeNorView personView = view.findViewById(R.id.person);
        personView.setInTreeView(true);
        personView.setCrownBottomMargin(bottomMargin);
        personView.setPerson(person, isEmperor);

        MeldeNorView marryView = view.findViewById(R.id.marry);
        marryView.setInTreeView(true);
        // An emperor gets the emperor border and unit crown on the marriage slot; anyone else gets
        // the great-man border and setCrown(-1).
        if (isEmperor) {
        	marryView.setMarriageView(R.drawable.img_emperor_border);
        	ImageView crownView = marryView.findViewById(R.id.crown);
        	crownView.setImageResource(R.drawable.img_unit_crown);
		} else {
			marryView.setCrown(-1);
			marryView.setMarriageView(R.drawable.img_great_man_border);
		}
        
        marryView.setCrownBottomMargin(bottomMargin);
    }
    
    @Override
    public List<Button> getExtraButtons() {
    	List<Button> buttons = new ArrayList<>();
    	Button button = new Button(getContext());
    	button.setText(R.string.great_pl_profile_view_title);
    	// The listener in DescendantsFragment treats index 0 as profile and index 1 as marry,
    	// matching this button order.
    	button.setId(0);
    	buttons.add(button);
    	button = new Button(getContext());
    	button.setText(R.string.great_people_marry);
    	button.setId(1);
    	buttons.add(button);
    	
    	return buttons;
    }
}
