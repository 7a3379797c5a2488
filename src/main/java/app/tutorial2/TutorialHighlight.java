/*
 * Mutable data holder for one tutorial arrow's placement, text, dismissal and click callback, with
 * public fields and no behaviour.
 */
package app.tutorial2;

import tutorial.ArrowTutorialDialog;

public class TutorialHighlight {

    public int anchor;
    public float offsetY;
    public float offsetX;
    public String label;
    public boolean dismissable;
    public ArrowTutorialDialog.ArrowClickCallback style;
}
