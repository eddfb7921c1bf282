/*
 * Checks the ScreenGuard Cordova plugin inside a started VocabularyTrainer activity:
 * keep_screen_on and release_screen_on set and clear FLAG_KEEP_SCREEN_ON on the window and each
 * report OK, while an unmatched action gets an ERROR result and leaves the flag alone. Actions
 * arrive either through PluginManager.exec, as a call from the page would, or straight through the
 * plugin's execute method with a callback that records the results.
 */
package net.dorrafen.vt.ja;

import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginManager;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenGuardTest {

    /**
     * Rebuilt by startApp before each test, so no flag state carries over between tests.
     */
    private VocabularyTrainer activity;
    private PluginManager pluginManager;

    @Before
    public void startApp() {
        activity = VocabularyTrainerTest.start();
        pluginManager = VocabularyTrainerTest.webView(activity).getCordovaWebView().getPluginManager();
    }

    private boolean screenKeptOn() {
        // Runs the tasks queued on the main looper first, so a window change posted there has been
        // applied before the flags are read.
        shadowOf(Looper.getMainLooper()).idle();
        return (activity.getWindow().getAttributes().flags & FLAG_KEEP_SCREEN_ON) != 0;
    }

    /**
     * Built with no web view, so sendPluginResult is overridden to append each result to the list
     * instead of delivering it.
     */
    private static CallbackContext recording(List<PluginResult> results) {
        return new CallbackContext("ScreenGuard", null) {
            @Override
            public void sendPluginResult(PluginResult result) {
                results.add(result);
            }
        };
    }

    @Test
    public void bridgeKeepsTheScreenOnAndReleasesIt() {
        // The callback ids are arbitrary strings and "[]" is an empty argument array.
        pluginManager.exec("ScreenGuard", "keep_screen_on", "ScreenGuard1", "[]");
        assertTrue(screenKeptOn());

        pluginManager.exec("ScreenGuard", "release_screen_on", "ScreenGuard2", "[]");
        assertFalse(screenKeptOn());
    }

    @Test
    public void keepAndReleaseSendSuccess() throws JSONException {
        List<PluginResult> results = new ArrayList<>();
        CordovaPlugin screenGuard = pluginManager.getPlugin("ScreenGuard");

        assertTrue(screenGuard.execute("keep_screen_on", new JSONArray(), recording(results)));
        assertTrue(screenGuard.execute("release_screen_on", new JSONArray(), recording(results)));
        assertEquals(2, results.size());
        // getStatus returns an int, hence the comparison with the enum's ordinal.
        assertEquals(PluginResult.Status.OK.ordinal(), results.get(0).getStatus());
        assertEquals(PluginResult.Status.OK.ordinal(), results.get(1).getStatus());
    }

    @Test
    public void unknownActionSendsInvalidActionAndLeavesTheFlag() throws JSONException {
        // Turns the flag on first, so the last check shows the rejected call left it set.
        pluginManager.exec("ScreenGuard", "keep_screen_on", "ScreenGuard1", "[]");
        List<PluginResult> results = new ArrayList<>();

        // The action differs from a known one only in letter case, so execute returns false and
        // the single result is the error.
        assertFalse(pluginManager.getPlugin("ScreenGuard").execute("Keep_Screen_On", new JSONArray(), recording(results)));
        assertEquals(1, results.size());
        assertEquals(PluginResult.Status.ERROR.ordinal(), results.get(0).getStatus());
        assertEquals("Invalid action", results.get(0).getStrMessage());
        assertTrue(screenKeptOn());
    }
}
