/*
 * Records one entry per mediation adapter response, kept both in insertion order in entries and by
 * key in entriesById. It also tracks the selected entry and the first config that answered.
 * addEntryAt creates an entry with zero latency and no error. updateEntry later fills in latency
 * and error. selectEntry moves the selection and clears the results of every entry after it.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdapterResponseCollector {
      public AdResponseConfig currentResponse;
      public AdConfig firstResponse;
      public AdapterResponseEntry selectedEntry;
      public final Map entriesById;
      public final List entries;
      public final String collectorId;

      public AdapterResponseCollector(String collectorId) {
         this.currentResponse = null;
         this.firstResponse = null;
         this.selectedEntry = null;
         this.entriesById = Collections.synchronizedMap(new HashMap<>());
         this.entries = Collections.synchronizedList(new ArrayList<>());
         this.collectorId = collectorId;
      }

      /**
       * Every map add and lookup here goes through this key, so entries added under one flag
       * setting are found only while that setting holds.
       */
      public static String getEntryKey(AdConfig adConfig) {
         FlagKey flagKey = AdFlags.useAlternateEntryKey;
         if ((Boolean) AdConfigRegistry.instance.flags.get(flagKey)) {
            return adConfig.uniqueKey;
         } else {
            return adConfig.adapterClassName;
         }
      }

      public final void selectEntry(AdConfig adConfig) {
         String entryKey = getEntryKey(adConfig);
         Object object = this.entriesById.get(entryKey);
         int i = this.entries.indexOf(object);
         // If the config has no entry, indexOf gives -1 and the position of the current selection
         // is used instead. If that is also missing, nothing changes.
         if (i < 0 || i >= this.entriesById.size()) {
            i = this.entries.indexOf(this.selectedEntry);
         }

         if (i >= 0 && i < this.entriesById.size()) {
            this.selectedEntry = (AdapterResponseEntry) this.entries.get(i);

            // Entries after the selected one lose their latency and error. For example, with five
            // entries and index 1 selected, entries 2 to 4 are reset.
            for (int j = i + 1; j < this.entries.size(); ++j) {
               object = this.entries.get(j);
               AdapterResponseEntry entry = (AdapterResponseEntry) object;
               entry.latencyMillis = 0L;
               entry.error = null;
            }
         }
      }

      /**
       * Synchronized on the collector, and a key already present returns at once, so each key gets
       * a single entry.
       */
      public final synchronized void addEntryAt(AdConfig adConfig, int position) {
         String entryKey = getEntryKey(adConfig);
         if (this.entriesById.containsKey(entryKey)) {
            return;
         }
         Bundle parameters = new Bundle();
         JSONObject jsonObject = adConfig.serverParameters;
         Iterator<String> iterator = jsonObject.keys();
         while (iterator.hasNext()) {
            String name = iterator.next();
            // A key whose value can't be read as a string is skipped rather than failing the whole
            // entry.
            try {
               parameters.putString(name, jsonObject.getString(name));
            } catch (JSONException e) {
            }
         }
         String adSourceName = adConfig.adSourceName;
         String adSourceId = adConfig.adSourceId;
         String adSourceInstanceName = adConfig.adSourceInstanceName;
         String adSourceInstanceId = adConfig.adSourceInstanceId;
         AdapterResponseEntry entry = new AdapterResponseEntry(adConfig.adapterName, 0L, null, parameters, adSourceName, adSourceId, adSourceInstanceName, adSourceInstanceId);
         try {
            // A position beyond the list size is reported and the entry stays out of the list, yet
            // the map still receives it on the next line.
            this.entries.add(position, entry);
         } catch (IndexOutOfBoundsException e) {
            AdServiceHub.instance.exceptionReporter.report("AdapterResponseInfoCollector.addAdapterResponseInfoEntryAtLocation", e);
         }
         this.entriesById.put(entryKey, entry);
      }

      public final void updateEntry(AdConfig adConfig, long latency, AdErrorParcel error, boolean selectEntry) {
         String entryKey = getEntryKey(adConfig);
         if (this.entriesById.containsKey(entryKey)) {
            // Set only by the first update for a known key and not replaced afterwards.
            if (this.firstResponse == null) {
               this.firstResponse = adConfig;
            }

            AdapterResponseEntry entry = (AdapterResponseEntry) this.entriesById.get(entryKey);
            entry.latencyMillis = latency;
            entry.error = error;
            FlagKey flagKey = AdFlags.selectEntryOnUpdate;
            // Moving the selection here needs both the runtime flag and the caller's selectEntry
            // argument.
            if ((Boolean) AdConfigRegistry.instance.flags.get(flagKey) && selectEntry) {
               this.selectedEntry = entry;
            }
         }
      }
   }
