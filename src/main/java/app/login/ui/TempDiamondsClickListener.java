/*
 * Click listener that VillageFragment.initUi sets on the temporary-diamonds group; it holds a
 * reference to that fragment.
 */
package app.login.ui;

import android.view.View;

public class TempDiamondsClickListener implements View.OnClickListener
{
    public final VillageFragment fragment;

    public TempDiamondsClickListener(VillageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
    }
}
