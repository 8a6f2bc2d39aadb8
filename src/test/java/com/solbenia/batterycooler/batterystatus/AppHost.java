/*
 * Helpers shared by the app's screen tests. serveConfig starts a loopback MockWebServer that
 * serves files from stubs/config, and only after that writes its address to
 * ConnectionChecker.encodedServerPath, so it must run before any code that reads that field.
 * launch and start build activities through Robolectric. awaitNextStarted pumps the main looper
 * while work on other threads finishes.
 */
package com.solbenia.batterycooler.batterystatus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.squareup.okhttp.mockwebserver.Dispatcher;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part: serves the config stand-in in stubs/config on loopback, points the app at it,
 * and starts activities the way Android does.
 */
final class AppHost {

    /** Serves stubs/config, with {base} in the config set to the server's own URL. */
    static MockWebServer serveConfig() throws Exception {
        final MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    // The request path without its leading slash is resolved under stubs/config
                    // relative to the working directory, so "/app.txt" reads stubs/config/app.txt.
                    byte[] body = Files.readAllBytes(Paths.get("stubs/config", request.getPath().substring(1)));
                    // The server's root URL, ending in a slash; it replaces every {base}
                    // placeholder.
                    String base = server.url("/").toString();
                    // Only .txt paths are decoded as UTF-8 and rewritten; any other file is served
                    // byte for byte.
                    return new MockResponse().setBody(new okio.Buffer().write(request.getPath().endsWith(".txt")
                            ? new String(body, StandardCharsets.UTF_8).replace("{base}", base).getBytes(StandardCharsets.UTF_8) : body));
                } catch (Exception e) {
                    // A missing file or any other read error becomes a 404 instead of an exception
                    // on the server thread.
                    return new MockResponse().setResponseCode(404);
                }
            }
        });
        server.start();
        // The app finds this server through its root URL, stored Base64-encoded in
        // ConnectionChecker.encodedServerPath.
        ConnectionChecker.encodedServerPath = Base64.getEncoder().encodeToString(server.url("/").toString().getBytes(StandardCharsets.UTF_8));
        return server;
    }

    /** Starts the launcher activity from the manifest's launcher intent. */
    static Activity launch() throws Exception {
        // The launcher intent comes from the manifest; if the app has no launcher activity this is
        // null, and start then fails with a NullPointerException.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** Builds, creates and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws Exception {
        // The class is loaded by the component's name, so the intent must name an explicit
        // component; the cast is unchecked, so a wrong T only shows up where the caller uses the
        // result.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the app starts its next activity, and returns that intent. */
    static Intent awaitNextStarted() throws Exception {
        // Gives up after ten seconds of wall-clock time.
        long deadline = System.currentTimeMillis() + 10000;
        while (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null
                && System.currentTimeMillis() < deadline) {
            // Sleeping gives work on other threads time to finish, and idling then runs whatever
            // that work posted to the main thread.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Null if nothing started before the deadline; unlike the peek above, this takes the
        // intent off the list.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
