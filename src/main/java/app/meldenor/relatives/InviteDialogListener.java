/*
 * Button listener for the ranking-player dialog opened in DescendantsFragment.onResult. Only
 * button index 2 acts: it reads "userId" from the dialog's result bundle, sends an invite for that
 * user through ProfileAsyncService with a callback bound to the fragment's controller, and then
 * dismisses the dialog. Any other index leaves the dialog open.
 */
package app.meldenor.relatives;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;
import l.a.a.a.r.a.i0.familytree.MarriageForwardingCallback;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public class InviteDialogListener implements ButtonDialog.ButtonListener {
    public final DescendantsFragment fragment;

    public InviteDialogListener(DescendantsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle result, int index) {
        if(index == 2){
            int userId = result.getInt("userId");
            AsyncServiceFactory.createAsyncService(ProfileAsyncService.class,
                    new MarriageForwardingCallback(fragment.controller,
                            fragment.controller.callback)).invite(userId);
            dialog.dismiss();
        }
    }
}
