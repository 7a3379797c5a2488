/*
 * Reads the section's expandArrow only when run, not when built, and passes it to rotateArrow.
 */
package app.elvetor.ui;

/**
 * Rotates the section's expand arrow.
 */
public final class ExpandRunnable implements Runnable {

    public final ElvetorFragment section;

    public ExpandRunnable(final ElvetorFragment section) {
        this.section = section;
    }

    @Override
    public final void run() {
        section.rotateArrow(section.expandArrow);
    }
}
