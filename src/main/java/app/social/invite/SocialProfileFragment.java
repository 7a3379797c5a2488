/*
 * Profile tab for the partner account: it shows the UserData model's avatar, name and id, with
 * community and logout buttons handled in onClick. The community button opens an external page
 * through a VIEW intent. Logout goes through the provider and, on success, clears the stored login
 * state and returns to the login screen. onClick disables the layout for either button, and
 * onViewVisible re-enables it when the tab is shown again. The provider comes from UserSingleton's
 * login type in onCreate.
 */
package app.social.invite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import com.squareup.picasso.RequestCreator;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.authentication.data.UserData;
import org.pelrirel.android.v6.custom.image.URLImageView;

import app.animation.flash.AppUtils;
import app.auth.provider.AuthProvider;
import app.auth.provider.AuthProvider.AuthListener;
import app.auth.provider.AuthProvider.AuthResponse;
import app.auth.util.SessionUtils;
import app.ui.controller.BaseController;
import tabs.BaseTabFragment;

public class SocialProfileFragment extends BaseTabFragment<UserData, BaseController> implements View.OnClickListener {

    public AuthProvider service;
    public URLImageView avatar;
    public TextView nameText;
    public Button communityButton;
    public TextView idText;
    public Button logoutButton;

    @Override
    public void initUi(View view) {
        avatar  = view.findViewById(R.id.social_partner_avatar);
        nameText = view.findViewById(R.id.social_partner_name);
        idText = view.findViewById(R.id.social_partner_id);
        communityButton = view.findViewById(R.id.social_partner_btn_community);
        communityButton.setOnClickListener(this);
        logoutButton = view.findViewById(R.id.social_partner_btn_logout);
        logoutButton.setOnClickListener(this);
    }

    @Override
    public void refreshContent() {

        String name = model.getName();
        String userId = model.getId();
        String avatarUrl = model.getImageUrl();

        // Picasso loads the image asynchronously into avatar; ALPHA_8 decodes only an alpha
        // channel per pixel.
        Picasso avatarImageLoader = Picasso.get();
        RequestCreator request = avatarImageLoader.load(avatarUrl);
        request.config(Bitmap.Config.ALPHA_8);
        request.into(avatar);

        nameText.setText(name);

        // An id of 12345 reads as the label text followed by ": 12345".
        String idText = getStringRes(R.string.label_user_id) + ": " + userId;
        this.idText.setText(idText);
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();
        enableLayout();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_social_profile;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        service.onActivityResult(getActivity(), requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // Runs before the id check, so it applies to any view routed to this listener.
        disableLayout();
        playSoundFx();

        switch (view.getId()) {
            case R.id.social_partner_btn_community: {
                // The page address is a fixed prefix followed by an integer from resources. The
                // action string equals Intent.ACTION_VIEW.
                int communityId = getResources().getInteger(R.integer.vk_community_id);
                Activity activity = getActivity();
                String url = "https://vk.com/public" + communityId;
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            }
            break;

            case R.id.social_partner_btn_logout: {
                AuthProvider service = this.service;

                AuthListener listener = new AuthListener() {
                    @Override
                    public void onError(String error) {
                        // No callback is passed, and the session stays in place.
                        showErrorDialogWithCallback(error, null);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        AuthResponse resp = (AuthResponse) response;
                        // Stored state is cleared before navigating away, so only a successful
                        // logout resets the session.
                        SessionUtils.clearLoginState();
                        returnToLogin(false);
                    }
                };

                service.logout(this, null, listener);
            }
            break;

            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UserSingleton singleton = UserSingleton.getInstance();
        // Unlike the invite fragments, this one chooses the provider from UserSingleton rather
        // than from SessionUtils.
        UserSingleton.LoginType loginType = singleton.loginType;

        service = AppUtils.getLoginHandler(loginType);
        service.initialize(this, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The provider's release and reset are called after super in onStart and onStop,
        // bracketing the period when the fragment is started.
        service.release();
    }

    @Override
    public void onStop() {
        super.onStop();
        service.reset();
    }

    @Override
    public boolean canGoBack() {
        return false;
    }
}
