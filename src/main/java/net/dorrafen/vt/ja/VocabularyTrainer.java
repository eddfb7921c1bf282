package net.dorrafen.vt.ja;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import org.apache.cordova.CordovaActivity;

/**
 * Main activity class handling the creation of the application instance.
 *
 * The app is a Cordova App wrapped into an Android App.
 */
public class VocabularyTrainer extends CordovaActivity
{
    /**
     * Application entry point.
     *
     * Detects the screen size of the current device. If it is not a tablet,
     * application is forced into portrait orientation.
     *
     * Additionally, sets the stream-type for this application to music,
     * so that the volume buttons work on the audio track instead of the ringer.
     *
     * Integrates Fabric into this App.
     *
     * @param savedInstanceState The last state of a closed application instance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Enable media track volume key control
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Determine screen size
        int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        // Only the large and xlarge size classes may rotate; small, normal and undefined sizes are
        // locked to portrait. The orientation is requested before super.onCreate so the activity
        // starts in portrait.
        if (screenSize != Configuration.SCREENLAYOUT_SIZE_LARGE && screenSize != Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            // Device is a normal smartphone, force portrait mode
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The base onCreate, init and loadUrl run in this order, because appView is only usable
        // once init has created the web view.
        super.onCreate(savedInstanceState);
        super.init();
        super.loadUrl(launchUrl);

        Fabric.with(this, new Crashlytics());

        this.appView.getEngine().getView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so the web view keeps its own
                // long-press handling.
                return false;
            }
        });
    }
}
