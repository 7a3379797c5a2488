/*
 * Shows a system message about a dynasty espionage event and lets the user break the dynasty peace
 * after confirming. A click on the break-peace button opens a confirmation dialog. The dialog's
 * negative-button callback sends breakDynastyPeace for the current messageId, and the service
 * reply comes back in onResult. Once any blocking message is handled, the first message text of a
 * break-peace reply goes to showInfo, which swaps the button for an info line. refreshContent
 * fills the invitation text from the model's user name and shows the model's error message the
 * same way.
 */
package app.messages.system.category;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.Serializable;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemBreakDynastyPeaceEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemUnsuccessfulDynastyEspionageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.messages.system.MessagesSystemAsyncService;

import app.presenter.handlers.ParentForwardCallbackC;
import app.presenter.handlers.ProfileOwner;
import app.ui.controller.ViewController;
import app.ui.dialog.ButtonDialog;
import app.ui.list.AbstractView;

public class BreakPeaceFragment extends BabysitInvitationBaseFragment<MessagesSystemUnsuccessfulDynastyEspionageEntity> {

    public TextView breakPeaceInfo;
    public Button breakPeaceButton;

    public BreakPeaceFragment() {
        baseFooterLayout = R.layout.footer_break_peace;
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle requestConfig) {
        // Runs first, so the loader is detached on every path, including the early return for
        // blocking messages.
        detachLoader();
        BaseEntity baseEntity = (BaseEntity) result;
        handleEntityMessage(baseEntity);
        boolean hasBlockingMsg = AbstractView.hasBlockingMessage(baseEntity);
        if (hasBlockingMsg) {
            return;
        }
        // Other result types stop here once their messages are handled. Only index 0 of the
        // messages array is read, so the reply must carry at least one message.
        if (result instanceof MessagesSystemBreakDynastyPeaceEntity) {
            MessagesSystemBreakDynastyPeaceEntity entity = (MessagesSystemBreakDynastyPeaceEntity) result;
            showInfo(entity.getMessages()[0].getText());
        }
    }

    @Override
    public void onDialogNegative(ButtonDialog dialog) {
        ProfileOwner presenter = controller;
        int messageId = this.messageId;
        MessagesSystemAsyncService asyncService = AsyncServiceFactory.createAsyncService(
                MessagesSystemAsyncService.class, new ParentForwardCallbackC(presenter, presenter.callback));
        asyncService.breakDynastyPeace(messageId);
    }

    @Override
    public void initUi(View view) {
        super.initUi(view);
        // The inherited info text is hidden because this view shows its info in breakPeaceInfo
        // instead.
        infoText.setVisibility(View.GONE);
        breakPeaceInfo = (TextView) view.findViewById(R.id.break_dynasty_peace_info);
        breakPeaceButton = (Button) view.findViewById(R.id.break_dynasty_peace);
        breakPeaceButton.setOnClickListener(this);
    }

    @Override
    public void refreshContent() {
        String msg_break_dynasty_peace_message_res = getStringRes(R.string.msg_break_dynasty_peace_message);
        String userName = model.getUserName();
        // The same user name fills both format arguments of the string resource.
        String msg_break_dynasty_peace_message_text = String.format(msg_break_dynasty_peace_message_res, userName, userName);
        invitationMessageText.setText(msg_break_dynasty_peace_message_text);
        String errorMessage = model.getErrorMessage();
        // A null or empty error leaves the button visible, because showInfo returns early.
        showInfo(errorMessage);
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.msg_espionage);
    }

    // shows the info text in place of the break peace button
    @Override
    public void showInfo(String info) {
        // With null or empty info nothing changes: no text is set and the button keeps its current
        // visibility.
        if (info == null || info.length() == 0) {
            return;
        }
        breakPeaceInfo.setText(info);
        breakPeaceInfo.setVisibility(View.VISIBLE);
        breakPeaceButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        playSoundFx();
        // The sound plays for every click routed here, but only the break-peace button opens the
        // dialog.
        if (v.equals(breakPeaceButton)) {
            String message = getStringRes(R.string.msg_system_break_peace_confirm_msg);
            showConfirmationDialog(message, null);
        }
    }

}
