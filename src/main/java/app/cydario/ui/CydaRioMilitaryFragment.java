/*
 * Military tab of the tech tree; passes tree type 1 to the shared view.
 */
package app.cydario.ui;

public class CydaRioMilitaryFragment extends CydaRioBaseFragment {

    @Override
    public int getTreeType() {
        return 1;
    }
}
