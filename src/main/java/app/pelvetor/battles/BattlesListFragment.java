/*
 * Shows a paged, scroll-loaded list of battle reports under a header with current and maximum
 * attack counts for a camp row and an NPC row. The battles list accumulates pages: refreshContent
 * adds the model's battles, and onResult adds each later page and pushes the whole list into the
 * adapter. loadPage asks PelveTorBattlesAsyncService for a page through the RalleNexController.
 * Tapping a row asks RalleNexResultAsyncService for that battle's report. hasMore holds the
 * entity's last-page flag and isAllLoaded returns it unchanged, so true marks the list as fully
 * loaded.
 */
package app.pelvetor.battles;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import app.ui.adapter.FactoryListAdapter;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ViewUtils;
import app.ui.list.AbstractView;
import app.ui.list.BaseScrollListFragment;
import app.throne.hall.rallenex.RalleNexCallback;
import app.throne.hall.rallenex.RalleNexController;
import app.throne.hall.rallenex.PelveTorForwardCallback;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.pelvetor.battles.PelveTorBattlesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.rallenex.RalleNexResultAsyncService;
import org.pelrirel.android.v6.mvc.service.pelvetor.battles.PelveTorBattlesAsyncService;

public class BattlesListFragment extends BaseScrollListFragment implements HoldingsController.HoldingListener {
   /**
    * Grows with each page and is not cleared anywhere in this class; loadItems and the adapter
    * both receive arrays copied from it.
    */
   public List<PelveTorBattlesEntity.BattlesItem> battles = new ArrayList<>();
   public boolean hasMore;
   public TextView attacks;
   public TextView barbariansLimit;
   public View barbariansRow;
   public View npcRow;
   public TextView npcAttacks;
   public TextView npcLimit;

   @Override
   public <E extends Serializable, C extends ViewController> void onResult(Object status, Bundle params) {
      if (status == null) {
         return;
      }
      detachLoader();
      // Any non-null result must be a BaseEntity or this cast throws; its message is handled even
      // when the result is not a battles page.
      BaseEntity baseEntity = (BaseEntity) status;
      handleEntityMessage(baseEntity);
      // A blocking message stops here, leaving the list and the last-page flag unchanged.
      if (AbstractView.hasBlockingMessage(baseEntity)) {
         return;
      }
      if (status instanceof PelveTorBattlesEntity) {
         PelveTorBattlesEntity battlesEntity = (PelveTorBattlesEntity) status;
         this.hasMore = battlesEntity.getIsLastPage();
         PelveTorBattlesEntity.BattlesItem[] pageBattles = battlesEntity.getBattles();
         if (pageBattles != null) {
            // A page with a null battles array adds nothing, but the flag is still updated and the
            // adapter still refreshed.
            this.battles.addAll(Arrays.asList(pageBattles));
         }
         this.reloadItems();
         FactoryListAdapter<PelveTorBattlesEntity.BattlesItem> listAdapter = this.adapter;
         List<PelveTorBattlesEntity.BattlesItem> battlesList = this.battles;
         // The adapter gets a new array of the whole accumulated list rather than just this page:
         // after a first page of 20 and a second page of 7 it holds 27 items.
         listAdapter.items = battlesList.toArray(new PelveTorBattlesEntity.BattlesItem[battlesList.size()]);
         listAdapter.notifyDataSetChanged();
      }
   }

   @Override
   public void initUi(View rootView) {
      // The scroll-load flag and the controller's update listener are both set before
      // super.initUi, so they are in place while the base setup runs.
      this.scrollLoadEnabled = true;
      ((RalleNexController) this.controller).setUpdateListener(this);
      super.initUi(rootView);
      // The header row views are looked up after the base setup; refreshContent later shows or
      // hides them.
      this.barbariansRow = rootView.findViewById(R.id.barbarians_row);
      this.attacks = rootView.findViewById(R.id.barbarians_attacks);
      this.barbariansLimit = rootView.findViewById(R.id.barbarians_limit);
      // Tapping each header icon shows a toast with that row's string resource.
      ViewUtils.attachToastOnClick(R.string.nomad_camp, rootView.findViewById(R.id.barbarians_icon));
      this.npcRow = rootView.findViewById(R.id.npc_row);
      this.npcAttacks = rootView.findViewById(R.id.npc_attacks);
      this.npcLimit = rootView.findViewById(R.id.npc_limit);
      ViewUtils.attachToastOnClick(R.string.indipendent_city, rootView.findViewById(R.id.npc_icon));
   }

   @Override
   public void refreshContent() {
      // The model's battles are appended before super.refreshContent, so they are already in the
      // list when the base refresh runs.
      this.hasMore = ((PelveTorBattlesEntity) this.model).getIsLastPage();
      PelveTorBattlesEntity.BattlesItem[] battles = ((PelveTorBattlesEntity) this.model).getBattles();
      if (battles != null) {
         this.battles.addAll(Arrays.asList(battles));
      }
      super.refreshContent();
      PelveTorBattlesEntity.AttacksInfo campAttacks = ((PelveTorBattlesEntity) this.model).getCampAttacks();
      PelveTorBattlesEntity.AttacksInfo npcAttacks = ((PelveTorBattlesEntity) this.model).getNpcAttacks();
      // With no attack info at all the whole header is hidden; otherwise each row is shown or
      // hidden on its own, so a model with only camp data shows just the camp row.
      if (campAttacks == null && npcAttacks == null) {
         this.hideHeader();
      } else {
         if (campAttacks == null) {
            this.barbariansRow.setVisibility(View.GONE);
         } else {
            this.barbariansRow.setVisibility(View.VISIBLE);
            // Counts are formatted with "%d" through LocaleHelper; a camp entry with current 3 and
            // max 5 shows 3 and 5.
            this.attacks.setText(LocaleHelper.format("%d", campAttacks.getCurrent()));
            this.barbariansLimit.setText(LocaleHelper.format("%d", campAttacks.getMax()));
         }
         if (npcAttacks == null) {
            this.npcRow.setVisibility(View.GONE);
         } else {
            this.npcRow.setVisibility(View.VISIBLE);
            this.npcAttacks.setText(LocaleHelper.format("%d", npcAttacks.getCurrent()));
            this.npcLimit.setText(LocaleHelper.format("%d", npcAttacks.getMax()));
         }
      }
   }

   @Override
   public void onItemSelected(View view, int position, Object item) {
      PelveTorBattlesEntity.BattlesItem battlesItem = (PelveTorBattlesEntity.BattlesItem) item;
      RalleNexController controller = (RalleNexController) this.controller;
      int reportId = battlesItem.getReportId();
      // The controller is checked before the request is built, so a missing controller throws a
      // NullPointerException here rather than inside the service call.
      Objects.requireNonNull(controller);
      Bundle arg = new Bundle();
      arg.putInt("military_report_id", reportId);
      // The report id is used twice: in the bundle under "military_report_id" for the callback,
      // and as the argument to loadRalleNexResult.
      AsyncServiceFactory.createAsyncService(RalleNexResultAsyncService.class, new RalleNexCallback(controller, controller.callback, arg)).loadRalleNexResult(reportId);
   }

   @Override
   public Object[] loadItems() {
      List<PelveTorBattlesEntity.BattlesItem> battles = this.battles;
      return battles.toArray(new PelveTorBattlesEntity.BattlesItem[battles.size()]);
   }

   @Override
   public int getCurrentPage() {
      // The page number reported here stays 1 no matter how many pages have been loaded.
      return 1;
   }

   @Override
   public int getHeaderLayoutId() {
      return R.layout.max_attacks_info_header;
   }

   @Override
   public String getTitle() {
      return this.getStringRes(R.string.battles);
   }

   @Override
   public boolean canGoBack() {
      return false;
   }

   @Override
   public int getPageSize() {
      return 20;
   }

   @Override
   public void bindItemView(View convertView, int position, Object item) {
      PelveTorBattlesEntity.BattlesItem battlesItem = (PelveTorBattlesEntity.BattlesItem) item;
      TextView attacksText = convertView.findViewById(R.id.attack_text);
      // In every branch the winner's name is green and the loser's red; the colour ints from
      // getColor are inserted into the font tags as decimal numbers.
      String attackString;
      // Right-to-left locales write the names in reverse order
      if (battlesItem.getIsAttackerWinner()) {
         if (LocaleHelper.isRtl) {
            attackString = "<font color=" + this.getResources().getColor(R.color.TextColorRed) + ">" + battlesItem.getDefender() + "</font> " + this.getString(R.string.attacks) + " <font color=" + this.getResources().getColor(R.color.TextColorGreen) + ">" + battlesItem.getAttacker() + "</font>";
         } else {
            attackString = "<font color=" + this.getResources().getColor(R.color.TextColorGreen) + ">" + battlesItem.getAttacker() + "</font> " + this.getString(R.string.attacks) + " <font color=" + this.getResources().getColor(R.color.TextColorRed) + ">" + battlesItem.getDefender() + "</font>";
         }
      } else {
         if (LocaleHelper.isRtl) {
            attackString = "<font color=" + this.getResources().getColor(R.color.TextColorGreen) + ">" + battlesItem.getDefender() + "</font> " + this.getString(R.string.attacks) + " <font color=" + this.getResources().getColor(R.color.TextColorRed) + ">" + battlesItem.getAttacker() + "</font>";
         } else {
            attackString = "<font color=" + this.getResources().getColor(R.color.TextColorRed) + ">" + battlesItem.getAttacker() + "</font> " + this.getString(R.string.attacks) + " <font color=" + this.getResources().getColor(R.color.TextColorGreen) + ">" + battlesItem.getDefender() + "</font>";
         }
      }
      // Html.fromHtml turns the font tags into coloured text spans.
      attacksText.setText(Html.fromHtml(attackString));
      TextView date = convertView.findViewById(R.id.date);
      date.setText(battlesItem.getDate());
   }

   @Override
   public int getItemLayoutId(int position) {
      return R.layout.battles_item;
   }

   @Override
   public boolean isAllLoaded() {
      return this.hasMore;
   }

   @Override
   public void loadPage(int page) {
      Class asyncService = PelveTorBattlesAsyncService.class;
      // The controller's own callback is wrapped in a PelveTorForwardCallback for the page
      // request.
      RalleNexController controller = (RalleNexController) this.controller;
      ((PelveTorBattlesAsyncService) AsyncServiceFactory.createAsyncService(asyncService, new PelveTorForwardCallback(controller, controller.callback))).load(page);
   }
}
