/*
 * Another tech tree tab host with the same two tabs, unchanged.
 */
package app.cydario.ui;

public class CydaRioSecondaryFragment extends CydaRioTabFragment {
}
