/*
 * Runs a static method supplied by reflection on inputs captured at construction and writes what
 * it returns into a shared session message. Each of the three constructors picks a mode, stores
 * its own pair of inputs in source and target, and hands ReflectiveBaseTask a value from
 * decoder.lookup with a different key. invokeAndRecord then switches on that mode: activity data
 * gives two longs and a text, collected counters give eight counts, and display metrics give a
 * five-value snapshot. Writes to sessionMeta happen inside synchronized(sessionMeta), with
 * prepareWrite called before every setter.
 */
package unnamed;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

public final class ReflectiveInvokeTask extends ReflectiveBaseTask {
    /**
     * Set only by the constructors: 0 for view and activity, 1 for phase and collectors, 2 for
     * display metrics and view.
     */
    public final byte mode;
    public final Object source;
    public final Object target;

    /**
     * The view becomes target and the activity source, matching the (View, Activity) argument
     * order used when the method is invoked.
     */
    public ReflectiveInvokeTask(SessionBuilder sessionMeta, ApiConfig apiConfig, View view, Activity activity, TaskRunner decoder) {
        super("", "", sessionMeta, apiConfig, decoder.lookup(111));
        this.mode = 0;
        this.target = view;
        this.source = activity;
    }

    /**
     * The counter map is kept as source and the phase as target.
     */
    public ReflectiveInvokeTask(SessionBuilder sessionMeta, ApiConfig apiConfig, Phase phase, Map collectors, TaskRunner decoder) {
        super("", "", sessionMeta, apiConfig, decoder.lookup(122));
        this.mode = 1;
        this.source = collectors;
        this.target = phase;
    }

    public ReflectiveInvokeTask(SessionBuilder sessionMeta, ApiConfig apiConfig, DisplayMetrics displayMetrics, View view, TaskRunner decoder) {
        super("", "", sessionMeta, apiConfig, decoder.lookup(124));
        this.mode = 2;
        this.source = displayMetrics;
        this.target = view;
    }

    @Override
    public final void invokeAndRecord(Method staticMethod, SessionBuilder sessionMeta) throws IllegalAccessException, InvocationTargetException {
        int index;
        int count;
        Object[] results;
        switch(this.mode) {
            case 0:
                // Method.invoke ignores its receiver for a static method, so the empty string is
                // never used. The result must be an Object[] whose slots 0 and 1 hold Longs and
                // slot 2 a String.
                results = (Object[])staticMethod.invoke("", (View)this.target, (Activity)this.source);
                // getClass throws NullPointerException if the method returned null, so the lock is
                // never taken in that case.
                results.getClass();
                // All three setters run under one lock on sessionMeta, each after prepareWrite, so
                // another thread locking the same object sees either none or all of them.
                synchronized(sessionMeta) {
                    Long firstValue = (Long)results[0];
                    sessionMeta.prepareWrite();
                    ((ClientBuilder)sessionMeta.message).setActivityFirstValue(firstValue.longValue());
                    Long secondValue = (Long)results[1];
                    sessionMeta.prepareWrite();
                    ((ClientBuilder)sessionMeta.message).setActivitySecondValue(secondValue.longValue());
                    String text = (String)results[2];
                    sessionMeta.prepareWrite();
                    ((ClientBuilder)sessionMeta.message).setActivityText(text);
                }
                return;
            case 1:
                count = 9;
                // Slots start at -1, so any counter the map lacks is sent as -1; for example, if
                // every lookup returns null, the method receives nine -1 values.
                Long[] values = new Long[count];
                Long fallback = -1L;
                Arrays.fill(values, fallback);
                Map collected = (Map)this.source;
                Long firstEntry = (Long)collected.get("");
                if(firstEntry == null) {
                    firstEntry = fallback;
                }

                values[0] = firstEntry;
                Long secondEntry = (Long)collected.get("");
                if(secondEntry == null) {
                    secondEntry = fallback;
                }

                values[1] = secondEntry;
                Long thirdEntry = (Long)collected.get("");
                if(thirdEntry == null) {
                    thirdEntry = fallback;
                }

                values[2] = thirdEntry;
                Long fourthEntry = (Long)collected.get("");
                if(fourthEntry == null) {
                    fourthEntry = fallback;
                }

                values[3] = fourthEntry;
                Long fifthEntry = (Long)collected.get("");
                if(fifthEntry == null) {
                    fifthEntry = fallback;
                }

                values[4] = fifthEntry;
                Long sixthEntry = (Long)collected.get("");
                if(sixthEntry == null) {
                    sixthEntry = fallback;
                }

                values[5] = sixthEntry;
                Long seventhEntry = (Long)collected.get("");
                if(seventhEntry == null) {
                    seventhEntry = fallback;
                }

                values[6] = seventhEntry;
                Long eighthEntry = (Long)collected.get("");
                if(eighthEntry == null) {
                    eighthEntry = fallback;
                }

                values[7] = eighthEntry;
                Long ninthEntry = (Long)collected.get("");
                if(ninthEntry == null) {
                    ninthEntry = fallback;
                }

                values[8] = ninthEntry;
                // This pass replaces any null left in the array with -1, so the invoked method
                // never receives a null slot.
                index = 0;
                while(index < values.length) {
                    if(values[index] == null) {
                        values[index] = fallback;
                    }

                    ++index;
                }

                // The phase is passed as its ordinal int, and the returned array must hold at
                // least eight Longs.
                values = (Long[])staticMethod.invoke("", values, ((Phase)this.target).ordinal());
                values.getClass();
                synchronized(sessionMeta) {
                    // Only indices 0 to 7 of the returned array are copied, each into its matching
                    // count setter.
                    Long firstCount = values[0];
                    sessionMeta.prepareWrite();
                    ((ClientBuilder)sessionMeta.message).setFirstCount(firstCount.longValue());
                    Long secondCount = values[1];
                    sessionMeta.prepareWrite();
                    ((ClientBuilder)sessionMeta.message).setSecondCount(secondCount.longValue());
                    Long thirdCount = values[2];
                    sessionMeta.prepareWrite();
                    ((ClientBuilder)sessionMeta.message).setThirdCount(thirdCount.longValue());
                    Long fourthCount = values[3];
                    sessionMeta.prepareWrite();
                    ((ClientBuilder)sessionMeta.message).setFourthCount(fourthCount.longValue());
                    Long fifthCount = values[4];
                    sessionMeta.prepareWrite();
                    ((ClientBuilder)sessionMeta.message).setFifthCount(fifthCount.longValue());
                    Long sixthCount = values[5];
                    sessionMeta.prepareWrite();
                    ((ClientBuilder)sessionMeta.message).setSixthCount(sixthCount.longValue());
                    Long seventhCount = values[6];
                    sessionMeta.prepareWrite();
                    ((ClientBuilder)sessionMeta.message).setSeventhCount(seventhCount.longValue());
                    Long eighthCount = values[7];
                    sessionMeta.prepareWrite();
                    ((ClientBuilder)sessionMeta.message).setEighthCount(eighthCount.longValue());
                }
                return;
            default:
                // With no view, the method is not invoked and nothing is recorded.
                if(((View)this.target) != null) {
                    results = (Long[])staticMethod.invoke("", (DisplayMetrics)this.source, ((View)this.target));
                    results.getClass();
                    Long[] metrics = (Long[])results;
                    // The snapshot is filled outside the session lock because the builder is local
                    // to this call. Index 2 goes to the third value, 1 to the second and 0 to the
                    // first, then 3 and 4 to the fourth and fifth.
                    GeneratedBuilderBase snapshotBuilder = SnapshotMessage.newBuilder();
                    Long thirdMetric = metrics[2];
                    ((GeneratedBuilderBase)snapshotBuilder).prepareWrite();
                    ((SnapshotMessage)((GeneratedBuilderBase)snapshotBuilder).message).setThirdValue(thirdMetric.longValue());
                    Long secondMetric = metrics[1];
                    ((GeneratedBuilderBase)snapshotBuilder).prepareWrite();
                    ((SnapshotMessage)((GeneratedBuilderBase)snapshotBuilder).message).setSecondValue(secondMetric.longValue());
                    Long firstMetric = metrics[0];
                    ((GeneratedBuilderBase)snapshotBuilder).prepareWrite();
                    ((SnapshotMessage)((GeneratedBuilderBase)snapshotBuilder).message).setFirstValue(firstMetric.longValue());
                    Long fourthMetric = metrics[3];
                    ((GeneratedBuilderBase)snapshotBuilder).prepareWrite();
                    ((SnapshotMessage)((GeneratedBuilderBase)snapshotBuilder).message).setFourthValue(fourthMetric.longValue());
                    Long fifthMetric = metrics[4];
                    ((GeneratedBuilderBase)snapshotBuilder).prepareWrite();
                    ((SnapshotMessage)((GeneratedBuilderBase)snapshotBuilder).message).setFifthValue(fifthMetric.longValue());
                    // Only building the snapshot and attaching it to the session run under the
                    // lock.
                    synchronized(sessionMeta) {
                        Object snapshot = ((GeneratedBuilderBase)snapshotBuilder).buildMessage();
                        sessionMeta.prepareWrite();
                        ((ClientBuilder)sessionMeta.message).setSnapshot(((SnapshotMessage)snapshot));
                    }
                }

                return;
        }
    }
}
