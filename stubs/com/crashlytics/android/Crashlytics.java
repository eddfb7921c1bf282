// Stand-in for the Crashlytics kit, which no registry here serves. Crash reporting is not rebuilt: the app
// only hands an instance of it to Fabric.with.
package com.crashlytics.android;

public class Crashlytics {
}
