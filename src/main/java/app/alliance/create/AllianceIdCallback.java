/*
 * Async callback that hands a service result to the create-alliance controller's update listener,
 * with the alliance id it was built with attached as an argument.
 */
package app.alliance.create;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceIdCallback extends AbstractAsyncServiceCallback
{

	public AllianceIdCallback(CreateAllianceController controller, ViewController.Callback callback, int allianceId)
	{
		super(callback);
		this.controller = controller;
		this.allianceId = allianceId;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result)
	{
		Bundle args = new Bundle();
		// The id comes from construction, not from the result, so each callback instance always
		// reports the same id.
		args.putInt("allianceId", allianceId);
		controller.updateListener.onResult(result, args);
	}

	private final CreateAllianceController controller;
	private final int allianceId;
}
