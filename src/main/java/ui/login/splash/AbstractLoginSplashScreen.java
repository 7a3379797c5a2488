/*
 * Adds one abstract layout-preparation hook on top of the concrete login splash screen.
 */
package ui.login.splash;

public abstract class AbstractLoginSplashScreen extends LoginSplashScreen {
    public abstract void prepareLayout();
}
