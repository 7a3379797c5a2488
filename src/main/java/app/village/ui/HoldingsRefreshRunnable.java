/*
 * Runnable that, when run, asks the missions fragment it was built with to refresh its content.
 */
package app.village.ui;

public class HoldingsRefreshRunnable implements Runnable
{
	public final MissionsFragment fragment;

	public HoldingsRefreshRunnable(MissionsFragment missionsFragment)
	{
		this.fragment = missionsFragment;
	}

	@Override
	public void run()
	{
		fragment.refreshContent();
	}
}
