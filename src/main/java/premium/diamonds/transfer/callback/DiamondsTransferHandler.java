/*
 * Controls the diamonds transfer screen. A view update index picks which transfer service request
 * to start, and each request gets its own ServiceCallback built from that same index.
 */
package premium.diamonds.transfer.callback;

import app.ui.controller.ScreenController;
import app.premium.diamonds.transfer.ui.DiamondsTransferFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.premium.diamonds.transfer.DiamondsTransferAsyncService;

public class DiamondsTransferHandler extends ScreenController<DiamondsTransferFragment> {
    public DiamondsTransferHandler() {
        super(DiamondsTransferFragment.class);
    }

    // 0 loads the transfer screen, 1 loads the send screen.
    @Override
    public void updateView(int i) {
        switch (i) {
            case 0:
                // A fresh service and callback are created on each call, so repeated updates start
                // independent requests.
                AsyncServiceFactory.createAsyncService(DiamondsTransferAsyncService.class,
                        new ServiceCallback(i)).loadGet();
                return;
            case 1:
                AsyncServiceFactory.createAsyncService(DiamondsTransferAsyncService.class,
                        new ServiceCallback(i)).loadSend();
                return;
            // Any other index, such as 2 or -1, starts nothing.
            default:
                return;
        }
    }
}
