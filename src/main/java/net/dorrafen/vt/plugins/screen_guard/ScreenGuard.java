/*
 * A Cordova plugin that lets the web layer switch the window's keep-screen-on flag. execute
 * matches the action string and calls keepScreenOn or releaseScreenOn, and each of those posts the
 * flag change to the activity's UI thread. Because of this, execute reports success before the
 * flag actually changes. Unknown actions and exceptions are reported through the callback's error
 * and return false.
 */
package net.dorrafen.vt.plugins.screen_guard;

import android.view.WindowManager;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

/**
 * Plugin class for determining whether screen should be kept on or not.
 */
public class ScreenGuard extends CordovaPlugin
{
    /**
     * Adds the FLAG_KEEP_SCREEN_ON flag to keep the screen on.
     */
    public void keepScreenOn()
    {
        System.out.println("Keeping Screen On");
        // The flag change is queued on the UI thread, so this method returns before the flag is
        // set.
        cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cordova.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                System.out.println("Screen will be kept on. KeepScreenOn");
            }
        });
    }

    /**
     * Clears the FLAG_KEEP_SCREEN_ON flag.
     */
    public void releaseScreenOn()
    {
        System.out.println("Releasing Screen On");
        cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing a flag that was never added leaves the window unchanged.
                cordova.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                System.out.println("Screen will not be kept on. Cancel KeepScreenOn");
            }
        });
    }

    /**
     * Invokes the screen on flag actions
     *
     * @return Success status
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext)
    {
        try
        {
            // Actions must match exactly. A null action throws here and is reported by the catch
            // below.
            if (action.equals("keep_screen_on"))
            {
                this.keepScreenOn();
            }
            else if (action.equals("release_screen_on"))
            {
                this.releaseScreenOn();
            }
            else
            {
                // Invalid action
                callbackContext.error("Invalid action");
                return false;
            }
            // Everything worked
            callbackContext.success();
            return true;
        } catch(Exception e)
        {
            // Error
            String error = "Exception: "+ e.getMessage();
            System.err.println(error);
            callbackContext.error(error);
            return false;
        }
    }
}
