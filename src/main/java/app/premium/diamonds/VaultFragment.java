/*
 * Displays the diamond vault: the available, bought, earned and timed totals, a message, and one
 * row for each timed diamond group with a live countdown. refreshContent rebuilds those rows from
 * the model and registers each row's time-left view with a CountdownManager, created on first use,
 * keyed by the row index. onCountdownFinished resets the manager and asks the vault service to
 * load again. onDestroyView resets the manager and clears the index-to-view map before the view is
 * torn down.
 */
package app.premium.diamonds;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.countdown.CountdownManager;
import premium.callback.VaultCallback;
import premium.callback.VaultModule;
import app.ui.list.AbstractView;
import app.ui.helpers.TimeFormatter;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.premium.VaultEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.premium.PremiumAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

import app.util.BundleFactory;

public class VaultFragment
  extends AbstractView<VaultEntity, VaultModule>
  implements CountdownManager.CountdownListener
{
  /**
   * Created for the first timed row and kept across refreshes; it is reset before each rebuild and
   * on teardown.
   */
  public CountdownManager countdownTimer;
  public TextView expiringAmountView;
  public TextView earnedAmountView;
  public TextView messageView;
  public TextView purchasedAmountView;
  /**
   * Maps each row index to that row's time-left view; the same index is the key of the row's
   * countdown entry.
   */
  public SparseArray<TextView> timeLeftViews;
  public LinearLayout timedDiamondsGroup;
  public View timedDivider;
  public TextView totalDiamondsView;
  public TextView totalExpiringView;
  
  @Override
  public boolean canGoBack()
  {
    return false;
  }
  
  @Override
  public void onCountdownFinished(int paramInt)
  {
    // Whichever index finished, one finished countdown triggers a reset and a full vault reload.
    if (countdownTimer != null) {
      countdownTimer.reset();
    }
    VaultModule localVaultModule = controller;
    AsyncServiceFactory.createAsyncService(PremiumAsyncService.class, new VaultCallback(localVaultModule, localVaultModule.callback)).loadVault();
  }
  
  @Override
  public int getLayoutId()
  {
    return R.layout.vault_layout;
  }
  
  @Override
  public String getTitle()
  {
    return getString(R.string.diamonds_vault_title);
  }
  
  @Override
  public void initUi(View paramView)
  {
    totalDiamondsView = ((TextView)paramView.findViewById(R.id.total_diamonds));
    purchasedAmountView = ((TextView)paramView.findViewById(R.id.purchased_amount));
    earnedAmountView = ((TextView)paramView.findViewById(R.id.earned_amount));
    expiringAmountView = ((TextView)paramView.findViewById(R.id.expiring_amount));
    timedDivider = paramView.findViewById(R.id.divider_timed);
    timedDiamondsGroup = ((LinearLayout)paramView.findViewById(R.id.timed_diamonds_group));
    totalExpiringView = ((TextView)paramView.findViewById(R.id.total_expiring));
    messageView = ((TextView)paramView.findViewById(net.drasato.pocketkingdom.R.id.message));
    timeLeftViews = new SparseArray<>();
  }
  
  @Override
  public void onDestroyView()
  {
    if (countdownTimer != null) {
      countdownTimer.reset();
    }
    if (timeLeftViews != null) {
      timeLeftViews.clear();
    }
    super.onDestroyView();
  }
  
  @Override
  public void refreshContent()
  {
    VaultEntity.DiamondsInfo diamondsInfo = model.getDiamonds();
    String availableText = NumberUtils.formatObject(Integer.valueOf(diamondsInfo.getAvailable()));
    totalDiamondsView.setText(availableText);
    String boughtText = NumberUtils.formatObject(Integer.valueOf(diamondsInfo.getBought()));
    purchasedAmountView.setText(boughtText);
    String earnedText = NumberUtils.formatObject(Integer.valueOf(diamondsInfo.getEarned()));
    earnedAmountView.setText(earnedText);
    String timedText = NumberUtils.formatObject(Integer.valueOf(diamondsInfo.getTimed()));
    expiringAmountView.setText(timedText);
    String timedInfo = model.getTimedInfo();
    messageView.setText(timedInfo);
    VaultEntity.TimedDiamond[] timedGroups = model.getTimedGroups();
    // A null or empty array takes the else branch and hides the whole timed section.
    if ((timedGroups != null) && (timedGroups.length > 0))
    {
      // Rows, countdown entries and the view map are all cleared before the rebuild, so row
      // indices restart at zero and match the map keys.
      timedDiamondsGroup.removeAllViews();
      LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService("layout_inflater");
      if (countdownTimer != null) {
        countdownTimer.reset();
      }
      timeLeftViews.clear();
      int totalExpiring = 0;
      int j = 0;
      for (VaultEntity.TimedDiamond timedDiamond : model.getTimedGroups())
      {
        // Sums every group's diamonds; for example, groups of 10 and 25 give 35, which is passed
        // to setTotalExpiring after the loop.
        totalExpiring += timedDiamond.getDiamonds();
        View row = inflater.inflate(R.layout.vault_timed_item, timedDiamondsGroup, false);
        TextView timeLeftView = (TextView)row.findViewById(R.id.time_left);
        timeLeftViews.put(j, timeLeftView);
        if (countdownTimer == null)
        {
          countdownTimer = new CountdownManager(this);
          countdownTimer.useShortFormat = true;
        }
        // Removing any entry under j before adding one keeps a single countdown per row index.
        countdownTimer.removeEntry(j);
        // getTimeLeft is scaled by 1000 into milliseconds, so 90 becomes 90000, which is used both
        // for the initial text and as the countdown start.
        long timeLeftMillis = timedDiamond.getTimeLeft() * 1000;
        timeLeftView.setText(TimeFormatter.formatDuration(timeLeftMillis, true));
        countdownTimer.addEntry(new CountdownManager.Entry2(timeLeftMillis, j, timeLeftView));
        TextView diamondsCountText = (TextView)row.findViewById(R.id.diamonds_count);
        String diamondsText = NumberUtils.formatObject(Integer.valueOf(timedDiamond.getDiamonds()));
        diamondsCountText.setText(diamondsText);
        timedDiamondsGroup.addView(row);
        j++;
      }
      timedDivider.setVisibility(View.VISIBLE);
      timedDiamondsGroup.setVisibility(View.VISIBLE);
      BundleFactory.setTotalExpiring(totalExpiring, totalExpiringView);
      totalExpiringView.setVisibility(View.VISIBLE);
    }
    else
    {
      // View.GONE, so the hidden section takes no space.
      timedDivider.setVisibility(View.GONE);
      timedDiamondsGroup.setVisibility(View.GONE);
      totalExpiringView.setVisibility(View.GONE);
    }
  }
}
