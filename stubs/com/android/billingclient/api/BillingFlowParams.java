// Stand-in for the SDK class com.android.billingclient.api.BillingFlowParams (its obfuscated
// fields: a = a package name was given, b = subscription update params, c = product details
// params, d = subscription details).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

import unnamed.UpdateParams;

public final class BillingFlowParams {
    public boolean a;
    public UpdateParams b;
    public List c;
    public ArrayList d;
}
