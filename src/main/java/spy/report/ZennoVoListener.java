package spy.report;

/**
 * A marker with no methods. The click listeners cast it to ZennoVoView.
 */
public interface ZennoVoListener {
}
