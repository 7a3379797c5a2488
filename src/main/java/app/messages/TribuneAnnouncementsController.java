/*
 * Carries out the TribuneActions for announcements by creating an async service for each call,
 * with a new anonymous callback built on the inherited view callback. The open action turns its
 * answer into a ScreenRequest for AnnouncementsFragment on that view callback. The other actions
 * pass their answers to the inherited updateListener. Both reload and open load announcements by
 * id and differ only in where the result goes.
 */
package app.messages;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.ui.tribune.AnnouncementsFragment;

import org.pelrirel.android.v6.mvc.entity.messages.tribuneAnnouncements.TribuneAnnouncementsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.messages.tributeAnnouncements.TribuneAnnouncementsService;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

public class TribuneAnnouncementsController extends BaseController implements TribuneActions {

	@Override
	public void sendText(String text) {
		AsyncServiceFactory.createAsyncService(TribuneAnnouncementsService.class, new AbstractAsyncServiceCallback(callback) {
			@Override
			public <E extends Serializable> void onServiceResult(E result) {
				if (callback != null) {
					// The send result reaches updateListener only while the view callback is set,
					// even though the view callback itself is not used here.
					updateListener.onResult(result, null);
				}
			}
		}).sendAnnouncementsText(text);
	}

	@Override
	public void openPlayer(final int userId) {
		AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new AbstractAsyncServiceCallback(callback) {
			@Override
			public <E extends Serializable> void onServiceResult(E result) {
				Bundle bundle = new Bundle();
				// The listener receives the requested userId in the Bundle alongside the ranking
				// result. userId is final so the anonymous class can capture it.
				bundle.putInt("userId", userId);
				updateListener.onResult(result, bundle);
			}
		}).openPlayer(userId);
	}

	@Override
	public void reload(int id) {
		AsyncServiceFactory.createAsyncService(TribuneAnnouncementsService.class, new AbstractAsyncServiceCallback(callback) {
			@Override
			public <E extends Serializable> void onServiceResult(E result) {
				// updateListener is called unchecked here, as in openPlayer and invite, so it must
				// be set before the answer arrives.
				updateListener.onResult(result, null);
			}
		}).loadAnnouncements(id);
	}

	@Override
	public void open(int id) {
		AsyncServiceFactory.createAsyncService(TribuneAnnouncementsService.class, new AbstractAsyncServiceCallback(callback) {
			@Override
			public <E extends Serializable> void onServiceResult(E result) {
				if (callback != null) {
					// The cast requires a TribuneAnnouncementsEntity. Without a callback, the
					// loaded data is discarded.
					ScreenRequest request = new ScreenRequest<>(AnnouncementsFragment.class,
							(TribuneAnnouncementsEntity) result, null);
					callback.onResult(request);
				}
			}
		}).loadAnnouncements(id);
	}

	@Override
	public void invite(int userId) {
		AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new AbstractAsyncServiceCallback(callback) {
			@Override
			public <E extends Serializable> void onServiceResult(E result) {
				// Invites go through the profile service rather than the announcements service,
				// and the answer is forwarded with no Bundle.
				updateListener.onResult(result, null);
			}
		}).invite(userId);
	}
}
