/*
 * Routes clicks from the village screen's tagged views. Tag -1 (the diamond bar) fades the diamond
 * icon in before the buy-diamonds screen opens; any other integer tag goes to onMenuItemSelected.
 */
package app.login.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;

import app.ui.list.AbstractView;

public class VillageButtonClickListener extends AbstractView.ViewClickListener
{
    public final VillageFragment fragment;

    public VillageButtonClickListener(VillageFragment fragment)
    {
        // ViewClickListener is an inner class of AbstractView, so the fragment is passed as its
        // enclosing instance.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void handleClick(View view)
    {
        if (view.getTag() instanceof Integer)
        {
            int id = (Integer) view.getTag();
            // The layout is disabled before either branch runs; VillageFragment.applyParams
            // enables it again.
            fragment.disableLayout();
            if (id == -1)
            {
                // fade the diamond icon in, then open the diamonds screen
                AlphaAnimation animation = new AlphaAnimation(0.2F, 1.0F);
                animation.setDuration(300L);
                animation.setAnimationListener(new AnimationEndListener(fragment));
                fragment.diamondIcon.startAnimation(animation);
            }
            else
            {
                fragment.onMenuItemSelected(id);
            }
        }
    }
}
