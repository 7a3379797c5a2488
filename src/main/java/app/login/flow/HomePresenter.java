/*
 * Opens the screens reached from the home area. Most methods start an async service and, when its
 * entity arrives, wrap it in a ScreenRequest that names the fragment to show, then pass that
 * request to the callback. openSelectedTab, openQuestScreen and openRankingHome build their
 * request at once without a service. openAlliance instead gives its result to the update listener,
 * with the alliance id in a bundle. Every service call gets a new service and callback object, so
 * calls share only the inherited callback and listener.
 */
package app.login.flow;

import android.os.Bundle;

import java.io.Serializable;
import java.util.Map;

import app.animation.flash.AppUtils;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import l.a.a.a.r.c.realminfo.RealmInfoFragment;
import client.game.android.core.mvc.view.chat.ChatTabFragment;
import app.zendazo.ZendaZoFragment;
import app.help.ui.HelpHomeFragment;
import app.login.ui.RealmOverFragment;
import app.map.alliance.possessions.AllianceCastlesFragment;
import app.village.ui.MainMenuFragment;
import app.messages.ui.privates.MessagesHomeFragment;
import app.ranking.RankingMenuFragment;
import app.ui.settings.SettingsFragment;
import app.util.BundleFactory;

import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;
import org.pelrirel.android.v6.mvc.entity.help.HelpHomeEntity;
import org.pelrirel.android.v6.mvc.entity.login.EndRealmEntity;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.InfluenceCastlesEntity;
import org.pelrirel.android.v6.mvc.entity.messages.MessagesHomeViewEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingHomeEntity;
import org.pelrirel.android.v6.mvc.entity.settings.SettingsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.calendar.CalendarService;
import org.pelrirel.android.v6.mvc.service.zendaZo.ZendaZoAsyncService;
import org.pelrirel.android.v6.mvc.service.help.HelpAsyncService;
import org.pelrirel.android.v6.mvc.service.login.EndRealmAsyncService;
import org.pelrirel.android.v6.mvc.service.map.alliance.possessions.InfluenceCastlesAsyncService;
import org.pelrirel.android.v6.mvc.service.messages.MessagesHomeAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.mvc.service.settings.SettingsAsyncService;

public class HomePresenter  extends BaseController {

	/**
	 * bundle goes unchanged to ZendaZoFragment; the map is the only load argument.
	 */
	public void loadZendaZo(Bundle bundle, Map<String, Map<String, String>> stringStringMap) {
		// The entity is cast to ZendaZoEntity, so any other result type would throw a
		// ClassCastException here.
		AsyncServiceFactory.createAsyncService(ZendaZoAsyncService.class, new AbstractAsyncServiceCallback(callback) {
			@Override
			public <E extends Serializable> void onServiceResult(E entity) {
				// With a null callback the result is dropped without building a request, as in the
				// other loaders below.
				if (callback != null) {
					ScreenRequest screenRequest = new ScreenRequest(ZendaZoFragment.class, (ZendaZoEntity) entity, bundle);
					callback.onResult(screenRequest);
				}
			}
		}).load(stringStringMap);
	}

	public void loadEndRealm(int realmId) {
		AsyncServiceFactory.createAsyncService(EndRealmAsyncService.class, new AbstractAsyncServiceCallback(callback) {
			@Override
			public <E extends Serializable> void onServiceResult(E entity) {
				if (callback != null) {
					// The realm id only selects what the service loads; the request itself carries
					// no bundle.
					ScreenRequest screenRequest = new ScreenRequest(RealmOverFragment.class, (EndRealmEntity) entity, null);
					callback.onResult(screenRequest);
				}
			}
		}).load(realmId);
	}

	public void loadCalendar() {
		AsyncServiceFactory.createAsyncService(CalendarService.class, new AbstractAsyncServiceCallback(callback) {
			@Override
			public <E extends Serializable> void onServiceResult(E entity) {
				if (callback != null) {
					// Unlike the other loaders the entity is passed uncast, and the service is
					// asked for loadRealmInfo rather than load.
					ScreenRequest screenRequest = new ScreenRequest(RealmInfoFragment.class, entity, null);
					callback.onResult(screenRequest);
				}
			}
		}).loadRealmInfo();
	}

	public void loadSettings() {
		AsyncServiceFactory.createAsyncService(SettingsAsyncService.class, new AbstractAsyncServiceCallback(callback) {
			@Override
			public <E extends Serializable> void onServiceResult(E result) {
				if (callback != null) {
					ScreenRequest screenRequest = new ScreenRequest(SettingsFragment.class, (SettingsEntity) result, null);
					callback.onResult(screenRequest);
				}
			}
		}).load();
	}

	/**
	 * The id is used twice: as the service argument and again in the result bundle under
	 * "allianceId", so the listener can tell which alliance the entity belongs to.
	 */
	public void openAlliance(final int allianceId) {
		AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new AbstractAsyncServiceCallback(callback) {
			@Override
			public <E extends Serializable> void onServiceResult(E entity) {
				Bundle bundle = new Bundle();
				bundle.putInt("allianceId",allianceId);
				// This goes to updateListener rather than callback, so no ScreenRequest is built
				// for this result.
				HomePresenter.this.updateListener.onResult(entity, bundle);
			}
		}).openAlliance(allianceId);
	}

	public void openSelectedTab() {
		int index;
        index = AppUtils.getLastReadChatIndex();
        // An index of 0 yields no bundle at all; for example, a last read index of 3 gives a
        // bundle with arg_selected_tab = 3.
        Bundle bundle = index != 0 ? BundleFactory.createIntBundle("arg_selected_tab", index) : null;
		ScreenRequest screenRequest = new ScreenRequest(ChatTabFragment.class, null, null);
		// The tab bundle travels only with this event, sent before the result; the ScreenRequest
		// itself has neither entity nor arguments.
		callback.onCallbackEvent(screenRequest.viewClassName, bundle);
		callback.onResult(screenRequest);
	}

	public void loadHelp() {
		AsyncServiceFactory.createAsyncService(HelpAsyncService.class, new AbstractAsyncServiceCallback(callback) {
			@Override
			public <E extends Serializable> void onServiceResult(E result) {
				if (callback != null) {
					ScreenRequest screenRequest = new ScreenRequest(HelpHomeFragment.class, (HelpHomeEntity) result, null);
					callback.onResult(screenRequest);
				}
			}
		}).load();
	}

	public void loadMessages() {
		AsyncServiceFactory.createAsyncService(MessagesHomeAsyncService.class, new AbstractAsyncServiceCallback(callback) {
			@Override
			public <E extends Serializable> void onServiceResult(E result) {
				if (callback != null) {
					ScreenRequest screenRequest = new ScreenRequest(MessagesHomeFragment.class, (MessagesHomeViewEntity) result, null);
					callback.onResult(screenRequest);
				}
			}
		}).load();
	}

	public void openQuestScreen() {
		// Here the bundle with from_view = 2 rides on the request, while the event before it
		// carries null, the reverse of openSelectedTab.
		Bundle bundle = BundleFactory.createIntBundle("from_view", 2);
		ScreenRequest screenRequest = new ScreenRequest(MainMenuFragment.class, null, bundle);
		callback.onCallbackEvent(MainMenuFragment.class.getCanonicalName(), null);
		callback.onResult(screenRequest);
	}

	public void openRankingHome() {
		// No service is called; a newly constructed RankingHomeEntity is shown straight away.
		RankingHomeEntity rankingHomeEntity = new RankingHomeEntity();
		ScreenRequest screenRequest = new ScreenRequest(RankingMenuFragment.class, rankingHomeEntity, null);
		callback.onResult(screenRequest);
	}

	/**
	 * The caller's bundle is captured and attached unchanged to the castles request, and the
	 * service load itself takes no arguments.
	 */
	public void loadInfluenceCastles(final Bundle bundle) {
		AsyncServiceFactory.createAsyncService(InfluenceCastlesAsyncService.class, new AbstractAsyncServiceCallback(callback) {
			@Override
			public <E extends Serializable> void onServiceResult(E entity) {
				if (callback != null) {
					ScreenRequest screenRequest = new ScreenRequest(AllianceCastlesFragment.class, (InfluenceCastlesEntity) entity, bundle);
					callback.onResult(screenRequest);
				}
			}
		}).load();
	}
}
