/*
 * Handles clicks on the settings screen for the fragment it is built with. The info button, once
 * the fragment has a model, opens an end-of-era dialog showing the model's message and registers
 * an EndOfEraDialogListener, so dismissing the dialog returns control to the fragment. The
 * incognito button starts an asynchronous incognito load whose SettingsCallback is built from the
 * fragment's controller and that controller's callback. Any other view id is ignored.
 */
package app.ui.settings;

import android.view.View;

import app.animation.flash.AppUtils;
import app.settings2.PushSettingsModule;
import app.settings2.SettingsCallback;
import app.ui.dialog.ButtonDialog;
import app.ui.list.AbstractView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.settings.SettingsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.settings.SettingsAsyncService;

public class ClickHandler extends AbstractView<SettingsEntity, PushSettingsModule>.ViewClickListener {
    public final SettingsFragment fragment;

    public ClickHandler(SettingsFragment fragment) {
        // ViewClickListener is an inner class of AbstractView, so the qualified super call binds
        // the given fragment as its enclosing instance before the field is stored.
        fragment.super();
        this.fragment = fragment;
    }

    @Override // app.ui.list.AbstractView.ViewClickListener
    public void handleClick(View v) {
        SettingsFragment settingsFragment = this.fragment;
        switch (v.getId()) {
            case R.id.ibInfo:
                if (settingsFragment.model != null) {
                    ButtonDialog dialog = AppUtils.showInfoDialog(settingsFragment.getStringRes(R.string.settings_end_of_era), settingsFragment.model.getEndOfEraMessage(), null);
                    dialog.dismissListeners.add(new EndOfEraDialogListener(settingsFragment));
                    dialog.show(settingsFragment.getFragmentManager(), "END_OF_ERA");
                    return;
                }
                return;
            case R.id.settings_incognito_btn:
                SettingsCallback settingsCallback = new SettingsCallback(settingsFragment.controller, settingsFragment.controller.callback);
                SettingsAsyncService settingsAsyncService = AsyncServiceFactory.createAsyncService(SettingsAsyncService.class, settingsCallback);
                settingsAsyncService.loadIncognito();
                return;
            default:
                return;
        }
    }
}
