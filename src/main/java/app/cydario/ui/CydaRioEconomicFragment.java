/*
 * Economic tab of the tech tree; passes tree type 1 to the shared view.
 */
package app.cydario.ui;

public class CydaRioEconomicFragment extends CydaRioBaseFragment {

    @Override
    public int getTreeType() {
        return 1;
    }
}
