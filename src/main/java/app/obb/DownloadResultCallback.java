/*
 * Finishes a DownloadTask once its dialog result arrives. Both outcomes first put the task's view
 * config on the listener's view and apply it. On success the view's controller is then refreshed
 * with the view's supported views; on failure an error dialog is shown whose dismissal goes to a
 * ControllerDismissListener. The task's listener must be an AbstractView.RealmDownloadListener for
 * the casts to work.
 */
package app.obb;

import app.ui.controller.BaseController;
import app.ui.list.AbstractView;
import app.ui.list.ControllerDismissListener;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.activity.base.BaseActivity;
import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;

public class DownloadResultCallback implements BaseActivity.FragmentCallback {
    public final DownloadTask task;

    public DownloadResultCallback(DownloadTask downloadTask) {
        this.task = downloadTask;
    }

    public void onResult(int resultCode) {
        // success stays true unless doInBackground cleared it. Files renamed before a failure keep
        // their entries in viewConfig, which is why the config is applied on both paths.
        if (this.task.success) {
            AbstractView.RealmDownloadListener callback = (AbstractView.RealmDownloadListener) this.task.listener;
            ZendaZoEntity.ViewConfig viewConfig = this.task.viewConfig;
            AbstractView view = callback.view;
            view.viewConfig = viewConfig;
            view.applyViewConfig();
            ((BaseController) view.controller).updateZendaZo(view.supportedViews);
            return;
        }
        AbstractView.RealmDownloadListener realmListener = (AbstractView.RealmDownloadListener) this.task.listener;
        ZendaZoEntity.ViewConfig config = this.task.viewConfig;
        AbstractView targetView = realmListener.view;
        targetView.viewConfig = config;
        targetView.applyViewConfig();
        targetView.showErrorDialogWithCallback(targetView.getStringRes(R.string.confirm_download_error), new ControllerDismissListener(realmListener));
    }
}
