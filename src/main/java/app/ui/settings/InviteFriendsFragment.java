/*
 * Shows the invite link passed in the view's params in an edit text and copies that field's
 * current text to the system clipboard when the button is pressed. Nothing is read from the model,
 * so refreshContent has nothing to do.
 */
package app.ui.settings;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.settings2.PushSettingsModule;
import app.ui.list.AbstractView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.settings.SettingsEntity;

public class InviteFriendsFragment extends AbstractView<SettingsEntity, PushSettingsModule> {

    public EditText inviteLinkInput;
    public IOButton copyButton;

    @Override
    public void initUi(View root) {
        inviteLinkInput = (EditText) root.findViewById(R.id.invite_friends_et);
        // The link comes only from the params key "arg_invite_friends_link".
        inviteLinkInput.setText(params.getString("arg_invite_friends_link"));
        copyButton = (IOButton) root.findViewById(R.id.copy_bt);
        copyButton.setOnClickListener(new CopyLinkListener(this));
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.title_invite_friend);
    }

    class CopyLinkListener extends ViewClickListener {
        private final InviteFriendsFragment fragment;

        CopyLinkListener(InviteFriendsFragment fragment) {
            // ViewClickListener is an inner class, so the fragment is passed as its enclosing
            // instance.
            fragment.super();
            this.fragment = fragment;
        }

        @Override
        public void handleClick(View v) {
            ClipboardManager clipboard = (ClipboardManager)
                    fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies whatever the field holds at click time, including any edits, with an empty
            // clip label.
            ClipData clip = ClipData.newPlainText("", inviteLinkInput.getText());
            clipboard.setPrimaryClip(clip);
        }
    }

    @Override
    public void refreshContent() {
    }

    @Override
    public boolean canGoBack() {
        // Always false, so this view does not allow going back.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_invite_friends_link;
    }
}
