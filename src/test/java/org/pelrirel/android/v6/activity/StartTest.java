package org.pelrirel.android.v6.activity;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrirel.android.v6.AppWalk;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * J001, J002, J016: the app starts from the launcher, against the stand-in game server, finds its
 * expansion file and opens the login screen; a login through the login screen opens the village,
 * whose messages icon opens the messages screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartTest {

    private static File obb;

    @BeforeClass
    public static void makeExpansionFile() throws Exception {
        File dir = new File("target/obb");
        Process make = new ProcessBuilder("python3", "stubs/gameserver/make_obb.py", dir.getPath())
                .inheritIO().start();
        assertTrue("make_obb.py failed", make.waitFor() == 0);
        obb = dir.listFiles((d, name) -> name.endsWith(".obb"))[0];
        // The stand-in game server on this machine; the app finds it through the pelrirel.server setting.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        gameserver.GameServer.main(new String[] {String.valueOf(port), "stubs/gameserver/responses"});
        System.setProperty("pelrirel.server", "http://127.0.0.1:" + port + "/");
    }

    @Test
    public void theSplashLeadsToTheLoginScreen() throws Exception {
        AppWalk.Walker walker = new AppWalk.Walker(new File("target/screens-test"));
        walker.layObb(obb.getPath());
        walker.launch();
        assertTrue(walker.screen(), walker.screen().startsWith("LoginActivity"));
        assertTrue(walker.screen(), walker.screen().contains("LoginFragment"));
    }

    @Test
    public void aLoginThroughTheLoginScreenOpensTheVillage() throws Exception {
        AppWalk.Walker walker = new AppWalk.Walker(new File("target/screens-test"));
        walker.layObb(obb.getPath());
        walker.launch();
        walker.step("tap:my_account_btn_mbc");
        assertTrue(walker.screen(), walker.screen().contains("NewLoginFragment"));
        // An empty user name is refused on the screen, with no call to the server.
        walker.step("type:new_login_password=secret1");
        walker.step("tap:new_login_login_btn");
        assertTrue(walker.texts().toString(), walker.texts().stream().anyMatch(t -> t.startsWith("Wrong username or password")));
        walker.step("tap:Try again");
        walker.step("type:new_login_username=anna1");
        walker.step("type:new_login_password=secret1");
        walker.step("tap:new_login_login_btn");
        assertTrue(walker.screen(), walker.screen().startsWith("MainGameActivity"));
        assertTrue(walker.screen(), walker.screen().contains("VillageFragment"));
        // The village shows without reloading itself, so its icons open their screens, and the
        // way back leads to the village again.
        walker.step("tap:footer_right_icon_msg");
        assertTrue(walker.screen(), walker.screen().contains("MessagesHomeFragment"));
        walker.step("back");
        assertTrue(walker.screen(), walker.screen().contains("VillageFragment"));
        walker.step("tap:footer_right_icon_msg");
        assertTrue(walker.screen(), walker.screen().contains("MessagesHomeFragment"));
    }
}
