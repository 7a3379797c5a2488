/*
 * Gives each reward cell its width out of six spans. The last item fills a row, the items before
 * it fill rows of three, and the one or two items left over take a full row or half a row each.
 */
package app.ui.dialog;

import androidx.recyclerview.widget.GridLayoutManager;

public class AnniversarySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final AnniversaryRewardDialog owner;

    public AnniversarySpanSizeLookup(AnniversaryRewardDialog anniversaryRewardDialog) {
        this.owner = anniversaryRewardDialog;
    }

    @Override
    public int getSpanSize(int i) {
        // Until SpacingCallback sets the decoration, every size is 0.
        if (owner.decoration == null) {
            return 0;
        }
        int startTail = owner.adapter.getItemCount() - 1;
        if (i == startTail) {
            return 6;
        }
        int div3Tail = startTail % 3;
        // Example with 6 items: the last index is 5 and 5 % 3 is 2, so indices 0 to 2 get 2,
        // indices 3 and 4 get 3, and index 5 gets 6.
        if (div3Tail == 0 || i <= startTail - 1 - div3Tail) {
            return 2;
        }
        if (div3Tail == 1) {
            return 6;
        }
        return 3;
    }
}
