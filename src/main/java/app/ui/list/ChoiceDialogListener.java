/*
 * Acts on a three-button choice dialog. Button 0 starts a download with the stored options, values
 * and id. Button 1 loads the current village. Button 2 also turns off the "show_download_images"
 * preference before loading it. The dialog is dismissed for every button type, including unknown
 * ones.
 */
package app.ui.list;

import android.os.Bundle;

import app.auth.util.SessionUtils;
import app.ui.controller.BaseController;
import app.ui.dialog.ButtonDialog;

public class ChoiceDialogListener implements ButtonDialog.ButtonListener {

    public final String[] options;
    public final long id;
    public final String[] values;
    public final AbstractView fragment;

    public ChoiceDialogListener(AbstractView fragment, String[] options, String[] values, long id) {
        this.options = options;
        this.fragment = fragment;
        this.values = values;
        this.id = id;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle args, int buttonType) {
        switch (buttonType) {
            case 0:
                fragment.startDownload(options, values, id);
                break;
            case 1:
                ((BaseController) fragment.controller).loadCurrentVillage(fragment.params);
                break;
            case 2:
                SessionUtils.putBooleanPref("show_download_images", false);
                ((BaseController) fragment.controller).loadCurrentVillage(fragment.params);
                break;
        }
        dialog.dismiss();
    }
}
