/*
 * Receives page-step events; GestureHandler calls it after qualifying flings.
 */
package app.ranking;

public interface PageChangeListener {
    void onNext();

    void onPrevious();
}
