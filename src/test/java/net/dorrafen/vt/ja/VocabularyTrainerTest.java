/*
 * Launches VocabularyTrainer under Robolectric and checks its setup: the start page from
 * config.xml, volume keys bound to the music stream, an unconsumed long press, and portrait lock
 * except on xlarge screens. ScreenGuardTest reuses the start and webView helpers.
 */
package net.dorrafen.vt.ja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.media.AudioManager;

import org.apache.cordova.engine.SystemWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class VocabularyTrainerTest {

    static VocabularyTrainer start() {
        // setup drives the activity through create, start and resume, so its web view and plugins
        // exist on return.
        return Robolectric.buildActivity(VocabularyTrainer.class).setup().get();
    }

    /** CordovaActivity gives its web view the id 100. */
    static SystemWebView webView(VocabularyTrainer activity) {
        return activity.findViewById(100);
    }

    @Test
    public void launchLoadsTheStartPageFromConfigXml() {
        VocabularyTrainer activity = start();
        SystemWebView webView = webView(activity);

        assertEquals("https://localhost/index.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
        assertFalse(webView.performLongClick());
    }

    @Test
    public void normalScreenIsLockedToPortrait() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, start().getRequestedOrientation());
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void xlargeScreenMayRotate() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, start().getRequestedOrientation());
    }
}
