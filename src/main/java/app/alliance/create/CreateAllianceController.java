/*
 * Starts alliance creation by building the async create-alliance service with a
 * CreateAllianceCallback bound to this controller and its view callback, then calling it with the
 * chosen name.
 */
package app.alliance.create;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.createalliance.CreateAllianceAsyncService;

import app.alliance.home.AllianceHomeController;

public class CreateAllianceController extends AllianceHomeController{

	@Override
	public void createAlliance(String allianceName){
		 AsyncServiceFactory.createAsyncService
		 (CreateAllianceAsyncService.class, new CreateAllianceCallback(this, callback)).  createAlliance(allianceName);
	}
}
