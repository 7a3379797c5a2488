/*
 * Runs fragment work that arrives as Messages on a Looper. what 1 commits a fragment transaction,
 * 2 dismisses a dialog and 3 pops the back stack, and each obj is a FragmentHandler task tied to
 * an activity. Each message is first validated; an invalid one is cleared and dropped. A valid
 * message whose activity is not resumed is copied into pending and left unrun. Otherwise the task
 * runs, its result goes to notifyCallback, and the message is cleared. The handler must be a
 * FragmentHandler, since handleMessage casts this to one.
 */
package app.ui.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayDeque;
import java.util.Deque;

import app.activity.compat.FragmentHandler;
import app.ui.helpers.AppUtils;

public abstract class FragmentMessageHandler extends Handler {
    /**
     * Copies of messages that arrived while their activity was not resumed, oldest first.
     * recycleMessage removes a message from it.
     */
    public final Deque<Message> pending = new ArrayDeque<>();

    public FragmentMessageHandler(Looper looper) {
        super(looper);
    }

    /**
     * Removes the message from pending and drops its obj, replyTo, data and target, so it no
     * longer holds the task or this handler.
     */
    public final void recycleMessage(Message message) {
        if (this.pending.contains(message)) {
            this.pending.remove(message);
        }

        message.obj = null;
        message.replyTo = null;
        message.setData(null);
        message.setTarget(null);
    }

    @Override
    public final void handleMessage(Message message) {
        boolean valid = false;
        if (message != null) {
            Object taskObject = message.obj;
            switch (message.what) {
                case 1:
                    if (taskObject instanceof FragmentHandler.CommitTask) {
                        FragmentHandler.CommitTask task = (FragmentHandler.CommitTask) taskObject;
                        // A commit needs both a transaction and a live activity.
                        valid = task.transaction != null && task.getActivity() != null;
                    }
                    break;
                case 2:
                    if (taskObject instanceof FragmentHandler.ShowDialogTask) {
                        FragmentHandler.ShowDialogTask task = (FragmentHandler.ShowDialogTask) taskObject;
                        valid = task.dialog != null && task.getActivity() != null;
                    }
                    break;
                case 3:
                    valid = taskObject instanceof FragmentHandler.PopBackStackTask
                            && ((FragmentHandler.ActivityTask) taskObject).getActivity() != null;
                    break;
                default:
                    valid = false;
            }
        }

        if (!valid) {
            this.recycleMessage(message);
            return;
        }

        // Validation above guarantees obj is an activity task with a non-null activity here.
        if (!((FragmentHandler.ActivityTask) message.obj).getActivity().resumed) {
            // the activity cannot take fragment changes yet, keep a copy for later
            if (!this.pending.contains(message)) {
                // A copy is queued rather than the original, because the Looper returns the
                // original Message to its pool once handleMessage returns.
                Message copy = new Message();
                copy.copyFrom(message);
                this.pending.offer(copy);
            }
        } else {
            FragmentHandler handler = (FragmentHandler) this;
            switch (message.what) {
                case 1:
                    FragmentHandler.CommitTask commitTask = (FragmentHandler.CommitTask) message.obj;
                    // commit() returns the back stack id or a negative value, which is passed on.
                    // The dismiss and pop cases always pass -1.
                    handler.notifyCallback(commitTask, commitTask.transaction.commit());
                    Log.i(AppUtils.getObjectClassName(handler), "Message for a fragment transaction processed.");
                    break;
                case 2:
                    FragmentHandler.ShowDialogTask dialogTask = (FragmentHandler.ShowDialogTask) message.obj;
                    DialogFragment dialog = dialogTask.dialog;
                    // Dismissed only while the dialog is attached to a fragment manager, but the
                    // callback is notified either way.
                    if (dialog != null && dialog.getFragmentManager() != null) {
                        dialog.dismiss();
                    }

                    handler.notifyCallback(dialogTask, -1);
                    Log.i(AppUtils.getObjectClassName(handler), "Message for dismissing dialog processed.");
                    break;
                case 3:
                    FragmentHandler.PopBackStackTask popTask = (FragmentHandler.PopBackStackTask) message.obj;
                    // Pops synchronously, so the back stack has already changed when the callback
                    // runs.
                    popTask.fragmentManager.popBackStackImmediate(popTask.tag, popTask.backStackId);
                    handler.notifyCallback(popTask, -1);
                    break;
                default:
                    Log.i(AppUtils.getObjectClassName(handler), "Message for processing came, but it's code did not match any of the supported ones.");
            }

            // Only messages that actually ran are cleared here; deferred originals keep their obj.
            this.recycleMessage(message);
        }
    }
}
