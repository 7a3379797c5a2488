/*
 * Screen controller for ViberFriendsFragment that loads data for the chosen position through
 * ViberAsyncService. Position 0 loads friends and position 1 loads the invite list; each request
 * uses argument 0 and a ServiceCallback built with that position.
 */
package callbacks;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.viber.ViberAsyncService;

import app.ui.controller.ScreenController;
import app.viber.invite.ViberFriendsFragment;

public class FriendsLoader extends ScreenController<ViberFriendsFragment> {

    public FriendsLoader() {
        super(ViberFriendsFragment.class);
    }

    @Override
    public void updateView(int itemPosition){
        switch(itemPosition){
            case 0:
                AsyncServiceFactory.createAsyncService(ViberAsyncService.class, new ServiceCallback(0)).loadFriends(0);
                break;
            case 1:
                AsyncServiceFactory.createAsyncService(ViberAsyncService.class, new ServiceCallback(1)).loadInviteList(0);
                break;
            // Any other position starts no request.
            default:
                break;
        }
    }
}
