/*
 * Handles the buttons of the person-action dialog for a family-tree member. The dialog is always
 * dismissed first. Button 1 starts a marriage request for the person, and button 0 opens the
 * person's profile through the fragment's controller.
 */
package app.meldenor.relatives;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;
import l.a.a.a.r.a.i0.familytree.MarriageArgumentsCallback;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.Person;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.meldenor.familytree.MarryAsyncService;

public class BloodlinesMarryDialogListener implements ButtonDialog.ButtonListener {

    public final Person person;
    public final boolean isEmperor;
    public final FamilyTreeFragment fragment;

    public BloodlinesMarryDialogListener(FamilyTreeFragment fragment, Person person, boolean isEmperor) {
        this.fragment = fragment;
        this.person = person;
        this.isEmperor = isEmperor;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle params, int buttonResId) {
        dialog.dismissAllowingStateLoss();
        switch (buttonResId) {
            case 1:
                // A null person, or one who is on a mission, gets the error dialog instead of a
                // request.
                if (person != null && !(person.isOnMission())) {
                    // The fragment's params are created on demand, because the same Bundle is
                    // handed to MarriageArgumentsCallback and carries these two flags along with
                    // the request.
                    if (fragment.params == null) {
                        fragment.params = new Bundle();
                    }
                    fragment.params.putString("from_bloodlines", "yes");
                    boolean isEmperorValue = isEmperor;
                    fragment.params.putBoolean("isEmperor", isEmperorValue);
                    int personId = person.getId();
                    AsyncServiceFactory.createAsyncService(MarryAsyncService.class,
                            new MarriageArgumentsCallback(fragment.controller, fragment.controller.callback, fragment.params)).openMarry(personId);
                } else {
                    fragment.showErrorDialogCallback(fragment.getStringRes(R.string.marry_person_on_mission_error), null);
                }
                break;
            case 0:
                fragment.controller.loadPersonProfile(person.getId(), false, person.isDead(), person.canMarry());
                break;
        }
    }
}
