package app.village.inactive;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

public class AuthCompleteListener implements OnCompleteListener<AuthResult>
{
	public final VillageFragment fragment;
	public AuthCompleteListener(VillageFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onComplete(@NonNull Task<AuthResult> task) {
		// Refreshes the chat ticker only when the task succeeded. Any other outcome is ignored.
		if (task.isSuccessful()) {
			fragment.refreshChatTicker();
		}
	}
}
