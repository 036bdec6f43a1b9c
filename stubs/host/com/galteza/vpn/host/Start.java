// The start: plays Android's part for the app under Robolectric, with the backend replacement from
// stubs/server on this machine. It creates the application, starts the launcher activity, then each
// activity the app itself starts; for each screen it prints the activity and its visible texts and
// saves a PNG under target/screens/. Run it with the README's start command.
package com.galteza.vpn.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.galteza.vpn.server.BackendServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        BackendServer server = BackendServer.start(Integer.getInteger("server.port", 80));
        Application app = RuntimeEnvironment.getApplication();
        Host.pointAt(app, server.url());
        System.out.println("Backend replacement at " + server.url());
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screen = 1; next != null && screen <= 8; screen++) {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            Host.await(() -> false, 1);
            File png = new File("target/screens/" + screen + "-" + type.getSimpleName() + ".png");
            Host.screenshot(activity, png);
            System.out.println("Screen " + screen + ": " + type.getName() + " " + Host.texts(activity) + " -> " + png);
            Intent[] started = new Intent[1];
            Host.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, 10);
            next = started[0];
        }
        server.stop();
    }
}
