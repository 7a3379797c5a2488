package app.game.client.core.mvc.controller.alliance.treasury.diamonds;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.BaseController;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Result of opening a player from a list: hands the loaded player to the owner's update listener,
 * with the player's id under "userId".
 */
public class OpenPlayerCallback extends AbstractAsyncServiceCallback {
    public final int userId;
    public final BaseController owner;

    public OpenPlayerCallback(BaseController owner, ViewController.Callback callback, int userId) {
        super(callback);
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        owner.updateListener.onResult(entity, bundle);
    }
}
