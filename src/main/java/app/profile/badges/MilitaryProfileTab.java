/*
 * Shows one player's profile in a tab: status, realm, alliance, scores and battle statistics,
 * avatar, level progress and a collapsible free-text description. isOwnProfile, read from params
 * in onCreateView, splits the behaviour. The own profile always shows the description area, with a
 * placeholder for empty text. Another player's profile gets a footer of action buttons whose
 * clicks go to mClickListener by view id. initUi binds the views and wires the description
 * listeners, refreshContent copies the model into them, and onResult takes server results such as
 * a saved description.
 */
package app.profile.badges;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.TextView;

import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import app.ui.helpers.IconMapper;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ViewUtils;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import service.callback.misc.MiscCallbackGroup;
import app.ui.list.AbstractView;
import tabs.BaseTabFragment;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.MaskImage;
import org.pelrirel.android.v6.custom.view.PlayerLevelProgressBar;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.profile.MyProfileDescriptionEntity;
import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity;
import org.pelrirel.android.v6.mvc.entity.profile.MyProfileUpdateDescriptionEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.LevelInfo;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * ProfileTabsFragment creates app.profile.avatar2.ProfileFragment as this type, so overrides there
 * change the first profile tab.
 */
public class MilitaryProfileTab extends
		BaseTabFragment<MyProfileTabEntity, MiscCallbackGroup> implements
		HoldingsController.HoldingListener {

	/**
	 * Each tap on the toggle view expands or collapses the description container;
	 * DropdownToggleCallback reacts to the resulting open and close.
	 */
	private final class CloseClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			mDescriptionContainer.toggle();
		}
	}

	/**
	 * Only the own profile reacts. The placeholder shows while the text is empty and is INVISIBLE
	 * otherwise, so it keeps its layout space. Both typed edits and the setText calls in this
	 * class reach this watcher.
	 */
	private final class DescriptionWatcher implements TextWatcher {
		@Override
		public void afterTextChanged(Editable text) {
			if (isOwnProfile) {
				mDescriptionPlaceholder.setVisibility(
						text.length() == 0 ? View.VISIBLE : View.INVISIBLE);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	}

	/**
	 * Rotates the toggle arrow 180 degrees about the X axis over 400 ms when opening, and back to
	 * 0 when closing.
	 */
	private final class DropdownToggleCallback extends ExpandableLayoutListenerAdapter {
		@Override
		public void onPreOpen() {
			mDescriptionArrow.animate().rotationX(180).setDuration(400)
					.start();
		}

		@Override
		public void onPreClose() {
			mDescriptionArrow.animate().rotationX(0).setDuration(400)
					.start();
		}

		@Override
		public void onOpened() {

		}

		/**
		 * After closing, the own profile's placeholder returns when the text is empty; otherwise
		 * it becomes GONE, not the INVISIBLE that DescriptionWatcher uses.
		 */
		@Override
		public void onClosed() {
			if (isOwnProfile) {
				mDescriptionPlaceholder.setVisibility(
						mDescription.getText().toString().equals("")
								? View.VISIBLE
								: View.GONE);
			}
		}
	}

	/**
	 * On the first tap of the edit control, this turns the description field, disabled in initUi,
	 * into an editable field with focus.
	 */
	final class EditDescriptionClickListener
			implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			ViewUtils.setEditTextEnabled(mDescription, true);
			mDescription.requestFocus();
			// While editing, the next tap on the edit control saves the description.
			v.setOnClickListener(new SaveDescriptionClickListener(MilitaryProfileTab.this));
		}
	}

	/**
	 * Runs from a global layout listener on the description container. collapsedHeight becomes the
	 * container's closed size, and a container not yet expanded is moved to that size.
	 */
	private final class LevelProgressLayoutListener implements
			ViewTreeObserver.OnGlobalLayoutListener {
		private final int collapsedHeight;

		public LevelProgressLayoutListener(int height) {
			collapsedHeight = height;
		}

		@Override
		public void onGlobalLayout() {
			mDescriptionContainer.setClosePosition(collapsedHeight);
			if (!mDescriptionContainer.isExpanded()) {
				mDescriptionContainer.move(collapsedHeight);
			}
		}
	}

	/**
	 * Ids given to the footer buttons made in refreshContent and matched in
	 * MilitaryProfileClickListener.handleClick. They must stay distinct from each other and from
	 * R.id.player_profile_tv_alliance, which shares that switch.
	 */
	static final int IO_BUTTON_PALACE_ID = 1;

	static final int IO_BUTTON_WRITE_MESSAGE_ID = 2;

	static final int IO_BUTTON_SHOW_ON_MAP_ID = 3;

	static final int IO_BUTTON_INVITE_ID = 4;

	static final int IO_BUTTON_DESCRIPTION_REPORT_ID = 5;

	public TextView mImperialStatus;

	public TextView mRealm;

	public TextView mAlliance;

	public TextView mPoints;

	public TextView mMilitary;

	public TextView mHonor;

	public TextView militaryTab_mMilitary;

	public TextView mRankingWord;

	public TextView mDefVictories;

	public TextView mDefDefeats;

	public TextView mOffVictories;

	public TextView mOffDefeats;

	public TextView mKilledSoldiers;

	public TextView mSoldiersLost;

	public TextView mPillages;

	public TextView mBetterThan;

	public View mBetterThanDelimiter;

	public URLImageView mAvatar;

	public ImageView mAvatarBanned;

	public TextView mUserName;
	
	public PlayerLevelProgressBar mProgress;

	public EditText mDescription;

	public ExpandableRelativeLayout mDescriptionContainer;
	
	public View mDescriptionToggle;
	
	public View mDescriptionArrow;
	
	public View mDescriptionEdit;
	
	public View mDescriptionPlaceholder;

	/**
	 * The description popup that CloseClickListener closes. Nothing in this tab opens one, so it
	 * stays null here; the description is edited in place.
	 */
	public Dialog descriptionPopup;

	/**
	 * Set in onCreateView from the "is_own_profile" param; it is false when params is null.
	 */
	public boolean isOwnProfile;

	@SuppressWarnings({
			"unchecked", "rawtypes"
	})
	@Override
	public <E extends Serializable, C extends ViewController> void onResult(
			Object result, Bundle bundle) {
		// Only a RequestResultEntity triggers message handling, reload and re-enabling. Other
		// result types than it and a saved description, and null, are ignored.
		if (result != null && result instanceof RequestResultEntity) {
			handleEntityMessage(((BaseEntity) result));
			enableRootView();
			enableLayout();
		} else if (result instanceof MyProfileUpdateDescriptionEntity) {
			// A saved description: its messages and the text as the server keeps it; the tabs'
			// model stays.
			handleEntityMessage((BaseEntity) result);
			// Setting the text fires DescriptionWatcher, which updates the own profile's
			// placeholder for the new text.
			mDescription.setText(((MyProfileUpdateDescriptionEntity) result).getDescription());
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.profile_military_view;
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public void initUi(View layout) {
		mImperialStatus = (TextView) layout.findViewById(
				R.id.player_profile_tv_imperial_status);
		mRealm = (TextView) layout.findViewById(R.id.player_profile_tv_realm);
		mAlliance = (TextView) layout
				.findViewById(R.id.player_profile_tv_alliance);
		mPoints = (TextView) layout.findViewById(R.id.player_profile_tv_points);
		((TextView) layout.findViewById(R.id.player_profile_label_military))
				.setText(getStringRes(R.string.profile_military_ranking));
		mMilitary = (TextView) layout
				.findViewById(R.id.player_profile_tv_military);
		mHonor = (TextView) layout.findViewById(R.id.player_profile_tv_honor);
		militaryTab_mMilitary = (TextView) layout
				.findViewById(R.id.player_profile_military_view_tv_military);
		mRankingWord = (TextView) layout.findViewById(R.id.rank_word);
		mDefVictories = (TextView) layout.findViewById(R.id.def_victories);
		mDefDefeats = (TextView) layout.findViewById(R.id.def_defeats);
		mOffVictories = (TextView) layout.findViewById(R.id.off_victories);
		mOffDefeats = (TextView) layout.findViewById(R.id.off_defeats);
		mKilledSoldiers = (TextView) layout.findViewById(R.id.soldiers_killed);
		mSoldiersLost = (TextView) layout.findViewById(R.id.soldiers_lost);
		mPillages = (TextView) layout.findViewById(R.id.pillages);
		mBetterThan = (TextView) layout.findViewById(R.id.better_than);
		mBetterThanDelimiter = layout.findViewById(R.id.better_than_delimiter);
		mAvatar = (URLImageView) layout
				.findViewById(R.id.player_profile_avatar);

		int paddingLeft = getResources()
				.getDimensionPixelSize(R.dimen.dp13);
		int paddingTop = getResources()
				.getDimensionPixelSize(R.dimen.dp18);
		int paddingRight = getResources()
				.getDimensionPixelSize(R.dimen.dp13);
		int paddingBottom = getResources()
				.getDimensionPixelSize(R.dimen.dp7);
		// insets of the avatar frame mask
		MaskImage mask = mAvatar.maskImage;
		// The insets are applied only when the avatar view has a mask.
		if (mask != null) {
			mask.maskLeft = paddingLeft;
			mask.maskTop = paddingTop;
			mask.maskRight = paddingRight;
			mask.maskBottom = paddingBottom;
		}

		mAvatarBanned = (ImageView) layout
				.findViewById(R.id.player_profile_avatar_banned);
		mUserName = (TextView) layout.findViewById(R.id.player_profile_tv_name);
		mProgress = (PlayerLevelProgressBar) layout
				.findViewById(R.id.player_profile_level_progress);
		// Registers this tab as the controller's updateListener; the class implements
		// HoldingsController.HoldingListener.
		controller.updateListener = this;
		mDescription = (EditText) layout
				.findViewById(R.id.player_profile_et_description);
		mDescriptionContainer = (ExpandableRelativeLayout) layout
				.findViewById(R.id.player_profile_container_description);
		mDescriptionToggle = layout.findViewById(
				R.id.player_profile_description_toggle);
		mDescriptionArrow = layout.findViewById(
				R.id.player_profile_description_toggle_arrow);
		mDescriptionEdit = layout
				.findViewById(R.id.player_profile_description_edit);
		mDescriptionPlaceholder = layout
				.findViewById(R.id.player_profile_description_placeholder);
		
		// The field starts read-only; in this class only EditDescriptionClickListener enables it.
		ViewUtils.setEditTextEnabled(mDescription, false);

		int collapsedHeightResource = R.dimen.player_profile_description_height_collapsed;
		// The dimension is converted to pixels here and applied by LevelProgressLayoutListener
		// once the container has been laid out.
		int collapsedHeight = getResources()
				.getDimensionPixelSize(collapsedHeightResource);
		ViewUtils.addOneShotGlobalLayoutListener(
				mDescriptionContainer,
				new LevelProgressLayoutListener(collapsedHeight));
		// The arrow rotation and the placeholder state after closing come from this listener.
		mDescriptionContainer.setListener(new DropdownToggleCallback());

		mDescriptionToggle.setOnClickListener(new CloseClickListener());

		mDescription.addTextChangedListener(new DescriptionWatcher());
		// The scroller and the scrolling movement method let long description text scroll
		// vertically inside the field, with a scroll bar.
		mDescription.setScroller(new Scroller(getActivity()));

		mDescription.setVerticalScrollBarEnabled(true);
		mDescription.setMovementMethod(ScrollingMovementMethod.getInstance());
		mDescriptionEdit.setOnClickListener(new EditDescriptionClickListener());
	}

	@Override
	public void refreshContent() {
		// Only a positive alliance id makes the name a link to mClickListener; otherwise any link
		// style is reset.
		if (model.getAllianceId() > 0) {
			ViewUtils.makeClickableLink(getActivity(), mAlliance, mClickListener, false);
		} else {
			ViewUtils.resetLinkStyle(mAlliance);
		}
		int uStatus = model.getStatus();
		// Status 0 hides the line. Statuses 1 to 9 each pick a text and show it with the icon from
		// IconMapper. Any other non-zero value leaves description null, so the view keeps its
		// earlier text and visibility. Example: status 5 shows the capitulated text with its icon.
		if (uStatus == 0) {
			mImperialStatus.setVisibility(View.GONE);
		} else {
			int icon = IconMapper.getPlayerStateIcon(uStatus);
			String description = null;
			switch (uStatus) {
				case 1 :
					description = getStringRes(
							R.string.profile_military_block);
					break;
				case 2 :
					description = getStringRes(
							R.string.profile_military_vacantion_mod);
					break;
				case 3 :
					description = getStringRes(
							R.string.profile_military_silence);
					break;
				case 4 :
					description = getStringRes(
							R.string.profile_military_ban);
					break;
				case 5 :
					description = getStringRes(
							R.string.profile_military_capitulated);
					break;
				case 6 :
					description = getStringRes(
							R.string.profile_military_holiday_protection);
					break;
				case 7 :
					description = getStringRes(
							R.string.profile_military_abandoned_empire);
					break;
				case 8 :
					description = getStringRes(
							R.string.profile_military_beginners_protection);
					break;
				case 9 :
					description = getStringRes(
							R.string.profile_military_welcome_back_protection);
					break;
				default :
					break;
			}
			if (description != null) {
				mImperialStatus.setText(description);
				mImperialStatus.setVisibility(View.VISIBLE);
				// The icon sits on the right in right-to-left layouts and on the left otherwise.
				if (LocaleHelper.isRtl) {
					mImperialStatus.setCompoundDrawablesWithIntrinsicBounds(0,
							0, icon, 0);
				} else {
					mImperialStatus.setCompoundDrawablesWithIntrinsicBounds(
							icon, 0, 0, 0);
				}
			}
		}
		mRealm.setText(model.getRealm());
		String alliance = model.getAllianceName();
		// A null or empty alliance name shows the "none" string.
		if (alliance == null || alliance.equals("")) {
			mAlliance.setText(getStringRes(
					R.string.profile_military_none));
		} else {
			mAlliance.setText(alliance);
		}
		// Each counter is boxed and formatted through NumberUtils.formatObject before it is shown.
		mPoints.setText(
				NumberUtils.formatObject(Integer.valueOf(model.getPoints())));
		mMilitary.setText(NumberUtils
				.formatObject(Integer.valueOf(model.getMilitaryPoints())));
		mHonor.setText(NumberUtils
				.formatObject(Integer.valueOf(model.getHonor())));
		militaryTab_mMilitary.setText(NumberUtils
				.formatObject(Integer.valueOf(model.getRanking())));
		mRankingWord.setText(model.getMilitaryRank());
		mDefVictories.setText(NumberUtils
				.formatObject(Integer.valueOf(model.getDefensiveVictories())));
		mDefDefeats.setText(NumberUtils
				.formatObject(Integer.valueOf(model.getDefensiveDefeats())));
		mOffVictories.setText(NumberUtils
				.formatObject(Integer.valueOf(model.getOffensiveVictories())));
		mOffDefeats.setText(NumberUtils
				.formatObject(Integer.valueOf(model.getOffensiveDefeats())));
		mKilledSoldiers.setText(NumberUtils
				.formatObject(Integer.valueOf(model.getSoldiersKilled())));
		mSoldiersLost.setText(NumberUtils
				.formatObject(Integer.valueOf(model.getSoldiersLost())));
		mPillages.setText(model.getPillagedPopulation());
		int betterThan = model.getBetterThan();
		// The line needs all three: hasBetterThan, at least 1000 points and a non-zero count.
		// Example: with 999 points it is not shown. This method only makes these views visible and
		// never hides them.
		if (model.hasBetterThan() && model.getPoints() >= 1000
				&& betterThan != 0) {
			String betterThanFormat = getStringRes(
					R.string.my_profile_better_thane);
			String formatted = NumberUtils.formatObject(betterThan);
			// The format string gets the user name first and the formatted count second.
			String betterThanStr = String.format(betterThanFormat,
					model.getUserName(), formatted);
			mBetterThan.setText(betterThanStr);
			mBetterThan.setVisibility(View.VISIBLE);
			mBetterThanDelimiter
					.setVisibility(View.VISIBLE);
		}
		mUserName.setText(model.getUserName());
		MyProfileDescriptionEntity descriptionEntity = model
				.getDescription();
		// Without a description entity, the avatar, the ban marker and the description keep their
		// current state.
		if (descriptionEntity != null) {

			// The ban marker follows isAvatarBanned on each refresh; the avatar URL is loaded
			// either way.
			if (descriptionEntity.isAvatarBanned()) {
				mAvatarBanned.setVisibility(View.VISIBLE);
			} else {
				mAvatarBanned.setVisibility(View.GONE);
			}

			String avatarUrl = descriptionEntity.getImageUrl();
			getActivity();
			mAvatar.loadUrl(avatarUrl, -1, -1);
			// Another player's description area appears only when the trimmed text is non-empty. A
			// blank or null text hides the container, the toggle and the placeholder.
			if (!isOwnProfile) {
				if (descriptionEntity.getDescription() != null
						&& !descriptionEntity.getDescription().trim().equals("")) {
					mDescriptionContainer.setVisibility(View.VISIBLE);
					mDescriptionToggle.setVisibility(View.VISIBLE);
					mDescriptionPlaceholder.setVisibility(View.INVISIBLE);
					mDescription.setText(
							descriptionEntity.getDescription());
				} else {
					mDescriptionContainer.setVisibility(View.GONE);
					mDescriptionToggle.setVisibility(View.GONE);
					mDescriptionPlaceholder.setVisibility(View.GONE);
				}
			} else {
				// The placeholder is made INVISIBLE before setText, so DescriptionWatcher then
				// shows it again for empty text and its result wins. Example: a null description
				// sets empty text, and the placeholder becomes visible.
				mDescriptionContainer.setVisibility(View.VISIBLE);
				mDescriptionToggle.setVisibility(View.VISIBLE);
				mDescriptionPlaceholder.setVisibility(View.INVISIBLE);
				mDescription
						.setText(descriptionEntity.getDescription());
			}
		}
		LevelInfo levelInfo = model.getLevelInfo();
		// Level and progress are left untouched when there is no level info.
		if (levelInfo != null) {
			mProgress.setLevel(levelInfo.getLevel());
			mProgress.updateProgress(levelInfo.getExperience(), levelInfo.getExperienceToNextLevel());
		}
		// Buttons go into the footer in this order: palace if the player has one, write message,
		// show on map, invite if allowed, then a report button if one applies. The own profile
		// gets no footer.
		if (!isOwnProfile) {
			List<Button> buttons = new ArrayList<Button>();
			addPalaceButton(buttons);
			addWriteMessageButton(buttons);
			IOButton showOnMapButton = new IOButton(getActivity());
			showOnMapButton.setText(R.string.profile_other_player_show_on_map);
			showOnMapButton.setId(IO_BUTTON_SHOW_ON_MAP_ID);
			showOnMapButton.setOnClickListener(mClickListener);
			buttons.add(showOnMapButton);
			if (model.isCanInvite()) {
				IOButton inviteButton = new IOButton(getActivity());
				inviteButton.setText(R.string.invite);
				inviteButton.setId(IO_BUTTON_INVITE_ID);
				inviteButton.setOnClickListener(mClickListener);
				buttons.add(inviteButton);
			}
			// A missing description entity counts as nothing to report; when present, its avatar
			// URL must be non-null here.
			boolean canReportAvatar = descriptionEntity != null && descriptionEntity.canReportAvatar();
			boolean canReportDescription = descriptionEntity != null && descriptionEntity.canReportDescription();
			// hasAvatar rejects image URLs containing "default_avatar". hasDescription is false
			// for a missing entity and, unlike the visibility check above, does not trim, so a
			// description of only spaces counts here.
			boolean hasAvatar = descriptionEntity != null
					&& !descriptionEntity.getImageUrl().contains("default_avatar");
			boolean hasDescription = descriptionEntity == null
					|| descriptionEntity.getDescription() == null
					|| descriptionEntity.getDescription().equals("") ? false : true;

				// report button when the player has a custom avatar or a description
				if (hasAvatar || hasDescription) {
					// Each item counts only when present. When none present can be reported,
					// the else branch adds the disabled button.
					if (hasAvatar && canReportAvatar || hasDescription
							&& canReportDescription) {
						// Example: a custom avatar that can no longer be reported, plus a
						// description that still can, gives this enabled button.
						IOButton descriptionButton = new IOButton(getActivity());
						descriptionButton.setText(R.string.profile_desctioption_report);
						descriptionButton.setId(IO_BUTTON_DESCRIPTION_REPORT_ID);
						descriptionButton.setOnClickListener(mClickListener);
						buttons.add(descriptionButton);
					} else if (hasAvatar && !canReportAvatar || hasDescription
							&& !canReportDescription) {
						// This button gets neither an id nor a listener, so it only shows the
						// reported state.
						IOButton descriptionButton = new IOButton(getActivity());
						descriptionButton.setText(R.string.profile_desctioption_reported);
						descriptionButton.setEnabled(false);
						buttons.add(descriptionButton);
					}
				}

			// A new footer is built and set on every refresh.
			TwoColumnsLayout footer = new TwoColumnsLayout(getActivity(), null);
			footer.setViews(buttons);
			setFooterView(footer);
			showFooter();
		} else {
			hideFooter();
		}
	}

	/**
	 * Always adds the write-message button, wired to mClickListener through
	 * IO_BUTTON_WRITE_MESSAGE_ID.
	 */
	public void addWriteMessageButton(List<Button> buttons) {
		Button writeMessage = new IOButton(getActivity());
		writeMessage.setText(R.string.profile_other_player_write_message);
		writeMessage.setId(IO_BUTTON_WRITE_MESSAGE_ID);
		writeMessage.setOnClickListener(mClickListener);
		buttons.add(writeMessage);
	}

	/**
	 * Adds the palace button only when the model reports a palace.
	 */
	public void addPalaceButton(List<Button> buttons) {
		if (model.isHasPalace()) {
			Button palace = new IOButton(getActivity());
			palace.setText(R.string.profile_other_player_palace);
			palace.setId(IO_BUTTON_PALACE_ID);
			palace.setOnClickListener(mClickListener);
			buttons.add(palace);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Read before the base onCreateView, so isOwnProfile is already set for anything that call
		// triggers.
		Bundle bundle = this.params;
		isOwnProfile = (bundle == null) ? false
				: bundle.getBoolean("is_own_profile");
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * Built during construction, with this tab as both enclosing view and owner; the alliance link
	 * and every footer button with an id share it.
	 */
	public AbstractView<MyProfileTabEntity, MiscCallbackGroup>.ViewClickListener mClickListener = new MilitaryProfileClickListener(this);
}
