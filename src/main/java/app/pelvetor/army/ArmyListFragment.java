/*
 * Shows the army entries of a PelveTorArmyEntity model as a grid of unit cells, each with a unit
 * background icon and a formatted count, plus a footer with the total count when that total is
 * above zero. setModel casts the incoming model and passes it to updateModel. getItems, bindItem
 * and onItemClick all read model.getArmy(), so one array supplies both the cells and the entry
 * looked up on a tap. The embedded flag chooses between a standalone look with title bar and
 * background and an embedded look with no top bar, no tablet padding and no background.
 */
package app.pelvetor.army;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import java.io.Serializable;

import app.animation.flash.AppUtils;
import app.throne.hall.empty.PelveTorEmptyController;
import app.ui.controller.ViewController;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.LocaleHelper;
import app.ui.list.UnitGridFragment;
import tabs.BaseTabFragment;
import tabs.TabContent;
import tabs.TabHostFragment;
import ui.animation.RecycleAwareDrawable;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.pelvetor.army.PelveTorArmyEntity;
import org.pelrirel.android.v6.mvc.view.barracks.UnitInfoDialog;
import org.pelrirel.android.v6.util.NumberUtils;

public class ArmyListFragment extends UnitGridFragment<Object, PelveTorArmyEntity, PelveTorEmptyController> implements TabContent<PelveTorArmyEntity, PelveTorEmptyController> {
   /**
    * Tab host callback stored by setTabCallback; the enable and disable paths cast it to
    * TabHostFragment, so a TabCallback of any other type throws a ClassCastException there.
    */
   public BaseTabFragment.TabCallback listener;
   /**
    * Read by initUi and shouldShowBackground, so it changes the bar layout only if it is set
    * before initUi runs.
    */
   public boolean embedded;

   @Override
   public void attachView(View rootView) {

      this.initUiOnce(rootView);
   }

   @Override
   public void disableRootView() {

      super.disableRootView();
      // listener stays null until setTabCallback is called. When set, it is cast to TabHostFragment
      // so the host is disabled together with this view.
      if (this.listener != null) {
         ((TabHostFragment)this.listener).disableRootView();
      }

   }

   @Override
   public void enableRootView() {

      super.enableRootView();
      if (this.listener != null) {
         ((TabHostFragment)this.listener).enableRootView();
      }

   }

   @Override
   public void initUi(View rootView) {

      super.initUi(rootView);
      // The tab bar is hidden in both modes; only the title or top bar and the tablet padding
      // depend on embedded.
      this.hideTabBar();
      if (!this.embedded) {
         this.showTitleBar();
      } else {
         this.hideTopBar();
         this.clearTabletPadding();
      }

   }

   @Override
   public void refreshContent() {

      super.refreshContent();
      int totalArmy = this.model.getTotalArmyCount();
      // With a total of zero or less, no footer is set up here, while the grid items were already
      // refreshed by super.refreshContent.
      if (totalArmy > 0) {
         this.setChildLayout(R.layout.simple_footer);
         this.showFooter();
         String formattedTotal = NumberUtils.formatObject(totalArmy);
         // U+202A starts a left-to-right embedding so the number keeps its direction
         String footerText = String.format("%s: \u202a %s", this.getString(R.string.command_center_deployment_total_army), formattedTotal);
         TextView footer = this.baseViewFooter.findViewById(R.id.tv_footer);
         footer.setText(footerText);
      }

   }

   @Override
   public void setupTitle(ViewGroup titleBar) {

      super.setupTitle(titleBar);
      this.hideTitleBar();
   }

   @Override
   public String getEmptyText() {

      return this.getString(R.string.alliance_members_armies_empty);
   }

   @Override
   public Object[] getItems() {

      return this.model.getArmy();
   }

   @Override
   public int getLayoutId() {

      return R.layout.view_base_grid;
   }

   @Override
   public boolean shouldShowBackground() {

      return !this.embedded;
   }

   @Override
   public void bindItem(View convertView, int position, Object item) {

      // getItems returns model.getArmy(), so each item reaching this method is an ArmyItem.
      PelveTorArmyEntity.ArmyItem armyItem = (PelveTorArmyEntity.ArmyItem)item;
      super.bindItem(convertView, position, armyItem);
      TextView selectedCountTxt = convertView.findViewById(R.id.textViewSelectedCount);
      // The shared cell layout has a selected-count label that this grid never shows.
      selectedCountTxt.setVisibility(View.GONE);
      ImageView iconImageView = convertView.findViewById(R.id.imageViewIcon);
      String iconId = armyItem.getType();
      Bitmap b = BitmapUtils.getUnitBackground(this.getActivity(), iconId, false);
      RecycleAwareDrawable drawable = new RecycleAwareDrawable(this.getResources(), b);
      iconImageView.setImageDrawable(drawable);
      // The int count is turned into a string and passed through parseAndFormat, which applies
      // NumberUtils' formatting to that text.
      String count = NumberUtils.parseAndFormat(Integer.toString(armyItem.getCount()));
      TextView countText = convertView.findViewById(R.id.textViewCount);
      countText.setText(count);
   }

   @Override
   public String getTitle() {

      return this.getString(R.string.army);
   }

   @Override
   public boolean canGoBack() {

      return false;
   }

   @Override
   public void onItemClick(AdapterView parent, View view, int position, long id) {
      // The position indexes model.getArmy() directly, the same array getItems hands to the grid,
      // so the tapped cell and the entry match as long as the model has not been replaced since
      // binding.
      PelveTorArmyEntity.ArmyItem item = this.model.getArmy()[position];
      String iconId = item.getType();
      FragmentManager fragmentManager = this.getFragmentManager();
      this.playSoundFx();
      Bundle args = new Bundle();
      // The dialog gets the layout id, the unit icon bitmap as a Parcelable, the name, the
      // description and six stats, each stat turned into text through LocaleHelper with "%s".
      args.putInt("layout_r_id", R.layout.base_info_dialog);
      args.putParcelable("item_icon_red_id", BitmapUtils.getUnitBackground(this.getActivity(), iconId, false));
      args.putString("title_txt", item.getName());
      args.putString("item_desc", item.getDescription());
      args.putString("item_unit_dialog_attack", LocaleHelper.format("%s", item.getAttack()));
      args.putString("item_unit_dialog_hit_points", LocaleHelper.format("%s", item.getHitPoints()));
      args.putString("item_unit_dialog_speed", LocaleHelper.format("%s", item.getSpeed()));
      args.putString("item_unit_dialog_carrying_capacity", LocaleHelper.format("%s", item.getCarryingCapacity()));
      args.putString("item_unit_dialog_pillage_strength", LocaleHelper.format("%s", item.getPillageStrength()));
      args.putString("item_unit_dialog_upkeep", LocaleHelper.format("%s", item.getUpkeep()));
      UnitInfoDialog fragment = AppUtils.createDialogFragmentWithListener(UnitInfoDialog.class, args, null);
      // The close button label is added to the arguments the created dialog already holds and then
      // set back, so it sits alongside the values passed in args.
      Bundle arguments = fragment.getArguments();
      arguments.putInt("negative_btn_txt_id", R.string.close);
      fragment.setArguments(arguments);
      fragment.show(fragmentManager, "unit_info_dialog");
   }

   @Override
   public void setModel(Serializable model, Bundle params) {

      PelveTorArmyEntity armyEntity = (PelveTorArmyEntity)model;
      // params are stored before updateModel so they are already in place when the model update
      // runs.
      this.params = params;
      this.updateModel(armyEntity);
   }

   @Override
   public void setTabCallback(BaseTabFragment.TabCallback listener) {

      this.listener = listener;
   }

   /**
    * Nothing is prepared when this tab is switched to.
    */
   @Override
   public void onPrepareTab(Bundle arguments, TabContent<? extends Serializable, ? extends ViewController> target) {
   }
}
