// Stand-in for Google Pay's passes API entry (com.google.android.gms.pay, not served here).
package com.google.android.gms.pay;

import android.app.Activity;

public class Pay {
    public static PayClient getClient(Activity activity) { return new PayClient(); }
}
