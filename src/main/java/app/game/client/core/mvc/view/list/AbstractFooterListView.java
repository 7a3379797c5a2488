package app.game.client.core.mvc.view.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.io.Serializable;

import app.ui.controller.ViewController;
import app.ui.list.BaseListFragment;

import l.a.a.a.r.a.mapCallbacks.HoldingsController;

import net.drasato.pocketkingdom.R;

import tabs.BaseTabFragment;
import tabs.TabContent;

import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * A list screen with a footer below the list. Subclasses give the item layouts, the items and the
 * footer layout; results sent to the controller's update listener arrive in onServiceResult.
 */
public abstract class AbstractFooterListView extends BaseListFragment<Serializable, ViewController, Object>
        implements HoldingsController.HoldingListener, TabContent<Serializable, ViewController> {

    public boolean swipeEnabled = true;
    public boolean refreshable = true;
    public boolean actionsEnabled = true;
    /**
     * The button row of the footer, when the footer layout has one (id footer_views).
     */
    public TwoColumnsLayout footer;
    public View footerView;

    public abstract int getItemLayout(int type);

    public int getItemType(int position) {
        return 0;
    }

    public int getItemTypeCount() {
        return 1;
    }

    public abstract int getFooterLayout();

    public void initFooterView(View view) {
    }

    public abstract Object[] getListItems();

    @Override
    public int getItemLayoutId(int viewType) {
        return getItemLayout(viewType);
    }

    @Override
    public Object[] loadItems() {
        return getListItems();
    }

    @Override
    public int getListItemViewType(int position) {
        return getItemType(position);
    }

    @Override
    public int getListViewTypeCount() {
        return getItemTypeCount();
    }

    /**
     * Builds the list, puts the footer layout into the footer area, registers for the controller's
     * results and then lets the subclass set up its views in initUI.
     */
    @Override
    public void initUi(View parent) {
        super.initUi(parent);
        int footerLayout = getFooterLayout();
        if (footerLayout != 0 && baseViewFooter != null) {
            baseViewFooter.removeAllViews();
            footerView = LayoutInflater.from(parent.getContext()).inflate(footerLayout, baseViewFooter, false);
            baseViewFooter.addView(footerView);
            View buttons = footerView.findViewById(R.id.footer_views);
            if (buttons instanceof TwoColumnsLayout) {
                footer = (TwoColumnsLayout) buttons;
            }
            initFooterView(footerView);
        }
        if (controller != null) {
            controller.setUpdateListener(this);
        }
        initUI(parent);
    }

    public void initUI(View view) {
    }

    @Override
    public void refreshContent() {
        onModelChanged();
    }

    /**
     * The model was replaced; the list shows its items again.
     */
    public void onModelChanged() {
        refreshList();
    }

    public void refreshList() {
        reloadItems();
    }

    public String getStringResource(int resId) {
        return getStringRes(resId);
    }

    public void hideProgress() {
        detachLoader();
    }

    public void stopLoading() {
        detachLoader();
    }

    public void stopRefreshing() {
        setLoading(false);
    }

    public void showMessages(BaseEntity entity) {
        handleEntityMessage(entity);
    }

    /**
     * Closes the dialog this screen showed last (tagged "dialog"), if it is still open.
     */
    public void dismissPrevDialog() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            Fragment dialog = fragmentManager.findFragmentByTag("dialog");
            if (dialog instanceof DialogFragment) {
                ((DialogFragment) dialog).dismissAllowingStateLoss();
            }
        }
    }

    /**
     * The screen went out of sight.
     */
    public void onHidden() {
    }

    /**
     * Prepares a fresh load, with the given arguments when there are any.
     */
    public void reload(Bundle args) {
        if (args != null) {
            applyParams(args);
        }
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle params) {
        onServiceResult(result, params);
    }

    /**
     * A result sent to the controller's update listener; by default its messages are shown.
     */
    public <E extends Serializable, C extends ViewController> void onServiceResult(Object result, Bundle params) {
        detachLoader();
        if (result instanceof BaseEntity) {
            handleEntityMessage((BaseEntity) result);
        }
    }

    @Override
    public void attachView(View view) {
        initUiOnce(view);
    }

    @Override
    public void setModel(Serializable model, Bundle params) {
        this.params = params;
        updateModel(model);
    }

    @Override
    public void setTabCallback(BaseTabFragment.TabCallback listener) {
        // Nothing in the list asks its host for a refresh, so the callback is not kept.
    }

    @Override
    public void onPrepareTab(Bundle params, TabContent<? extends Serializable, ? extends ViewController> targetTab) {
    }
}
