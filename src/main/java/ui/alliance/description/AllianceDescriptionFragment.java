/*
 * Shows an alliance's avatar and parsed description, then builds a footer of buttons from the
 * model's rights, ban and report flags and from isOwnAlliance. applyParams fetches the description
 * through an async service only while isOwnAlliance is false. Each footer button gets a listener
 * that holds this fragment and reads its model and controller to open the editor, the report
 * dialog or diplomacy.
 */
package ui.alliance.description;

import android.os.Bundle;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.ui.helpers.ViewUtils;
import app.alliance.description2.AllianceDescriptionController;
import app.alliance.description2.DescriptionEntityCallback;
import tabs.BaseTabFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.alliance.description.AllianceDescriptionEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.description.AllianceDescriptionAsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;

@ViewForked(app.alliance.description3.AllianceDescriptionFragment.class)
public class AllianceDescriptionFragment extends
		BaseTabFragment<AllianceDescriptionEntity, AllianceDescriptionController> {

	public URLImageView avatarView;
	public TextView descriptionView;
	/**
	 * Set to true by the own-alliance subclass; it decides which footer buttons appear and whether
	 * applyParams fetches data.
	 */
	public boolean isOwnAlliance;
	
	public TwoColumnsLayout buttonsLayout;

	public AllianceDescriptionFragment() {
		// Cleared here so that loading is left to applyParams; the own-alliance subclass sets it
		// back to true.
		this.autoLoad = false;
	}

	@Override
	public void initUi(View view) {
		this.avatarView = (URLImageView) view
				.findViewById(R.id.alliance_description_avatar);
		this.descriptionView = (TextView) view
				.findViewById(R.id.alliance_description_text);
		// The footer container is built in code rather than taken from the layout, and it is
		// filled in refreshContent.
		this.buttonsLayout = new TwoColumnsLayout(getActivity(), null);
	}

	@Override
	public void refreshContent() {
		
		String imageUrl = this.model.getAvatarUrl();
		ImageView imageView = (ImageView) this.avatarView.findViewById(R.id.url_image_view_img);
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imageView.getLayoutParams();
		// The inner image is forced square, with both sides taken from the dp200 dimension, and
		// the same size is passed to loadUrl.
		int height = (int) this.getResources().getDimension(R.dimen.dp200);
		lp.height = height;
		lp.width = height;
		imageView.setLayoutParams(lp);
		// A banned avatar shows a local placeholder drawable instead of loading the URL.
		if (this.model.isAvatarBanned()) {
			this.avatarView.setImageResourceId(R.drawable.img_avatar_alliance_ban_big);
		} else{
			getActivity();
			this.avatarView.loadUrl(imageUrl, height, height);
		}
		
		Spanned descriptionStr = ViewUtils.parseCustomHtml(this.model
				.getDescription());
		this.descriptionView.setText(descriptionStr);
		boolean hasRights = this.model.hasRights();
		if (hasRights || isOwnAlliance) {
			List<View> buttons = new ArrayList<View>();
			//+report or update
			boolean showReportButton = (!isOwnAlliance && hasRights && !this.model.isDescriptionBanned())
					|| (isOwnAlliance && ( !this.model.isAvatarReported() || !this.model.isDescriptionReported()) );
			if (showReportButton) {
				IOButton reportButton = new IOButton(getActivity());
				// The label follows the same test that ReportClickListener uses: update for rights
				// on another alliance, report abuse otherwise.
				String buttonText = (hasRights && !isOwnAlliance) ? getStringRes(R.string.alliance_description_update)
						: getStringRes(R.string.alliance_description_report_abuse);
				reportButton.setText(buttonText);
				reportButton.setOnClickListener(new ReportClickListener(this, hasRights));
				
				buttons.add(reportButton);
			}
			//+diplomacy
			if (isOwnAlliance && hasRights) {
				IOButton button = new IOButton(getActivity());
				button.setText(R.string.alliance_description_diplomacy);
								
				button.setOnClickListener(new DiplomacyClickListener(this));
				
				buttons.add(button);
			}
			
			//+already reported
			if (buttons.size() > 0) {
				buttonsLayout.setViews(buttons);
				this.setFooterView(buttonsLayout);
				showFooter();
			}
			else if (!hasRights && isOwnAlliance
					&& this.model.isAvatarReported() && this.model.isDescriptionReported()) {
				TextView alreadyReported = new TextView(getActivity());
				alreadyReported.setText(getStringRes(R.string.alliance_description_already_reported));
				alreadyReported.setGravity(Gravity.CENTER);
				buttons.add(alreadyReported);
				buttonsLayout.setViews(buttons);
				this.setFooterView(buttonsLayout);
				showFooter();
			}
			else {
				// Reached, for example, for another alliance with rights whose description is
				// banned.
				hideFooter();
			}
		} else {
			hideFooter();
		}
	}

	@Override
	public String getTitle() {
		return getStringRes(R.string.alliance_description);
	}

	@Override
	public void applyParams(Bundle params) {
		super.applyParams(params);
		// load model data
		if (!isOwnAlliance) {
			AllianceDescriptionAsyncService headerService =
					AsyncServiceFactory.createAsyncService(
					AllianceDescriptionAsyncService.class, new DescriptionEntityCallback(
							this.controller, this.controller.callback));
			headerService.loadAllianceDescrption();
		}
	}

	@Override
	public boolean canGoBack() {
		return false;
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.view_alliance_description;
	}
}
