/*
 * Tech tree tab host with the economic and military tabs, unchanged.
 */
package app.cydario.ui;

public class CydaRioMainFragment extends CydaRioTabFragment {
}
