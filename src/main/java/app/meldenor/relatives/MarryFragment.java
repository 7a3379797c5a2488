/*
 * Marriage screen: one great person on top and a list of candidates below, each with a "choose"
 * action supplied by MeldeNorSetsFragment. applyParams asks MarryAsyncService for the marry data
 * of personId, and refreshContent fills the top view and remembers that person's id and name.
 * Choosing a candidate either shows a confirmation dialog or calls controller.marry at once. When
 * params hold "from_bloodlines", the confirmation text and the confirmed marriage put the shown
 * person first; otherwise the candidate comes first.
 */
package app.meldenor.relatives;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.model.named.NamedItem;
import app.ui.dialog.ButtonDialog;
import app.ui.settings.OtherSettingsFragment;
import l.a.a.a.r.a.i0.familytree.MarryController;
import l.a.a.a.r.a.i0.familytree.MarryResultCallback;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.MeldeNorView;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.MarryEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.meldenor.familytree.MarryAsyncService;

public class MarryFragment extends MeldeNorSetsFragment<MarryEntity, MarryController> {
    public MeldeNorView venueView;
    public TextView emptyView;
    public int personId;
    public String personName;

    @Override
    public void onDialogNegative(ButtonDialog dialog) {
        Bundle result = dialog.getResult();
        // "personId" is the candidate id that onActionClick stored in the params given to the
        // confirmation dialog.
        int otherId = result.getInt("personId");
        if (params != null && params.containsKey("from_bloodlines")) {
            controller.marry(personId, otherId, result);
        } else {
            controller.marry(otherId, personId, result);
        }
    }

    @Override
    public void initUi(View view) {
        venueView = view.findViewById(R.id.person_to_marry);
        venueView.setOnGreatPersonClickController(controller);
        columnLayout = view.findViewById(R.id.candidates);
        emptyView = view.findViewById(R.id.empty_marry_view);

        setupTouchHandling(R.id.scrollview_marry);
    }

    @Override
    public void refreshContent() {
        MarryEntity.GreatPerson greatPerson = model.getGreatPerson();
        if (params != null && params.getBoolean("isEmperor", false)) {
            venueView.setPerson(greatPerson, true);
        } else {
            venueView.setPerson(greatPerson, false);
        }
        // Kept for onActionClick and the dialog callbacks, which have no access to the model
        // entity.
        personId = greatPerson.getId();
        personName = greatPerson.getName();
        emptyView.setVisibility(View.GONE);
        super.refreshContent();
    }

    @Override
    public String getActionText() {
        return getStringRes(R.string.great_people_choose);
    }

    @Override
    public void onActionClick(View v, NamedItem item) {
        if (params == null){
            params = new Bundle();
        }
        // Stored under the key that onDialogNegative reads back from the dialog's result.
        params.putInt("personId", item.getId());
        params.putString("fromMarry", "yes");

        if (OtherSettingsFragment.isConfirmationsEnabled()) {
            String questionText;
            // The name order here matches the id order used in onDialogNegative.
            if (params != null && params.containsKey("from_bloodlines")) {
                questionText = String.format(getStringRes(R.string.great_people_confirm_marry), personName, item.getName());
            } else {
                questionText = String.format(getStringRes(R.string.great_people_confirm_marry), item.getName(), personName);
            }
            showConfirmationDialog(questionText, params);
        } else {
            controller.marry(personId, item.getId(), params);
        }
    }

    @Override
    public void showEmptyState() {
        super.showEmptyState();
        // The superclass handles the empty list first; this adds the marry-specific empty message.
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.great_people_marry_title);
    }

    @Override
    public void applyParams(Bundle params) {
        super.applyParams(params);
        AsyncServiceFactory.createAsyncService(MarryAsyncService.class,
                new MarryResultCallback(controller,
                        controller.callback, this.params))
                .openMarry(personId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.great_people_marry;
    }

    @Override
    public void onDialogPositive(ButtonDialog dialog) {
        dialog.dismiss();
        enableRootView();
    }
}
