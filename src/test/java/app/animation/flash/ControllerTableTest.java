/*
 * Robolectric test of AppUtils.createController: each case compares the exact runtime class of the
 * returned controller, so a subclass or any other type fails.
 */
package app.animation.flash;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each screen that the app opens gets the controller that it declares, from AppUtils' table. */
@RunWith(RobolectricTestRunner.class)
public class ControllerTableTest {

    @Test
    public void theLoginFormAndTheVillageGetTheirControllers() {
        // getClass on the result throws a NullPointerException if createController returns null
        // for the screen.
        assertEquals(app.login.flow.LoginNavigator.class,
                AppUtils.createController(app.login.ui.NewLoginFragment.class).getClass());
        assertEquals(app.callbacks.GameMenuController.class,
                AppUtils.createController(app.village.ui.VillageFragment.class).getClass());
    }

    @Test
    public void screensThatCastTheirControllerGetThatType() {
        // Comparing two lists instead of making three asserts reports every pair of expected and
        // built controllers in one failure, and list order pairs each screen with its controller.
        assertEquals(java.util.Arrays.asList(app.rennevik.RoadItineraryController.class,
                        app.alliance.members2.MembersProfileScreen.class, app.map.search2.MapSearchTabsController.class),
                java.util.Arrays.asList(AppUtils.createController(app.mivalia.ImperialRoadsFragment.class).getClass(),
                        AppUtils.createController(app.alliance.members4.AllianceMembersJoinView.class).getClass(),
                        AppUtils.createController(app.map.search.details.MapSearchFragment.class).getClass()));
    }
}
