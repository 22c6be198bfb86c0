// Stand-in for Google Pay's PayClient: a saved pass is recorded (test hook savedPasses) and the
// activity gets RESULT_OK for the request code on the main thread, as after the save screen.
package com.google.android.gms.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PayClient {
    public static final List<String> savedPasses = new ArrayList<>();

    PayClient() {}

    public void savePassesJwt(String jwt, Activity activity, int requestCode) {
        savedPasses.add(jwt);
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                m.setAccessible(true);
                // Always RESULT_OK with no data, and no save screen shows, unlike Google Pay.
                m.invoke(activity, requestCode, Activity.RESULT_OK, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
