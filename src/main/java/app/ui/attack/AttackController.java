/*
 * Drives the attack screens on top of the governor controller, reading every attack parameter from
 * Android bundles under fixed string keys. Each action builds an asynchronous service through the
 * factory with a callback that either wraps the result in a request for the attack fragment or
 * hands it, with the bundle, to the inherited update listener. State save and restore both rewrite
 * the given extras and then reload through the same attack service. Sending a vassal attack first
 * checks the bundle, then may track a one-time event on success.
 */
package app.ui.attack;

import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import app.animation.flash.AppUtils;
import app.attack.ui.AttackFragment;
import app.meldenor.governor.GeneralGovernorController;
import l.a.a.a.r.c.shop.ShopPagerFragment;
import app.ui.controller.ScreenRequest;

import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.entity.wizzo.EventEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackAsyncService;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;
import org.pelrirel.android.v6.mvc.view.commandcenter.attack.AttackerArmy;

public class AttackController extends GeneralGovernorController {

	@Override
	public void openHotOffersShop() {
		// The hot offers result goes to a view callback bound to the shop pager fragment rather
		// than the attack screen.
		final AsyncServiceCallbackForView cb = new AsyncServiceCallbackForView(callback, ShopPagerFragment.class);
		AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class, cb).loadHotOffers();
	}

    /**
     * Because && binds tighter than ||, this returns true when any of the first four keys is
     * absent, or when both type keys are absent; a bundle with all four plus only attack_type
     * counts as complete. The bundle must not be null.
     */
    public static boolean isAttackArgsMissing(Bundle arguments) {
        return !arguments.containsKey("attack_general_id") || !arguments.containsKey("attack_target_id") ||
			!arguments.containsKey("selected_formation_id") || !arguments.containsKey("selected_attacking_army") ||
			!arguments.containsKey("attack_type") && !arguments.containsKey("attack_holding_type");
    }

    /**
     * The cast is unchecked; a missing key yields null rather than an exception.
     */
    public static ArrayList<AttackerArmy> getSelectedAttackingArmy(Bundle args) {
    	return (ArrayList<AttackerArmy>)args.getSerializable("selected_attacking_army");
	}

	@Override
	public void loadPersonProfile(int senderId, boolean isNews, boolean isCC, boolean isAttack) {
        // The flag is written before delegating, so anything the base class reads from arguments
        // already sees it.
        arguments.putBoolean("from_attack_step_2", true);
        super.loadPersonProfile(senderId, isNews, isCC, isAttack);
    }

    @Override
    public void restoreState(Bundle extras) {
        // Restore and save both clear the step-two flag and set reset_attack on the caller's
        // bundle itself, so the caller sees these changes too.
        extras.remove("from_attack_step_2");
        extras.putBoolean("reset_attack", true);
        // The reloaded result comes back through createAttackService and opens the attack fragment
        // with these altered extras.
        createAttackService(extras).loadPrevious("prev");
    }

    @Override
    public void saveState(Bundle extras) {
        extras.putBoolean("reset_attack", true);
		extras.remove("from_attack_step_2");
		createAttackService(extras).loadNext();
    }

    /**
     * The returned service opens the attack fragment for whatever load method the caller invokes
     * next, always using this bundle as the screen's arguments.
     */
    public AttackAsyncService createAttackService(final Bundle args) {

		return AsyncServiceFactory.createAsyncService(AttackAsyncService.class, new AbstractAsyncServiceCallback(callback) {
			@Override
			public <E extends Serializable> void onServiceResult(E result) {

				if (callback != null) {
					ScreenRequest request = new ScreenRequest(AttackFragment.class,(AttackEntity)result, args);
					callback.onResult(request);
				}
			}
		});
	}

	public boolean sendVassalAttack(final Bundle args) {

		// Returning true only means the request was sent; its outcome arrives later through the
		// update listener.
		if(!isAttackArgsMissing(args)) {
			String targetId = args.getString("attack_target_id");
			// Bundle.getInt gives 0 for an absent key, so a bundle that passed the check with only
			// attack_type sends holding type 0.
			int holdingType = args.getInt("attack_holding_type");
			int attackType = args.getInt("attack_type");
			int generalId = args.getInt("attack_general_id");
			int formationId = args.getInt("selected_formation_id");
			// Imperial items are optional: an absent key gives null, which is passed through
			// unchanged.
			HashMap imperialItems = (HashMap) args.getSerializable("bundle_key_imperial_items");
			ArrayList<AttackerArmy> army = (ArrayList<AttackerArmy>) args.getSerializable("selected_attacking_army");

			// The army is the one required value that is also checked for null, not just for key
			// presence.
			if(army == null) {
				return false;
			}

			AbstractAsyncServiceCallback serviceCall = new AbstractAsyncServiceCallback(callback) {
				@Override
				public <E extends Serializable> void onServiceResult(E result) {

					// The instanceof test also rejects null, so a null result skips tracking but
					// still reaches the listener.
					if(result != null && result instanceof BaseEntity) {
						BaseEntity entity = (BaseEntity) result;
						// Tracking runs only if the store constants match, events are loaded,
						// holding type is 9, the entity has no error, the first message is absent
						// or not type 3, a DAILY_RAID event is pending, and a dialog is showing.
						if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.KINGDOMS)
								&& AppUtils.eventsByName != null
								&& holdingType == 9 && !entity.hasError() && (entity.getMessages() == null || entity.getMessages().length == 0 || entity.getMessages()[0] == null || entity.getMessages()[0].getType() != 3) && AppUtils.eventsByName.containsKey("DAILY_RAID") && AppUtils.dialogShowing) {
							// Removing the event means the containsKey check fails on later
							// attacks, so it is tracked at most once until it is put back.
							EventEntity.Event event = AppUtils.eventsByName.remove("DAILY_RAID");
							if (event != null) {
								AppUtils.trackAction("DAILY_RAID");
								ArrayList<EventEntity.Event> events = new ArrayList<>();
								events.add(event);
								AppUtils.sendTrackedEvents(events);
							}
						}
					}

					// The listener is called for every result, successful or not, with the
					// original bundle.
					updateListener.onResult(result, args);
				}
			};

			AsyncServiceFactory.createAsyncService(AttackAsyncService.class, serviceCall).turnIntoVassal(targetId, holdingType, attackType, generalId, formationId, army, imperialItems);

			return true;
		}

		return false;
	}

	/**
	 * A missing general id yields 0 from getInt.
	 */
	public void loadGeneralAttack(final Bundle args) {
		int generalId = args.getInt("attack_general_id");
		int bossType = 0;
		int type = 0;
		// Boss type and holding type are read only when the boss key exists, so both stay 0
		// otherwise.
		if (args.containsKey("attack_boss_type")) {
			bossType = args.getInt("attack_boss_type", 0);
			type = args.getInt("attack_holding_type", 0);
		}

		// The local name shadows the inherited field, hence super.callback here and this.callback
		// inside the anonymous class.
		AbstractAsyncServiceCallback callback = new AbstractAsyncServiceCallback(super.callback) {
			@Override
			public <E extends Serializable> void onServiceResult(E result) {

				if (this.callback != null) {
					ScreenRequest request = new ScreenRequest(AttackFragment.class,(AttackEntity)result, args);
					this.callback.onResult(request);
				}
			}
		};
		AttackAsyncService s = AsyncServiceFactory.createAsyncService(AttackAsyncService.class, callback);
		// A boss type of 0, whether absent or stored as 0, loads a plain general; any other value,
		// e.g. 2 with holding type 5, calls the boss variant.
		if (bossType == 0) {
			s.loadNewGeneral(generalId);
			return;
		}
		s.loadNewGeneralWithBoss(generalId, bossType, type);

	}

}
