/*
 * Assembles an immutable ad request from an AdRequestBuilder, copying most builder fields as they
 * are and deriving a few: the options parcel is rebuilt, the slot and mediation config fall back
 * to defaults, and the last-request counter is taken from the parcel or the builder. The only
 * method checks the request id against a pattern held in the shared AdConfig flags.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;

public final class AdRequest2
{
    public final AdContext adContext;
    public final AppInfoParcel appInfo;
    public final AdOptions adRequestParcel;
    public final AdSlot adSlot;
    public final String requestId;
    public final ArrayList testDevices;
    public final ArrayList keywords;
    public final SafeParcelConfig mediationInfo;
    public final LocationInfo location;
    public final int flags;
    public final ContentInfo contentInfo;
    public final Targeting targeting;
    public final ServiceCallback2 permissions;
    public final ParcelableResult placement;
    public final Bundle extras;
    public final ExtraConfig extraConfig;
    public final boolean testMode;
    public final boolean debugEnabled;
    public final AdSignalSink formatInfo;
    public final boolean secureFlag;
    public final Bundle customExtras;
    public final AtomicLong lastRequestTime;
    public final boolean trackingEnabled;
    public final JSONArray adTags;

    public AdRequest2(AdRequestBuilder b)
    {
        this.adContext      = b.adContext;
        final AdOptions a    = b.adRequestParcel;
        this.extras         = a.extras;
        // The options are rebuilt rather than shared with the builder: enabled becomes true if
        // either the parcel or b.forceEnabled says so, and rawValue is passed through
        // IntConverter.convert, while every other argument is copied in order.
        this.adRequestParcel = new AdOptions(a.version, a.time, a.bundle, a.kind, a.list, a.flag, a.setting, a.enabled || b.forceEnabled,
                a.name, a.details, a.location, a.text, a.data, a.params, a.items, a.source, a.target, a.marked, a.info, a.option, a.label,
                a.entries, IntConverter.convert(b.adRequestParcel.rawValue), b.adRequestParcel.value, b.adRequestParcel.position,
                b.adRequestParcel.startTime, b.adRequestParcel.lastRequestTime, b.adRequestParcel.count);
        this.appInfo        = b.appInfo;
        this.requestId      = b.requestId;
        // A slot set on the builder wins; only when it is null and mediation info exists is the
        // mediation config's slot used, otherwise it stays null.
        this.adSlot         = (b.adSlot == null && b.mediationInfo != null) ? b.mediationInfo.adSlot : b.adSlot;
        this.testDevices    = b.testDevices;
        this.keywords       = b.keywords;
        // With no test device list there is no mediation config at all; with one, a missing
        // builder config is replaced by a freshly built default.
        this.mediationInfo  = (this.testDevices == null)
                ? null
                : (b.mediationInfo == null) ? new SafeParcelConfig(new ConfigBuilder(new ConfigBuilder())) : b.mediationInfo;
        this.location       = b.location;
        this.flags          = b.flags;
        this.contentInfo    = b.contentInfo;
        this.targeting      = b.targeting;
        this.permissions    = b.permissions;
        this.placement      = b.placement;
        this.extraConfig    = new ExtraConfig(b.extraConfig);
        this.testMode       = b.testMode;
        this.debugEnabled   = b.debugEnabled;
        this.formatInfo     = b.formatInfo;
        this.secureFlag     = b.secureFlag;
        this.customExtras   = b.customExtras;
        // A nonzero time in the rebuilt parcel gets its own new counter; zero means the builder's
        // AtomicLong object itself is kept.
        this.lastRequestTime = (this.adRequestParcel.lastRequestTime != 0)
                ? new AtomicLong(this.adRequestParcel.lastRequestTime) : b.lastRequestTime;
        this.trackingEnabled = b.trackingEnabled;
        this.adTags          = b.adTags;
    }

    public final boolean matchesConfiguredPattern()
    {
        // String.matches needs the whole request id to fit the pattern, so with a pattern of
        // ad-\d+ the id ad-42 passes but x-ad-42 fails.
        return this.requestId.matches((String) AdConfig.instance.flags.get(AdFlags.requestIdPattern));
    }
}
