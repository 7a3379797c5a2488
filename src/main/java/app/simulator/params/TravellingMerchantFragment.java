/*
 * Screen showing the travelling merchant's offer: a welcome text, an info button, the item list
 * and a countdown. initUi creates the adapter and wires the views. refreshContent copies the
 * model's items into the adapter, builds one ParametersModel per item, stores the description and
 * restarts the countdown. Row callbacks arrive through ItemActionListener: openParameterDialog
 * edits a row's selection in a dialog, and buyItem checks the diamond balance before sending the
 * purchase through the async service.
 */
package app.simulator.params;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.List;

import app.commandcenter.simulator2.SetParameterValueDialog;
import app.game.alliance.AllianceEntity;
import app.game.alliance.TravellingMerchantCallback;
import app.ui.list.AbstractView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.ParametersModel;
import org.pelrirel.android.v6.mvcfork.entity.travellingMerchant.TravellingMerchantEntity;
import org.pelrirel.android.v6.mvcfork.service.travellingMerchant.TravellingMerchantService;

public final class TravellingMerchantFragment extends AbstractView<TravellingMerchantEntity, AllianceEntity> implements ItemActionListener {
    /**
     * Set in initUi; before that it is null, so refreshContent skips the list and
     * openParameterDialog passes a null model.
     */
    public MerchantItemAdapter adapter;
    /**
     * Empty until the first refresh; the info dialog shows whatever this holds when tapped.
     */
    public String description = "";
    /**
     * Holds the one running countdown, so it can be cancelled before a restart and when the view
     * is destroyed.
     */
    public CountDownTimer timer;

    @Override
    public final boolean canGoBack() {
        return false;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.view_travelling_merchant;
    }

    @Override
    public final String getTitle() {
        return getString(R.string.title_travelling_merchant);
    }

    /**
     * Each view lookup tolerates a null root or a missing child by skipping that step. The adapter
     * is created regardless, so later refreshes have somewhere to put items.
     */
    @Override
    public final void initUi(View view) {
        ImageButton imageButton = null;
        TextView textView;
        if (view == null) {
            textView = null;
        } else {
            textView = (TextView) view.findViewById(R.id.tm_welcome_text);
        }
        if (textView != null) {
            textView.setText(getStringRes(R.string.travelling_merchant_welcome_msg));
        }
        RecyclerView recyclerView = view == null ? null : (RecyclerView) view.findViewById(R.id.recycler);
        MerchantItemAdapter merchantItemAdapter = new MerchantItemAdapter(this);
        this.adapter = merchantItemAdapter;
        if (recyclerView != null) {
            // Orientation 1 is LinearLayoutManager.VERTICAL, and the layout is not reversed.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(merchantItemAdapter);
        }
        if (view != null) {
            imageButton = (ImageButton) view.findViewById(net.drasato.pocketkingdom.R.id.info);
        }
        if (imageButton != null) {
            imageButton.setOnClickListener(new InfoClickListener(this));
        }
    }

    @Override
    public final void onDestroyView() {
        // Cancelling here stops ticks from writing to a view that is being torn down.
        CountDownTimer countDownTimer = this.timer;
        if (!(countDownTimer == null || countDownTimer == null)) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public final void refreshContent() {
        boolean hasItems;
        // The old countdown is stopped before a new one replaces it, so only one timer updates the
        // label.
        CountDownTimer countDownTimer = this.timer;
        if (!(countDownTimer == null || countDownTimer == null)) {
            countDownTimer.cancel();
        }
        MerchantItemAdapter merchantItemAdapter = this.adapter;
        if (merchantItemAdapter != null) {
            ImperialItem[] itemsArray = this.model.getItems();
            List list = null;
            if (itemsArray == null) {
                hasItems = false;
            } else {
                hasItems = true;
            }
            if (hasItems) {
                list = kotlin.collections.ArraysKt.toList(itemsArray);
            }
            // When the model has no items array, the adapter keeps its previous items and
            // parameters unchanged.
            if (list != null) {
                merchantItemAdapter.items = list;
                // parameters is rebuilt in the same order as items, so entry i always belongs to
                // row i.
                merchantItemAdapter.parameters.clear();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    ParametersModel parametersModel = new ParametersModel();
                    parametersModel.setMaxValue(((ImperialItem) next).getAvailableCount());
                    // The minimum is 1 when any stock exists and 0 when sold out, and the
                    // selection starts at the minimum. For example, a count of 5 gives the range
                    // 1..5 with 1 selected, and a count of 0 gives 0..0 with 0 selected.
                    parametersModel.setMinValue(((ImperialItem) next).getAvailableCount() == 0 ? 0 : 1);
                    parametersModel.setSelectedValue(parametersModel.getMinValue());
                    parametersModel.setName(((ImperialItem) next).getName());
                    merchantItemAdapter.parameters.add(parametersModel);
                }
                merchantItemAdapter.notifyDataSetChanged();
            }
        }
        this.description = this.model.getDescription();
        // The model's time left is multiplied by 1000 into the timer's milliseconds; for example,
        // 3600 becomes 3600000.
        long millisLeft = this.model.getTimeLeft() * 1000;
        // The countdown starts even when there is no adapter; its onFinish closes this view.
        this.timer = new MerchantCountdownTimer(this, millisLeft).start();
    }

    @Override
    public final void openParameterDialog(ImperialItem imperialItem, int i) {
        ParametersModel parametersModel;
        MerchantItemAdapter merchantItemAdapter = this.adapter;
        if (merchantItemAdapter == null) {
            parametersModel = null;
        } else {
            // get(i) needs an entry for the position; the model is both passed to createInstance
            // and assigned to the dialog below.
            parametersModel = merchantItemAdapter.parameters.get(i);
        }
        String image = imperialItem == null ? null : imperialItem.getImage();
        SetParameterValueDialog createInstance = SetParameterValueDialog.createInstance(parametersModel);
        createInstance.model = parametersModel;
        createInstance.imageUrl = image;
        // The listener receives this fragment and the row position, tying the dialog's result to
        // that row.
        createInstance.listener = new ParamResultListener(this, i);
        createInstance.show(getChildFragmentManager(), "set_parameter_value_dialog");
    }

    /**
     * Does nothing for a null item. The total is the unit cost times the count, computed in int;
     * for example, 25 per unit times 4 gives 100, which is compared with the available diamonds.
     * If that is enough, the purchase is sent; otherwise the not-enough-diamonds dialog is shown
     * with the balance and the cost.
     */
    @Override
    public final void buyItem(ImperialItem imperialItem, int i) {
        if (imperialItem != null) {
            long diamonds = this.model.getAvailableDiamonds();
            int diamondsCost = imperialItem.getDiamondsCost() * i;
            if (diamonds >= ((long) diamondsCost)) {
                AllianceEntity allianceEntity = this.controller;
                int type = imperialItem.getType();
                int itemQuantity = imperialItem.getItemQuantity();
                String group = imperialItem.getGroup();
                // The result goes to a TravellingMerchantCallback wrapping the controller's
                // callback; this method updates neither the balance nor the list itself.
                AsyncServiceFactory.createAsyncService(TravellingMerchantService.class, new TravellingMerchantCallback(allianceEntity.callback)).buyTravellingMerchantItem(type, itemQuantity, i, group);
                return;
            }
            showNotEnoughDiamondsDialog(diamonds, diamondsCost);
        }
    }
}
