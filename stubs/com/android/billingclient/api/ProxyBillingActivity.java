// Stand-in for the Play Billing library's ProxyBillingActivity: an empty activity, since no buy intent is ever given; see README.
package com.android.billingclient.api;

import android.app.Activity;

public class ProxyBillingActivity extends Activity {
}
