package app.commandcenter.simulator2;

/**
 * Item callback of the parameters adapter, bound to one side of the simulator.
 */
public class SideBinding implements ParametersFragment.ParametersAdapter.ParameterItemCallback {
	/**
	 * Fixed at construction, so one binding serves exactly one side.
	 */
	public final boolean leftSide;
	public final ParametersFragment owner;

	public SideBinding(ParametersFragment owner, boolean leftSide) {
		this.owner = owner;
		this.leftSide = leftSide;
	}
}
