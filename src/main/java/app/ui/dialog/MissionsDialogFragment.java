/*
 * Hosts the missions screen as a child MissionsFragment inside a loading dialog. onCreateView
 * reuses or adds that child and registers this dialog for refreshes, and for global layouts when a
 * layout callback is set. It also limits the dialog to 60% of the screen height, wires the touch
 * and close listeners and picks the starting tab. The mission entity is kept in controller and
 * pushed to the child by setEntity and again on each resume, while onRefresh reloads it through a
 * missions async service tied to the presenter.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import net.drasato.pocketkingdom.R;

import app.callbacks.ContainerController;
import app.callbacks.DelegateCallback;
import app.ui.helpers.ScreenUtils;
import app.ui.list.AbstractView;
import app.ui.controller.ViewController;
import app.util.BundleFactory;
import app.village.ui.MissionsFragment;

import org.pelrirel.android.v6.custom.view.SizeLimitedRelativeLayout;
import org.pelrirel.android.v6.mvc.entity.missions.MissionsAbstractEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.missions.MissionsAsyncService;

public class MissionsDialogFragment<E extends MissionsAbstractEntity, C extends ContainerController>
        extends BaseLoadingDialog<E, C>
        implements MissionsFragment.RefreshListener {

    // Interface for receiving missions view
    public interface MissionsResultCallback {
        /**
         * Receives the missions fragment on each global layout pass while a MissionsLayoutListener
         * is registered.
         */
        void onViewReady(AbstractView<? extends Serializable, ? extends ViewController> view);
    }

    public MissionsFragment missionsView;
    /**
     * Read only in onCreateView, so it must be set before the view is created for a layout
     * listener to be registered.
     */
    public MissionsResultCallback layoutListener;
    /**
     * The child fragment holds this listener only through a weak reference, so this field keeps it
     * reachable; without the field it could be collected and stop firing.
     */
    private MissionsLayoutListener missionsLayoutListener;
    @Override
    public void onRefresh() {
        // A refresh that arrives after the dialog is detached is dropped.
        if (!isAdded()) { return;}
        // The presenter must be a ContainerController, and the load result goes back to its
        // callback through DelegateCallback.
        ContainerController containerController = (ContainerController) presenter;
        MissionsAsyncService asyncService =
                AsyncServiceFactory.createAsyncService(MissionsAsyncService.class, new
                        DelegateCallback(containerController, containerController.callback));
        asyncService.load();
    }
    @Override
    public Bundle createArguments() {
        // The only argument is the "no_frame" flag set to true.
        return BundleFactory.createBundle("no_frame", true);
    }

    public void setEntity(E mEntity) {
        // Before onCreateView only the field is set, and onResume pushes the entity to the child
        // later.
        controller = mEntity;
        if (missionsView != null) {
            missionsView.updateModel(mEntity);
        }
    }
    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // A missions fragment restored under the tag is reused, so a second one is not added.
        missionsView = (MissionsFragment) getChildFragmentManager().findFragmentByTag("missions_view_tag");
        if (missionsView == null) {
            missionsView = new MissionsFragment();
        }
        missionsView.refreshListeners.add(this);
        // Close button clicks are routed to MissionsCloseListener.
        listener = new MissionsCloseListener(this);

        if (layoutListener != null) {
            missionsLayoutListener = new MissionsLayoutListener(this);
            missionsView.globalLayoutListeners.add(new WeakReference<>(missionsLayoutListener));
        }

        View rootView = inflater.inflate(R.layout.dialog_missions, container);

        //Set size of dialog w.r.t. to screen size
        SizeLimitedRelativeLayout dialogLayout = (SizeLimitedRelativeLayout) rootView;
        // Example: on a screen 2000 px tall the dialog grows to at most 1200 px.
        dialogLayout.setMaxHeightPx((int) (ScreenUtils.getScreenHeight(getActivity()) * 0.6f));
        dialogLayout.requestLayout();
        // A touch that reaches the root dismisses the dialog. Touches inside the tabs frame are
        // consumed by ConsumeTouchListener first.
        rootView.setOnTouchListener(new MissionsRootTouchListener(this));
        //Consume click on main dialog frame
        View.OnTouchListener consumeEventsListener = new ConsumeTouchListener(this);
        rootView.findViewById(R.id.tabs_missions_layout).setOnTouchListener(consumeEventsListener);

        ImageView tutorialButton = (ImageView) rootView.findViewById(R.id.missions_close);
        tutorialButton.setOnClickListener(this);
        FragmentManager childFragmentManager = getChildFragmentManager();
        if (!missionsView.isAdded()) {
            childFragmentManager
                    .beginTransaction()
                    .add(R.id.missionsContent, missionsView, "missions_view_tag")
                    .commit();
        }
        // Open correct tab for display
        Bundle args = getArguments();
        // The tab is stored statically on MissionsFragment, so it applies to the next display. Tab
        // 2 is chosen when the arguments ask for the alliance tab, or when there are no mission
        // items but there are rewards. Tab 1 is chosen otherwise, including when there is no
        // entity at all.
        if ((args != null) && (args.containsKey("open_alliance_tab"))) {
            MissionsFragment.selectedTab = 2;
        } else {
            if (controller == null || controller.getMissions() == null || controller.getMissions().getItems() == null) {
                if (controller != null && controller.getMissions() != null && controller.getMissions().getRewards() != null) {
                    MissionsFragment.selectedTab = 2;
                } else {
                    MissionsFragment.selectedTab = 1;
                }
            } else {
                MissionsFragment.selectedTab = 1;
            }
        }
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.windowAnimations = net.drasato.pocketkingdom.R.style.DialogAnimationsMain;
            // On tablets the dialog is pinned to the left edge, centred vertically and shifted
            // right by the offset dimension.
            if(ScreenUtils.isTablet(getActivity())) {
                window.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                WindowManager.LayoutParams windowParams = window.getAttributes();
                windowParams.x = getResources().getDimensionPixelOffset(net.drasato.pocketkingdom.R.dimen.main_screen_dialog_offset_left);
                window.setAttributes(windowParams);
            }
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-pushes the entity, so the child shows the latest model given to
        // setEntity.
        missionsView.updateModel((MissionsAbstractEntity) controller);
    }

}
