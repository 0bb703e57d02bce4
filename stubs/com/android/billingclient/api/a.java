// Stand-in for the SDK class com.android.billingclient.api.a: only what the app's code calls.
package com.android.billingclient.api;
import unnamed.*;


public class a {
    public BillingClientStateListener K;
    public a f;
    public PurchasesUpdatedListener purchasesUpdatedListener;

    public Object A(ExternalOfferAvailabilityListener p0, BillingResult p1, int p2, Object p3) { return null; }

    public void B(ExternalOfferInformationDialogListener p0, BillingResult p1, int p2, Object p3) {}

    public void D(LaunchExternalLinkResponseListener p0, BillingResult p1, int p2, Object p3) {}

    public void E(AlternativeBillingOnlyInformationDialogListener p0, BillingResult p1, int p2, Object p3) {}

    public void F(BillingProgramInformationDialogListener p0, BillingResult p1, int p2, Object p3) {}

    public void p(int p0, int p1, BillingResult p2) {}

    public void u(AlternativeBillingOnlyAvailabilityListener p0, BillingResult p1, int p2, Object p3) {}

    public void x(AlternativeBillingOnlyReportingDetailsListener p0, BillingResult p1, int p2, Object p3) {}

    public void y(BillingProgramReportingDetailsListener p0, BillingResult p1, int p2, Object p3) {}

    public void z(ExternalOfferReportingDetailsListener p0, BillingResult p1, int p2, Object p3) {}
}
