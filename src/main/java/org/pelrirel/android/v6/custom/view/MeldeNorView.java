/*
 * Renders one person slot: a portrait with a rarity border, a red flag and a yellow flag, a blue
 * power flag, a crown, mission and state icons, and a dead filter. The constructor inflates the
 * layout and caches its child views. bind then reads an item's boolean getters and passes them
 * through updateFlags, setFirstFlag and setSecondFlag, then setCrown and the state icon. bind
 * reads general, inTreeView, missionIndicatorAllowed and showFlags, so those setters must run
 * before it. onClick sends personId, alive, active, holdingId and skills to the click controller,
 * or starts an async service.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.helpers.BitmapUtils;
import app.ui.helpers.LocaleHelper;
import app.meldenor.governor.AttackGeneralCallback;
import app.meldenor.governor.GeneralGovernorController;
import app.meldenor.governor.GovernorsResultCallback;
import app.model.leveled.LeveledItem;
import app.model.named.NamedItem;
import app.model.option.FlaggedItem;
import app.model.option.OptionItem;

import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.SelectGeneralInDefenseEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackGeneralAsyncService;
import org.pelrirel.android.v6.mvc.service.meldenor.generalsindefense.GeneralsGovernorsAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class MeldeNorView extends RelativeLayout implements View.OnClickListener {

	public ImageView crown;
	public ImageView personImg;
	public TextView firstFlag;
	public TextView secondFlag;
	public TextView blueFlag;
	public ImageView deadFilter;
	public TextView personNumber;
	public ImageView holdingImg;
	public ImageView personReload;
	public ImageView personStop;
	public GeneralGovernorController clickController;
	/**
	 * Set by bind and passed to every controller call from onClick.
	 */
	public int personId;
	/**
	 * When this is non-empty, a stop click goes through the governors service, which warns that
	 * skill bonuses will be lost, instead of removing the person directly.
	 */
	public String[] skills;
	/**
	 * Not set by bind; callers assign it before a stop click sends it.
	 */
	public int holdingId;
	public boolean general;
	/**
	 * Holds the item's isHidden() value. When it is true, updateFlags hides every flag.
	 */
	public boolean alive;
	/**
	 * bind uses a local variable with this name, so this field changes only through
	 * setIsPendingToCourtPerson. The field is what onClick sends.
	 */
	public boolean pendingToCourtPerson;
	/**
	 * When false, onClick returns before playing a sound or dispatching.
	 */
	public boolean personActive = true;
	public ImageView mission;
	public boolean missionIndicatorAllowed;
	public SoundFxComponent soundFx;

	/**
	 * When false, updateFlags hides both flags and the blue flag.
	 */
	public boolean showFlags = true;
	public boolean inTreeView;
	/**
	 * Set by bind from isUsable(). It gates the flags and the crown and is sent with profile
	 * clicks.
	 */
	public boolean active;
	public ImageView stateIcon;
	public TextView powerText;


	public MeldeNorView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MeldeNorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		LayoutInflater mInflater = LayoutInflater.from(context);
		mInflater.inflate(R.layout.great_people, this, true);

		crown = (ImageView) findViewById(R.id.crown);
		personImg = (ImageView) findViewById(R.id.person_img);
		firstFlag = (TextView) findViewById(R.id.first_flag);
		secondFlag = (TextView) findViewById(R.id.second_flag);
		blueFlag = (TextView) findViewById(R.id.blue_flag);
		deadFilter = (ImageView) findViewById(R.id.dead_filter);
		personNumber = (TextView) findViewById(R.id.person_number);
		holdingImg = (ImageView) findViewById(R.id.holding_img);
		personReload = (ImageView) findViewById(R.id.person_reload);
		personStop = (ImageView) findViewById(R.id.person_stop);
		mission = (ImageView) findViewById(R.id.mission);
		stateIcon = (ImageView) findViewById(R.id.state_icon);
		powerText = (TextView) findViewById(R.id.great_person_power_tv);

		// Played once for each click that passes the enabled and personActive checks.
		soundFx = new SoundFxComponent(context, null);
	}

	/**
	 * For example, "a.png" becomes "great_people/xhdpi/a.png".
	 */
	public static String buildImagePath(String fileName) {
		return String.format("%s%s", "great_people/xhdpi/", fileName);
	}
	/**
	 * A power of zero or less hides the blue flag and the power text. A positive power shows both,
	 * with the number formatted.
	 */
	private void setBlueFlagAndPower(int power) {
		if (power > 0) {
			blueFlag.setTextColor(ContextCompat.getColor(getContext(), R.color.TextColorWhite));
			blueFlag.setBackgroundResource(R.drawable.img_level_great_people_blue_flag);
			blueFlag.setVisibility(View.VISIBLE);
			String formatedPower = LocaleHelper.format("%s", NumberUtils.formatObject(power));
			powerText.setText(formatedPower);
			powerText.setVisibility(View.VISIBLE);
		} else {
			blueFlag.setVisibility(View.GONE);
			powerText.setVisibility(View.GONE);
		}
	}
	private void setBorder(int resource) {
		personImg.setBackgroundResource(resource);
	}
	/**
	 * Places the given drawable behind the placeholder image, while setPersonDrawable uses the
	 * drawable as the image itself.
	 */
	private void setNoPersonDrawable(Drawable bgr) {
		personImg.setBackground(bgr);
		personImg.setImageResource(R.drawable.noperson_placeholder);
	}
	private void setPersonDrawable(Drawable bgr) {
		personImg.setImageDrawable(bgr);
	}
	private void setRedFlagWithLevel(int level) {
		setFirstFlag(R.drawable.img_level_great_people_red_flag, level);
	}
	private void setRedFlagWithPendingItem(int resource) {
		setFirstFlag(resource, 0);
	}
	public void showAddButton() {
		personReload.setImageResource(R.drawable.simulator_add);
		personReload.setVisibility(View.VISIBLE);
	}
	/**
	 * Leaves the mission icon, state icon, dead filter, blue flag and reload button as they were.
	 */
	public void reset() {
		Drawable defaultPortrait = ContextCompat.getDrawable(getContext(),R.drawable.img_empty_portrait);

		// Compares two store constants to choose between showing the empty portrait as the image
		// and showing it as a background with the placeholder.
		if (!ReleaseConfigurations.Store.VIBER.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC)) {
			setPersonDrawable(defaultPortrait);
		} else {
			setNoPersonDrawable(defaultPortrait);
		}

		personStop.setVisibility(View.GONE);
		crown.setVisibility(View.INVISIBLE);
		firstFlag.setVisibility(View.GONE);
		secondFlag.setVisibility(View.GONE);
	}
	/**
	 * The red first flag takes pendingToRemove, then onCooldown, then level (generals only), in
	 * that order. The yellow second flag takes pending, then lock, then level (non-generals only).
	 * The early return leaves the power text untouched.
	 */
	public final void updateFlags(boolean active, boolean pending, boolean lock,
							 boolean pendingToRemove, boolean onCooldown, int level, int power) {
		if (alive || !showFlags || !active) {
			setFirstFlag(-1, 0);
			setSecondFlag(-1, 0, false);
			blueFlag.setVisibility(View.GONE);
			return;
		}

		boolean firstFlagVisible;
		if (pendingToRemove && active) {
			setRedFlagWithPendingItem(R.drawable.img_red_flag_arrow);
			firstFlagVisible = true;
		} else if (onCooldown && active) {
			setRedFlagWithPendingItem(R.drawable.img_red_flag_clock);
			firstFlagVisible = true;
		} else if (level > 0 && active && general) {
			setRedFlagWithLevel(level);
			firstFlagVisible = true;
		} else {
			setRedFlagWithPendingItem(-1);
			firstFlagVisible = false;
		}
		// When the first flag is unused, firstFlagVisible is false and the second flag's content
		// is drawn on the first flag's view. For example, a non-general at level 3 with no other
		// state shows "3" on img_level_great_people in firstFlag, and secondFlag becomes
		// invisible.
		if (pending && active) {
			setSecondFlag(R.drawable.img_yellow_flag_arrow, 0, firstFlagVisible);
		} else if (lock && active) {
			setSecondFlag(R.drawable.img_yellow_flag_clock, 0, firstFlagVisible);
		} else if (level > 0 && active && !general) {
			setSecondFlag(R.drawable.img_level_great_people, level, firstFlagVisible);
		} else {
			setSecondFlag(-1, 0, firstFlagVisible);
		}
		setBlueFlagAndPower(power);
	}
	/**
	 * A number of 0 leaves the previous text in place. A resource of -1 makes the flag INVISIBLE,
	 * so it keeps its layout space.
	 */
	public final void setFirstFlag(int resource, int number) {
		if (number > 0) {
			String formatted = LocaleHelper.format("%d", number);
			firstFlag.setTextColor(ContextCompat.getColor(getContext(),
					R.color.TextColorWhite));
			firstFlag.setText(formatted);
		}
		if (resource == -1) {
			firstFlag.setVisibility(View.INVISIBLE);
		} else {
			firstFlag.setBackgroundResource(resource);
			firstFlag.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * If toggleFlags is false, the content goes onto firstFlag and secondFlag is hidden. Level
	 * text here uses the light-theme colour, while the red flag uses white.
	 */
	public final void setSecondFlag(int resource, int number, boolean toggleFlags) {
		TextView flag = secondFlag;
		if (!toggleFlags) {
			flag = firstFlag;
			secondFlag.setVisibility(View.INVISIBLE);
		}
		if (number > 0) {
			String formatted = LocaleHelper.format("%d", number);
			flag.setTextColor(
					ContextCompat.getColor(getContext(), R.color.TextColorLightTheme));
			flag.setText(formatted);
		}
		if (resource == -1) {
			flag.setVisibility(View.INVISIBLE);
		} else {
			flag.setBackgroundResource(resource);
			flag.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Loads the portrait from the item's title first, then passes a null fileName so bind does not
	 * load an image again.
	 */
	public <C extends GeneralGovernorController> void setPerson(NamedItem namedItem, boolean isSupreme) {
		String fileName = namedItem.getTitle();
		String imagePath = buildImagePath(fileName);
		setPersonImg(imagePath);
		bind(namedItem, isSupreme, null);

	}
	/**
	 * Shows the person's portrait, border, flags, crown and state icon.
	 * @param isSupreme - shows the supreme crown
	 * @param fileName - portrait file name, or null to keep the current image
	 */
	public void bind(FlaggedItem leveledItem, boolean isSupreme, String fileName) {
		personId = leveledItem.getId();
		// alive receives isHidden(), which also sets which flag and state branches run below.
		alive = leveledItem.isHidden();
		boolean supposedInBarracks = false;

		// The folder prefix is added once: here for LeveledItem, or further down for an OptionItem
		// that is not a LeveledItem. Any other FlaggedItem has its fileName used unchanged.
		if (leveledItem instanceof LeveledItem && fileName != null) {
			fileName = buildImagePath(fileName);
		}
		if (leveledItem instanceof OptionItem) {
			OptionItem optionItem = (OptionItem) leveledItem;
			// With no person in the slot, the empty portrait is shown, the stop button is hidden,
			// portrait clicks are removed, and fileName is cleared so no image is loaded.
			if (!optionItem.hasPerson()) {
				Drawable defaultPortrait = ContextCompat
						.getDrawable(getContext(), R.drawable.img_empty_portrait);

				if (!ReleaseConfigurations.Store.VIBER
						.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC)) {
					setPersonDrawable(defaultPortrait);
				} else {
					setNoPersonDrawable(defaultPortrait);
					// This skips setBorder later. Otherwise setBorder would replace the background
					// that setNoPersonDrawable just set.
					supposedInBarracks = true;
				}
				personStop.setVisibility(View.GONE);
				personImg.setOnClickListener(null);
				fileName = null;
			} else if (fileName != null && !(leveledItem instanceof LeveledItem)) {
				fileName = buildImagePath(fileName);
			}
		}
		if (fileName != null) {
			setPersonImg(fileName);
		}

		boolean isAttacking = leveledItem.isOnMission();
		active = leveledItem.isUsable();
		boolean pendingToRemove = leveledItem.isDisabled();
		boolean onCooldown = leveledItem.isLimited();
		boolean pendingToCourtPerson = leveledItem.isVisible();
		boolean locked = leveledItem.isLocked();
		boolean free = leveledItem.isFree();
		leveledItem.isPremium();
		boolean coFather = leveledItem.isRequired();

		// The mission icon appears only when the item is on a mission and
		// setMissionIndicatorAllowed(true) was called.
		if (isAttacking && missionIndicatorAllowed) {
			mission.setVisibility(View.VISIBLE);
		} else {
			mission.setVisibility(View.GONE);
		}
		if (!supposedInBarracks) {
			setBorder(leveledItem.getValue());
		}
		if (leveledItem instanceof OptionItem) {

			OptionItem optionItem = (OptionItem) leveledItem;
			int level = optionItem.getLevel();
			// An OptionItem always passes power 0, so its blue flag stays hidden.
			updateFlags(active, pendingToRemove, onCooldown, pendingToCourtPerson, locked, level, 0);
			// Passing false shows the stop button and attaches this view as its click listener.
			if ((!optionItem.requiresGeneral() || general) && optionItem.hasPerson())
				setPersonStop(false);

		} else {
			if (leveledItem instanceof LeveledItem) {
				LeveledItem leveled = (LeveledItem) leveledItem;
				int level = leveled.getLevel();
				// Only MeldeNorItem has a power value. Other items pass 0, so the blue flag
				// stays hidden.
				int power = leveledItem instanceof SelectGeneralInDefenseEntity.MeldeNorItem
						? ((SelectGeneralInDefenseEntity.MeldeNorItem) leveledItem).getPower() : 0;
				updateFlags(active, pendingToRemove, onCooldown, pendingToCourtPerson, locked, level, power);
			} else {
				updateFlags(active, pendingToRemove, onCooldown, pendingToCourtPerson, locked, 0, 0);
			}
		}
		// Supreme takes priority. A free and active item gets the inheritor crown, in its
		// tree-view form when inTreeView is set. Anything else hides the crown.
		if (isSupreme) {
			setCrown(R.drawable.img_unit_crown);
		} else if (free && active) {
			if (inTreeView) {
				setCrown(R.drawable.bgr_inheritor);
			} else {
				setCrown(R.drawable.img_unit_crown_inheritor);
			}
		} else {
			setCrown(-1);
		}
		// A required item shows the exile icon. An item that is neither active nor alive shows the
		// skull and the dead filter. The dead filter is hidden again only by setBorder(String) or
		// setMarriageView.
		if (coFather) {
			stateIcon.setImageResource(R.drawable.img_exile_great_man);
			stateIcon.setVisibility(VISIBLE);
		} else if (!active && !alive) {
			stateIcon.setImageResource(R.drawable.img_dead_great_man_skull);
			stateIcon.setVisibility(VISIBLE);
			deadFilter.setVisibility(VISIBLE);
		} else {
			stateIcon.setVisibility(GONE);
		}
	}
	@Override
	public void onClick(View v) {
		if (!isEnabled() || !personActive) {
			return;
		}
		// The sound plays before the controller null checks, so a click still sounds when no
		// controller is set.
		soundFx.playSound();
		switch (v.getId()) {
			// Starts the attack-general service, with a callback that wraps the controller and its
			// callback.
			case R.id.person_reload:
				if (clickController != null) {
					AsyncServiceFactory
							.createAsyncService(AttackGeneralAsyncService.class,
									new AttackGeneralCallback(clickController,
											clickController.callback, null)).load();
				}
				break;
			case R.id.person_stop:
				if (clickController == null)
					return;
				if (skills != null && skills.length > 0) {
					Bundle args = BundleFactory.createBundle("will_lose_skill_bonuses", true);
					String skillsText;

					// Joins at most three skills. For example, ["A","B","C","D"] becomes "A, B",
					// then the text of R.string.login_i_agree_and, then "C"; "D" is dropped.
					switch (skills.length) {
						case 1:
							skillsText = skills[0];
							break;
						case 2:
							skillsText = String.format("%s, %s", skills[0], skills[1]);
							break;
						default:
							Context context = v.getContext();
							String s = context.getString(R.string.login_i_agree_and);
							skillsText = String.format("%s, %s %s %s", skills[0], skills[1],
									s, skills[2]);
					}
					// The governors callback receives these keys along with
					// will_lose_skill_bonuses set to true.
					args.putString("skills", skillsText);
					args.putInt("person_holding", holdingId);
					args.putInt("person_id", personId);
					args.putBoolean("person_is_general", general);
					AsyncServiceFactory
							.createAsyncService(GeneralsGovernorsAsyncService.class,
									new GovernorsResultCallback(clickController,
											clickController.callback, args)).loadGovernors();
				} else {
					clickController
							.removeGeneralOrGovernor(holdingId, personId, general);
				}
				break;

			default:
				// Any other id reaches this branch, including the portrait that
				// setOnGreatPersonClickController wires up. It opens the profile.
				if (clickController == null) {
					return;
				}
				clickController
						.loadPersonProfile(personId, pendingToCourtPerson, alive, active);
				break;
		}
	}
	/**
	 * -1 hides the crown. In tree view, the hidden crown also has its image set to bgr_inheritor.
	 */
	public void setCrown(int resource) {
		if (resource == -1) {
			crown.setVisibility(View.INVISIBLE);
			if (inTreeView) {
				crown.setImageResource(R.drawable.bgr_inheritor);
			}
		} else {
			crown.setImageResource(resource);
			crown.setVisibility(View.VISIBLE);
		}
	}
	public void setCrownBottomMargin(int value) {
		// The cast below requires crown_layout to be a child of a RelativeLayout. Setting the
		// params again triggers a new layout pass.
		View crown = findViewById(R.id.crown_layout);
		RelativeLayout.LayoutParams layoutParams = (LayoutParams) crown
				.getLayoutParams();
		layoutParams.bottomMargin = value;
		crown.setLayoutParams(layoutParams);
	}
	public void setInTreeView(boolean inTreeView) {
		this.inTreeView = inTreeView;
	}
	public void setIsGeneral(boolean general) {
		this.general = general;
	}
	public void setIsPendingToCourtPerson(boolean pendingToCourtPerson) {
		this.pendingToCourtPerson = pendingToCourtPerson;
	}
	/**
	 * Set to false to ignore clicks on this view.
	 */
	public void setIsPersonActive(boolean personActive) {
		this.personActive = personActive;
		setClickable(personActive);
	}
	/**
	 * Replaces the portrait and clears the flags, dead filter and state icon. The crown and
	 * mission icon are not changed.
	 */
	public void setMarriageView(int resource) {
		personImg.setImageResource(R.drawable.marriage_dark);
		setBorder(resource);
		setFirstFlag(-1, 0);
		setSecondFlag(-1, 0, false);
		deadFilter.setVisibility(View.GONE);
		stateIcon.setVisibility(View.GONE);
		blueFlag.setVisibility(View.GONE);
	}
	public void setMissionIndicatorAllowed(boolean value) {
		this.missionIndicatorAllowed = value;
	}
	public void setOnGreatPersonClickController(GeneralGovernorController controller) {
		clickController = controller;
		// Only the portrait gets this listener here. The stop button gets it through
		// setPersonStop.
		personImg.setOnClickListener(this);
	}
	public void setPersonImg(String res) {
		Drawable drawable = BitmapUtils.loadDrawable(getContext(), res);
		setPersonDrawable(drawable);
	}
	/**
	 * Passing true shows the stop button without attaching a click listener.
	 */
	public void setPersonStop(boolean hidePersonClicker) {
		personStop.setVisibility(View.VISIBLE);
		if (!hidePersonClicker) {
			personStop.setOnClickListener(this);
		}
	}
	/**
	 * Also hides the dead filter. A null or unknown value falls back to the normal border.
	 */
	public void setBorder(String value){
		this.deadFilter.setVisibility(GONE);
		if (value == null) {
			setBorder(R.drawable.img_great_man_border_normal);
			return;
		}
		switch (value) {
			case "rare":
				setBorder(R.drawable.img_great_man_border_rare);
				break;
			case "epic":
				setBorder(R.drawable.img_great_man_border_epic);
				break;
			case "legendary":
				setBorder(R.drawable.img_great_man_border_legendary);
				break;
			case "divine":
				setBorder(R.drawable.img_great_man_border_divine);
				break;
			default:
			case "normal":
				setBorder(R.drawable.img_great_man_border_normal);
				break;
		}
	}
	public void setShowFlags(boolean value) {
		showFlags = value;
	}
}
