/*
 * Lets the player donate diamonds to a chosen national team. initUi binds the text views, the team
 * picker and the slider. setupFooter adds a donate button with id 17, whose clicks come back to
 * onClick. refreshContent fills the picker from the model's teams and caps the slider at the
 * available diamonds. onClick maps the picker's selected index back into nationalTeams and sends
 * that team id and the slider value to the donation service.
 */
package app.premium.diamonds.donate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import premium.diamonds.donate.callback.DiamondsDonateCallback;
import premium.diamonds.donate.callback.DonateCallbackGroup;
import app.ui.list.AbstractView;
import app.ui.helpers.LocaleHelper;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.PickerView;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.premium.diamonds.donate.DiamondsDonateEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.premium.diamonds.donate.DiamondsDonationAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class DonateFragment
  extends AbstractView<DiamondsDonateEntity, DonateCallbackGroup>
  implements View.OnClickListener
{
  public Button donateButton;
  public CustomSlider diamondsSlider;
  public TextView diamondsCountView;
  public TextView firstPartView;
  /**
   * Kept from the last refresh so that a picker index can be turned into a team id; its order
   * matches the names given to the picker.
   */
  public DiamondsDonateEntity.NationalTeamsItem[] nationalTeams;
  public PickerView nationalTeamPicker;
  public TextView secondPartView;
  
  @Override
  public boolean canGoBack()
  {
    return false;
  }
  
  @Override
  public int getLayoutId()
  {
    return R.layout.view_premium_diamonds_donate;
  }
  
  @Override
  public String getTitle()
  {
    return getStringRes(R.string.premium_diamonds_donate_title);
  }
  
  @Override
  public void initUi(View paramView)
  {
    firstPartView = ((TextView)paramView.findViewById(R.id.first_part_txt));
    secondPartView = ((TextView)paramView.findViewById(R.id.second_part_txt));
    String secondPartText = getStringRes(R.string.premium_diamonds_donate_info_second_part);
    secondPartView.setText(secondPartText);
    ((TextView)paramView.findViewById(R.id.number_picker_label)).setText(getStringRes(R.string.premium_diamonds_donate_national_team_lbl));
    nationalTeamPicker = ((PickerView)paramView.findViewById(R.id.number_picker));
    ((TextView)paramView.findViewById(R.id.slider_label)).setText(getStringRes(R.string.premium_diamonds_donate_diamonds_to_donate_lbl));
    diamondsSlider = ((CustomSlider)paramView.findViewById(R.id.slider));
    // The count text is looked up inside the slider view, not in the fragment layout.
    diamondsCountView = ((TextView)diamondsSlider.findViewById(R.id.diamonds_count));
  }
  
  @Override
  public void onClick(View paramView)
  {
    playSoundFx();
    // 17 is the id that setupFooter gives the donate button; any other click only plays the sound.
    if (paramView.getId() == 17)
    {
      int teamIndex = nationalTeamPicker.getSelectedValueIndex();
      // Relies on refreshContent having run, since nationalTeams is assigned only there.
      int teamId = nationalTeams[teamIndex].getId();
      int amount = diamondsSlider.getValue();
      Class localClass = DiamondsDonationAsyncService.class;
      DonateCallbackGroup localDonateCallbackGroup = controller;
      ((DiamondsDonationAsyncService)AsyncServiceFactory.createAsyncService(localClass, new DiamondsDonateCallback(localDonateCallbackGroup, localDonateCallbackGroup.callback))).donate(teamId, amount);
    }
  }
  
  @Override
  public void refreshContent()
  {
    String availableText = NumberUtils.formatObject(model.getAvailableDiamonds());
    String firstPartText = LocaleHelper.format(getStringRes(R.string.premium_diamonds_donate_info_first_part), availableText);
    firstPartView.setText(firstPartText);
    nationalTeams = model.getNationalTeams();
    // Names are copied in array order, so picker index j refers to nationalTeams[j]; an empty team
    // array gives an empty picker.
    String[] teamNames = new String[nationalTeams.length];
    int j = 0;
    while (j < nationalTeams.length)
    {
      teamNames[j] = nationalTeams[j].getName();
      j++;
    }
    nationalTeamPicker.setItems(teamNames);
    int availableDiamonds = model.getAvailableDiamonds();
    // The slider is capped at the whole balance and reset to zero on each refresh; for example,
    // 120 available caps it at 120.
    diamondsSlider.setMaxValue(availableDiamonds);
    diamondsSlider.setValue(0);
    String diamondsCountText = NumberUtils.formatObject(availableDiamonds);
    // The label shows the available total, not the slider's current value.
    diamondsCountView.setText(diamondsCountText);
  }
  
  @Override
  public void setupFooter(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup)
  {
    super.setupFooter(paramLayoutInflater, paramViewGroup);
    FragmentActivity localActivity = getActivity();
    donateButton = new IOButton(localActivity);
    donateButton.setId(17);
    donateButton.setText(getStringRes(R.string.premium_diamonds_donate_button));
    donateButton.setOnClickListener(this);
    // The button is the only view in a TwoColumnsLayout, which is added to the footer before the
    // footer is made visible.
    ArrayList localArrayList = new ArrayList(1);
    localArrayList.add(donateButton);
    TwoColumnsLayout localTwoColumnsLayout = new TwoColumnsLayout(localActivity, null);
    localTwoColumnsLayout.setViews(localArrayList);
    baseViewFooter.addView(localTwoColumnsLayout);
    baseViewFooter.setVisibility(View.VISIBLE);
    super.setupFooter(paramLayoutInflater, paramViewGroup);
  }
}
