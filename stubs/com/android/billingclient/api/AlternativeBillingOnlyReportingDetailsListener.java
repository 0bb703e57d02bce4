// Stand-in for the SDK class com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener: only what the app's code calls.
package com.android.billingclient.api;
import unnamed.*;


/**
 * A class here, where the SDK declares an interface with a response method.
 */
public class AlternativeBillingOnlyReportingDetailsListener {
}
