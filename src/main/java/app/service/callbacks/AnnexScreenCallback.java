/*
 * Wraps an annex-dispatch service result in a screen request for the annex dispatcher view, adding
 * the holding ID and map coordinates as arguments. Nothing is sent when no view callback is set.
 */
package app.service.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import ui.map.annex.AnnexDispatcherView;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexScreenDispatcherEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AnnexScreenCallback extends AbstractAsyncServiceCallback {

	public final TertiaryOwnerBase owner;
	public final String holdingId;
	public final int posX;
	public final int posY;

	public AnnexScreenCallback(TertiaryOwnerBase owner, ViewController.Callback callback, String holdingId, int posX, int posY) {
		super(callback);
		this.owner = owner;
		this.holdingId = holdingId;
		this.posX = posX;
		this.posY = posY;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			Bundle args = new Bundle();
			args.putString("holdingId", holdingId);
			args.putInt("x", posX);
			args.putInt("y", posY);
			// The cast accepts null, but a non-null result of another type throws
			// ClassCastException here.
			ScreenRequest request = new ScreenRequest<>(AnnexDispatcherView.class, (AnnexScreenDispatcherEntity) result, args);
			callback.onResult(request);
		}
	}
}
