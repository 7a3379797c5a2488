/*
 * Maps a screen's fragment or view class name to the activity that should host it, and holds the
 * class-name sets that other code tests against. A static block fills four HashSets of canonical
 * names when the class first loads. That block reads PelriRelV6App.appContext and
 * ScreenUtils.isTablet, so the context must be set before first use, and the tablet decision is
 * fixed once the sets are built. getActivityForClass checks login screens first, then main-game
 * screens, and falls back to DispatcherActivity.
 */
package app.ui.helpers;

import java.util.HashSet;

import app.login.ui.LoginFragment;
import app.login.ui.NewLoginFragment;
import app.login.ui.JoyGameLoginView;
import app.login.ui.EndRealmFragment;
import app.login.ui.ForkedRealmOverFragment;
import app.login.ui.UnforkedEndRealmFragment;
import app.login.ui.RealmOverFragment;
import app.login.registration.RegistrationFragment;
import app.login.registration.PasswordRegistrationFragment;
import app.login.registration.RegistrationEmailFragment;
import app.login.registration.MergedRegistrationFragment;
import app.login.registration.FacebookRegistrationFragment;
import app.login.ui.ForgotPasswordFragment;
import app.zendazo.ZendaZoSettingsFragment;
import app.zendazo.ZendaZoFragment;
import app.village.ui.VillageFragment;
import app.village.vacation.VacationModeFragment;
import app.village.vacation.VacationModeView;
import app.village.vacation.VacationTabletView;
import app.village.vacation.VacationView;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.DispatcherActivity;
import org.pelrirel.android.v6.activity.LoginActivity;
import org.pelrirel.android.v6.activity.MainGameActivity;

public class ActivityRouter {
	
	/**
	 * Canonical names of login and registration screens. The static block adds one extra entry
	 * whose choice depends on whether the device is a tablet.
	 */
	public static HashSet<String> loginScreenClasses;
	/**
	 * Screens hosted by MainGameActivity. Two pairs of same-named classes from different packages
	 * are both listed, which works because canonical names include the package.
	 */
	public static HashSet<String> mainGameClasses;
	public static HashSet<String> lobbyClasses;
	/**
	 * Canonical names grouped as report screens; filled in the static block and not consulted by
	 * getActivityForClass.
	 */
	public static HashSet<String> reportClasses;

	public static Class<? extends DispatcherActivity> getActivityForClass(String className) {
		boolean contains;
		
		// On tablets any class in loginScreenClasses routes to LoginActivity, but on phones only
		// LoginFragment does. For example, NewLoginFragment on a phone is not in mainGameClasses
		// either, so it ends at DispatcherActivity.
		if (ScreenUtils.isTablet(PelriRelV6App.appContext)) {
			contains = loginScreenClasses.contains(className);
		} else {
			contains = LoginFragment.class.getCanonicalName().equals(className);
		}
		
		if(contains) {
			return LoginActivity.class;
		} else if(mainGameClasses.contains(className)) {
			return MainGameActivity.class;
		}
		// Any name in neither set, null included, gets the generic DispatcherActivity.
		return DispatcherActivity.class;
	}
	
	static{
		loginScreenClasses = new HashSet<String>();
		loginScreenClasses.add(LoginFragment.class.getCanonicalName());
        loginScreenClasses.add(NewLoginFragment.class.getCanonicalName());
		loginScreenClasses.add(RegistrationFragment.class.getCanonicalName());
		loginScreenClasses.add(PasswordRegistrationFragment.class.getCanonicalName());
        loginScreenClasses.add(RegistrationEmailFragment.class.getCanonicalName());
        loginScreenClasses.add(MergedRegistrationFragment.class.getCanonicalName());
		loginScreenClasses.add(ForgotPasswordFragment.class.getCanonicalName());
		loginScreenClasses.add(ZendaZoSettingsFragment.class.getCanonicalName());
		loginScreenClasses.add(JoyGameLoginView.class.getCanonicalName());
		// Evaluated once at class load: phones register ZendaZoFragment here, while tablets
		// register a registration fragment instead.
		if (!ScreenUtils.isTablet(PelriRelV6App.appContext)){
			loginScreenClasses.add(ZendaZoFragment.class.getCanonicalName());	
		} else {
			loginScreenClasses.add(FacebookRegistrationFragment.class.getCanonicalName());
		}
		
		
		mainGameClasses = new HashSet<String>();
		mainGameClasses.add(VillageFragment.class.getCanonicalName());
        mainGameClasses.add(app.village.inactive.VillageFragment.class.getCanonicalName());
		mainGameClasses.add(game.client.android.core.mvc.view.globalmap.GlobalMapFragment.class.getCanonicalName());
		mainGameClasses.add(app.map.search.details.GlobalMapFragment.class.getCanonicalName());
		mainGameClasses.add(VacationModeView.class.getCanonicalName());
		mainGameClasses.add(VacationModeFragment.class.getCanonicalName());
		mainGameClasses.add(VacationTabletView.class.getCanonicalName());
		mainGameClasses.add(VacationView.class.getCanonicalName());
		mainGameClasses.add(UnforkedEndRealmFragment.class.getCanonicalName());
		mainGameClasses.add(EndRealmFragment.class.getCanonicalName());
		mainGameClasses.add(RealmOverFragment.class.getCanonicalName());
		mainGameClasses.add(ForkedRealmOverFragment.class.getCanonicalName());
		
		lobbyClasses = new HashSet<String>();
		lobbyClasses.add(VillageFragment.class.getCanonicalName());
        lobbyClasses.add(app.village.inactive.VillageFragment.class.getCanonicalName());
		lobbyClasses.add(game.client.android.core.mvc.view.globalmap.GlobalMapFragment.class.getCanonicalName());
		lobbyClasses.add(app.map.search.details.GlobalMapFragment.class.getCanonicalName());

		reportClasses = new HashSet<String>();
		reportClasses.add(ZendaZoFragment.class.getCanonicalName());
		reportClasses.add(VacationModeView.class.getCanonicalName());
		reportClasses.add(VacationModeFragment.class.getCanonicalName());
		reportClasses.add(VacationTabletView.class.getCanonicalName());
		reportClasses.add(VacationView.class.getCanonicalName());
	}

    /**
     * Picks which village fragment opens by default: the app.village.inactive one once remote
     * config has loaded, otherwise the app.village.ui one. The result can differ between calls as
     * that flag changes.
     */
    public static Class getDefaultScreenClass() {
        if (PelriRelV6App.isRemoteConfigLoaded) {
            return app.village.inactive.VillageFragment.class;
        } else {
            return VillageFragment.class;
        }
    }
	
	/**
	 * Exact lookup in lobbyClasses, which stores package-qualified canonical names such as
	 * app.village.ui.VillageFragment, so the argument must be in that form to match.
	 */
	public static boolean isLobbyClass(String simpleName) {
		return lobbyClasses.contains(simpleName);
	}
	
}
