/*
 * Shows the create-alliance tab, with a name field limited by NameInputFilter, a create button
 * wired to CreateAllianceClickListener, and a gold price line. initUi makes this fragment the
 * controller's update listener and binds the views. refreshContent fills the price from the model,
 * so it relies on initUi having set priceText. The create result comes back through onResult: on
 * success the view closes and the alliance members list is loaded; otherwise the entity's message
 * is shown.
 */
package app.alliance.create2;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.Serializable;

import app.alliance.create.CreateAllianceController;
import app.alliance.home.MembersCallback;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController.HoldingListener;
import tabs.BaseTabFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.createalliance.CreateAllianceEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;
import org.pelrirel.android.v6.mvcfork.entity.alliance.createalliance.CreateJoinAllianceEntity;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * View for "Create Alliance" view. Part of the tab-view for joining an alliance or
 * creating a new one
 * 
 */
public class CreateAllianceFragment extends BaseTabFragment<CreateJoinAllianceEntity, CreateAllianceController>
    implements HoldingListener {
    
    /**
     * Set in initUi and read by CreateAllianceClickListener on each tap, so it must be bound
     * before the button can be pressed.
     */
    public EditText nameEdit;
    public TextView priceText;
    
    @Override
    public int getLayoutId() {
        return R.layout.view_create_alliance_fork;
    }

    @Override
    public void initUi(View root) {
        controller.updateListener = this;
        
        Button createButton = (Button) root.findViewById(R.id.create_alliance_button);
        createButton.setOnClickListener(new CreateAllianceClickListener(this));
        
        nameEdit = (EditText) root.findViewById(R.id.create_alliance_name);
        // setFilters replaces any filters already on the field with only the name filter. That
        // filter drops a whole typed or pasted chunk if it holds any character other than a
        // letter, digit or underscore.
        nameEdit.setFilters(new InputFilter[] { new NameInputFilter(this) });
        
        priceText = (TextView) root.findViewById(R.id.price);
        
        // Keeps the soft keyboard shown for this tab; JoinAllianceFragment sets it to hidden for
        // its own tab.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void refreshContent() {
        int price = model.getGoldPrice();
        // A price of zero or less hides the line instead of showing a cost. A price of 1500 shows
        // the market price label followed by NumberUtils.formatCompact(1500).
        if (price > 0) {
            String text = String.format("%s: %s", getString(R.string.market_price), NumberUtils.formatCompact(price));
            priceText.setText(text);
            priceText.setVisibility(View.VISIBLE);
        } else {
            priceText.setVisibility(View.GONE);
        }
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle outState) {
        // Only create results are handled here; null and every other result type are dropped
        // without effect.
        if (result == null || !(result instanceof CreateAllianceEntity)) {
            return;
        }
        // callback basically notifies us of successful entry being created
        if (((CreateAllianceEntity) result).getSuccess()) {
            // After a successful create, the view is closed and a members request follows. Its
            // MembersCallback goes to the same controller and callback.
            closeCurrentView();
            MembersCallback callback = new MembersCallback(controller, controller.callback);
            AllianceMembersAsyncService service = AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class, callback);
            service.loadMembers();
        } else {
            // A failed create shows the entity's message instead of closing the view.
            handleEntityMessage((BaseEntity) result);
        }
    }
    
    @Override
    public boolean canGoBack() {
        return false;
    }
    
    @Override
    public void applyParams(Bundle params) {
        // After the base handling, applying params ends the screen: the hosting activity is
        // finished and then the controller's callback is cancelled.
        super.applyParams(params);
        getActivity().finish();
        controller.cancelCallback();
    }
}
