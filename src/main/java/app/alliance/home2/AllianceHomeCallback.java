/*
 * Callback for an alliance action started from the ranking dialog. A successful result starts a
 * new alliance load, and that load's result goes to the screen's view callback for the alliance
 * home screen. A failure shows the first server message as a negative toast in the dialog's
 * activity. The dialog listener is optional.
 */
package app.alliance.home2;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;

import app.ui.controller.ViewController;
import app.ui.toast.ToastUtils;
import ranking.alliance.RankingAllianceDialog;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.AllianceHomeAsyncService;

public class AllianceHomeCallback extends AbstractAsyncServiceCallback
{

    public AllianceHomeCallback(AllianceHomeScreen helpController, ViewController.Callback callback, RankingAllianceDialog.AllianceActionCallback listener) {
        super(callback);
        this.controller = helpController;
        this.listener = listener;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {

            RequestResultEntity resultEntity = (RequestResultEntity) result;
            if (resultEntity.getSuccess()) {
                // The target view is the fully qualified alliance.home.ui.AllianceHomeScreen, not
                // the AllianceHomeScreen class in this package.
                AsyncServiceFactory.createAsyncService(AllianceHomeAsyncService.class,
                        new AsyncServiceCallbackForView(controller.callback, alliance.home.ui.AllianceHomeScreen.class)).loadAlliance();
            }else{
                if(listener != null) {
                    // The listener must be a RankingAllianceDialog.DialogCallback to reach its
                    // dialog, or the cast throws.
                    FragmentActivity activity = ((RankingAllianceDialog.DialogCallback) listener).dialog.getActivity();
                    // The toast needs a live activity and at least one message, and only the first
                    // message is shown.
                    if (activity != null && resultEntity.hasMessages()) {
                        ToastUtils.showIconToast(activity, resultEntity.getMessages()[0].getText(), R.drawable.img_system_messages_negative, Toast.LENGTH_SHORT);
                    }
                }
            }
        }
    }

    private final AllianceHomeScreen controller;
    private final RankingAllianceDialog.AllianceActionCallback listener;
}
