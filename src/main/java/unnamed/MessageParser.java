/*
 * Parses ad data from a slot, config and signals, either in place or into a returned object; both
 * calls can throw zzfmq.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzeqs;
import com.google.android.gms.internal.ads.zzfmq;

public interface MessageParser {
    void parseInto(AdSlot slot, AdConfig config, AdSignals signals) throws zzfmq;
    Object parse(AdSlot slot, AdConfig config, AdSignals signals) throws zzeqs, zzfmq;
}
