// Stand-in for Unity's com.unity3d.player.UnityPlayer: the engine is not rebuilt. The view is an
// empty FrameLayout, and UnitySendMessage logs what Unity would receive under the tag "Unity".
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static final String TAG = "Unity";
    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + "." + method + " " + message);
    }
}
