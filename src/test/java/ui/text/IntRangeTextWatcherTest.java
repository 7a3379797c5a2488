/*
 * Checks, through a plain EditText with an IntRangeTextWatcher attached, that text set on the
 * field is rewritten to fit the range: a value above the maximum becomes the maximum, leading
 * zeros are removed, and an empty field is filled with the minimum.
 */
package ui.text;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The amount fields (annex, calculator) keep what the player types within the watcher's range. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IntRangeTextWatcherTest {

    /**
     * Each call builds a new field with its own watcher; the application context from Robolectric
     * is enough to create the view.
     */
    private EditText field(int min, int max) {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.addTextChangedListener(new IntRangeTextWatcher(min, max));
        return editText;
    }

    @Test
    public void typedValuesAreClampedToTheRangeAndLeadingZerosDropped() {
        EditText editText = field(1, 100);
        editText.setText("150");
        assertEquals("100", editText.getText().toString());
        editText.setText("007");
        assertEquals("7", editText.getText().toString());
        // Clearing the field does not leave it empty: with the range 1 to 100, the watcher writes
        // the minimum, 1.
        editText.setText("");
        assertEquals("1", editText.getText().toString());
    }
}
