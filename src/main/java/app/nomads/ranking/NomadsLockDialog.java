/*
 * Shows a non-cancellable dialog with a lock message and two actions: refresh reloads the current
 * village, and realms loads a ZendaZo screen built from the supported views. Each result reaches
 * onResult, which dismisses the dialog only when no message of type 99 is present. The busy field
 * blocks clicks while a request runs. Every dismissal and destroy path calls clearController
 * first, so a late service result finds no controller. dismissLockIfReady lets the village screen
 * close a dialog shown under the tag "NomadsLockDialog" once the village reports no invasion.
 */
package app.nomads.ranking;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.animation.flash.AppUtils;
import app.ui.dialog.ButtonDialog;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.list.AbstractView;
import app.village.ui.VillageFragment;
import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.activity.MainGameActivity;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.Message;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.zendaZo.ZendaZoAsyncService;
import org.pelrirel.android.v6.mvc.service.village.VillageAsyncService;

/**
 * Dialog used for notifying a player that the entire account is locked while he/she participates
 * in Nomads Invasion. It cannot be cancelled by the user.
 */
public class NomadsLockDialog extends ButtonDialog implements HoldingsController.HoldingListener {

    /**
     * May be null, and clearController nulls it; the click handlers read its callback to build
     * service callbacks.
     */
    public LockDialogController controller;

    /**
     * Kept in a field and restored from the arguments in onViewInflated when the dialog is
     * recreated without it.
     */
    public String message;

    /**
     * Set while a request started from this dialog is running.
     */
    public boolean busy;

    public static class LockDialogController extends BaseController {
    }

    /**
     * Returns true as soon as any message has type 99; null or empty arrays give false, e.g. types
     * [1, 99] give true and [1, 2] give false.
     */
    public static boolean hasBlockingMessage(Message[] messages) {
        if (messages == null) {
            return false;
        }

        if (messages.length <= 0) {
            return false;
        }

        for (Message m : messages) {
            if (m.getType() == 99) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dismisses the lock dialog once the village is no longer locked by the invasion.
     *
     * @param villageFragment Village view
     * @param villageEntity   Result data from village fetch
     */
    public static void dismissLockIfReady(VillageFragment villageFragment, VillageEntity villageEntity) {
        // Nothing happens unless AppUtils.flagThree is set, an entity was given and it reports no
        // running invasion.
        boolean isReady = AppUtils.flagThree && villageEntity != null && !villageEntity.isNomadsInvasion();
        if (!isReady) {
            return;
        }

        try {
            //prevent null pointer exception
            FragmentActivity activity = villageFragment.getActivity();
            // A detached village fragment has no activity, so there is nothing to dismiss.
            if (activity == null) {
                return;
            }
            if (hasBlockingMessage(villageEntity.getMessages())) {
                return;
            }
            // The cast assumes MainGameActivity; a ClassCastException or any other failure is
            // caught and only printed.
            MainGameActivity mainGameActivity = (MainGameActivity) activity;
            FragmentManager fragmentManager = mainGameActivity.getSupportFragmentManager();
            // Only a dialog shown under this exact tag is found; instanceof also rejects a null
            // lookup.
            Fragment f = fragmentManager.findFragmentByTag("NomadsLockDialog");
            if (f instanceof NomadsLockDialog) {
                NomadsLockDialog lockDialog = (NomadsLockDialog) f;
                // The controller is cleared first, then the private helper reaches ButtonDialog's
                // dismiss without going through the overridden one.
                lockDialog.clearController();
                lockDialog.superDismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static NomadsLockDialog newInstance(String message) {
        NomadsLockDialog dialog = new NomadsLockDialog();
        // The bundle carries the title, the scrollable layout, the non-cancelable and
        // keep-on-pause options, and the message for recreation.
        Bundle b = BundleFactory.createBundle("title_txt_id", R.string.dialog_title_locked, "layout_r_id_scrollable", R.layout.nomads_lock_dialog);
        b.putBoolean("canceable", false);
        b.putBoolean("dont_dismiss_onpause", true);
        b.putString("nomads_lock_message", message);
        dialog.setArguments(b);
        // setCancelable(false) stops back-press and outside-touch dismissal, matching the
        // "canceable" argument.
        dialog.setCancelable(false);
        // The message is held in a field and also stored in the arguments bundle for recreation.
        dialog.message = message;
        return dialog;
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle methodInfo) {
        // Results that are not BaseEntity never dismiss, but they still clear busy below.
        if (result instanceof BaseEntity) {
            BaseEntity be = (BaseEntity) result;
            Message[] messages = be.getMessages();

            // While a type-99 message remains the dialog stays up, and busy is cleared so the
            // player can try again.
            if (!hasBlockingMessage(messages)) {
                clearController();
                super.dismissAllowingStateLoss();
            }
        }
        // Cleared after every result, so the buttons work again whether or not the dialog was
        // dismissed.
        busy = false;
    }

    @Override
    public void onViewInflated(View root) {
        // Hiding the close button leaves the two request buttons as the only actions.
        ImageButton ib = rootLayout.findViewById(R.id.close_ib);
        if (ib != null) {
            ib.setVisibility(View.GONE);
        }

        applyContentPadding();

        // After recreation the field is null, so the text comes from the "nomads_lock_message"
        // argument.
        if (this.message == null && getArguments() != null) {
            this.message = getArguments().getString("nomads_lock_message");
        }
        TextView message = root.findViewById(net.drasato.pocketkingdom.R.id.message);
        message.setText(this.message);

        IOButton realmsBtn = root.findViewById(R.id.realms_btn);
        realmsBtn.setOnClickListener(this);

        IOButton refreshBtn = root.findViewById(R.id.refresh_btn);
        refreshBtn.setOnClickListener(this);

        // With a controller attached, the village view is opened with null as soon as the content
        // is inflated.
        if (this.controller != null) {
            this.controller.openVillageView(null);
        }
    }

    /**
     * Detaches the controller so that later service results are dropped.
     */
    public final void clearController() {
        if (controller != null) {
            controller.cancelCallback();
            controller = null;
        }
    }

    @Override
    public void dismiss() {
        clearController();
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        clearController();
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored while a request is running.
        if (busy) {
            return;
        }
        soundFx.playSound();
        int id = view.getId();
        switch (id) {
            case R.id.realms_btn:
                busy = true;
                // The map is filled by loadSupportedViews and sent to the ZendaZo service;
                // ZendaZoCallback turns the answer into a screen request.
                HashMap<String, Map<String, String>> supportedViews = new HashMap<>();
                AbstractView.loadSupportedViews(supportedViews);
                AsyncServiceFactory.createAsyncService(ZendaZoAsyncService.class, new ZendaZoCallback(controller, controller.callback)).load(supportedViews);
                break;
            case R.id.refresh_btn:
                busy = true;
                LockDialogController lockController = controller;
                // Fails fast with NullPointerException if the controller was already cleared,
                // before any request is made.
                Objects.requireNonNull(lockController);
                // The callback holds the dialog only weakly, so it does not keep a dismissed
                // dialog in memory; it calls onResult here through this reference.
                WeakReference reference = new WeakReference<>(this);
                AsyncServiceFactory.createAsyncService(VillageAsyncService.class, new VillageLoadCallback(lockController, lockController.callback, reference)).loadCurrentVillage();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        clearController();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen releases the buttons even if a result never arrived.
        busy = false;
    }

    /**
     * Used by the static dismissLockIfReady to call ButtonDialog's dismissAllowingStateLoss; the
     * caller clears the controller first.
     */
    private void superDismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }
}
