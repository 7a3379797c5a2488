/*
 * Sets up the diamond-priced gradual festival tab and sends its list actions to the festivals
 * service. Reloads and expired row countdowns both call loadBigGradual(2), and single-start and
 * start-all go to the big-gradual service methods. Every row gets a visible subscription checkbox,
 * and its tag carries the province id, bonus and price that SubscribeClickListener reads to build
 * the confirmation message.
 */
package app.festivals;

import android.view.View;
import android.widget.CheckBox;

import net.drasato.pocketkingdom.R;

import l.a.a.a.r.a.festivals.FestivalsController;

import org.pelrirel.android.v6.mvc.entity.festivals.FestivalsEntity;

public class BigGradualFragment extends FestivalFragment {
    @Override
    public void initUi(View view) {
        this.title = getStringRes(R.string.big_gradual_festival);
        // currencyIcon and instantMode are assigned before super.initUi runs the shared setup,
        // because refreshContent and row binding read them.
        this.currencyIcon = R.drawable.img_res_diamonds;
        this.instantMode = false;
        super.initUi(view);
    }

    @Override
    public void onExpired(Object item) {
        FestivalsEntity.ProvincesItem province = (FestivalsEntity.ProvincesItem) item;
        // The reload runs only while the fragment is attached and shown, so a countdown that ends
        // in a hidden tab sends no request.
        if (isAdded() && isVisible()) {
            FestivalsController controller = (FestivalsController) this.controller;
            controller.getFestivalsService().loadBigGradual(2);
        }
    }

    @Override
    public void startSingle(int provinceId, int szParam) {
        FestivalsController controller = (FestivalsController) this.controller;
        // szParam is the item amount for item-paid rows and 0 for gold or diamond rows, as
        // FestivalClickListener chooses it.
        controller.getFestivalsService().startBigGradualSingle(provinceId, szParam);
    }

    @Override
    public void bindItemView(View itemView, int position, FestivalsEntity.ProvincesItem item) {
        // The shared row layout is bound first, and the checkbox is then set up on top of it.
        super.bindItemView(itemView, position, item);
        CheckBox subscribedCheckBox = (CheckBox) itemView.findViewById(R.id.subscribed);
        subscribedCheckBox.setVisibility(View.VISIBLE);
        subscribedCheckBox.setChecked(item.isSubscribed());
        // The tag copies the row's values at bind time, so the click handler needs no list
        // position or model lookup.
        ItemTag tag = new ItemTag(null);
        tag.id = item.getId();
        tag.bonus = item.getBonusHappiness();
        tag.price = item.getPrice();
        subscribedCheckBox.setTag(tag);
        subscribedCheckBox.setOnClickListener(new SubscribeClickListener(this));
    }

    @Override
    public void reloadData() {
        FestivalsController controller = (FestivalsController) this.controller;
        controller.getFestivalsService().loadBigGradual(2);
    }

    @Override
    public void startAll() {
        // The adapter is rebuilt before the request, which stops the old countdown adapter.
        reloadAdapter();
        FestivalsController controller = (FestivalsController) this.controller;
        controller.getFestivalsService().startAllBigGradual();
    }

    /**
     * Holds the values for one checkbox; SubscribeClickListener reads all three fields on each
     * tap.
     */
    public class ItemTag {
        public int bonus;
        public int id;
        public int price;

        public ItemTag(SubscribeClickListener listener) {
        }
    }
}
