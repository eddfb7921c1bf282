// Stand-in for the Fabric SDK, which no registry here serves. Crash reporting is not rebuilt: this class
// only has the call that VocabularyTrainer makes, and starts nothing.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public final class Fabric {
    /**
     * The real Fabric.with returns the Fabric instance; this one returns nothing.
     */
    public static void with(Context context, Crashlytics kit) {
    }
}
