package app.profile.badges;

import android.os.Bundle;
import android.view.View;

import app.ui.controller.BaseController;
import app.ui.helpers.ViewUtils;

import org.pelrirel.android.v6.mvc.service.UpdateAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public class SaveDescriptionClickListener implements View.OnClickListener {

    public final MilitaryProfileTab owner;

    public SaveDescriptionClickListener(MilitaryProfileTab owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The text is read at click time.
        String description = owner.mDescription.getText().toString();
        BaseController controller = owner.controller;
        Bundle params = owner.params;
        AsyncServiceFactory.createAsyncService(ProfileAsyncService.class,
                new UpdateAsyncServiceCallback(controller.callback, owner, params))
                .updateDescription(description);
        // Editing ends right after the request is sent, without waiting for the reply, which
        // goes to this tab's onResult (the description shown, the tabs keeping their model).
        ViewUtils.setEditTextEnabled(owner.mDescription, false);
        v.setOnClickListener(owner.new EditDescriptionClickListener());

    }
}
