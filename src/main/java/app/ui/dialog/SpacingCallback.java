/*
 * Once the reward grid's size is known, creates a spacing decoration from a third of the width and
 * adds it to the grid. The null check stops repeated calls from adding a second decoration, and
 * setting the field lets the span lookup return real sizes.
 */
package app.ui.dialog;

import app.ui.helpers.ViewHolders;

import app.obviria.ui.RewardSpacingDecoration;

public class SpacingCallback implements ViewHolders.SizeCallback {

    public final AnniversaryRewardDialog owner;

    public SpacingCallback(AnniversaryRewardDialog anniversaryRewardDialog) {
        this.owner = anniversaryRewardDialog;
    }

    @Override
    public void onSizeReady(int width, int height) {
        if (owner.decoration == null) {
            // Example: a grid 900 px wide gives a value of 300.
            owner.decoration = new RewardSpacingDecoration(width / 3);
            owner.recyclerView.addItemDecoration(owner.decoration);
        }
    }
}
