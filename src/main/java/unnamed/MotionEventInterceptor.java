/*
 * Calls a supplied Method by reflection and copies the values it returns into a shared
 * SessionBuilder. One constructor sets kind 1 and stores an ApiConfig, an argument map and
 * DisplayMetrics. The other sets kind 0 and stores a Phase, a Context and the map. In kind 1,
 * intercept calls the method on a MotionEvent taken from the map, then calls a second method
 * looked up on the ApiConfig. It fills a TimingMessage and builder fields, with many values
 * divided by screen density. In kind 0 it calls the method with the phase ordinal and records
 * start and end times. Every write to the builder happens inside synchronized(builder).
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import java.lang.reflect.Method;
import java.util.Map;

public final class MotionEventInterceptor extends ReflectiveBaseTask {
    // 0: phase signals, 1: motion event signals.
    public final byte kind;
    /**
     * Holds the ApiConfig in kind 1 and the Phase in kind 0, and intercept casts it by kind.
     */
    public final Object subject;
    public final Map args;
    /**
     * Holds DisplayMetrics in kind 1 and a Context in kind 0.
     */
    public final Object environment;

    /**
     * Builds the motion-event variant (kind 1) and passes fields.get(123) to the super
     * constructor.
     */
    public MotionEventInterceptor(SessionBuilder session, ApiConfig delegator, Map args, DisplayMetrics displayMetrics, ErrorReporter2 fields) {
        super("", "", session, delegator, fields.get(123));
        this.kind = (byte) 1;
        this.subject = delegator;
        this.args = args;
        this.environment = displayMetrics;
    }

    @Override
    public final void intercept(Method method, SessionBuilder builder) {
        try {
            // Any nonzero kind takes the motion-event path, and only 0 takes the phase path.
            if (kind != 0) {
                Map map = args;
                MotionEvent motionEvent = (MotionEvent) map.get("");
                try {
                    DisplayMetrics displayMetrics = (DisplayMetrics) environment;
                    // The returned array is read at indexes 0 through 8, and a null array throws.
                    // A null slot leaves the matching TimingMessage field unset, except that start
                    // and end time need both slots 0 and 1 to be non-null.
                    Object[] objArr = (Object[]) method.invoke("", motionEvent, displayMetrics);
                    if (objArr == null) {
                        throw null;
                    }
                    TimingMessageBuilder timingBuilder = TimingMessage.newBuilder();
                    if (objArr[0] != null && objArr[1] != null) {
                        long longValue = ((Long) objArr[0]).longValue();
                        // c() is called before every write to the builder's message b, and the
                        // same pairing is kept for every field below.
                        timingBuilder.c();
                        ((TimingMessage) timingBuilder.b).setStartTime(longValue);
                        long longValue2 = ((Long) objArr[1]).longValue();
                        timingBuilder.c();
                        ((TimingMessage) timingBuilder.b).setEndTime(longValue2);
                    }
                    if (objArr[2] != null) {
                        long longValue3 = ((Long) objArr[2]).longValue();
                        timingBuilder.c();
                        ((TimingMessage) timingBuilder.b).setCpuTime(longValue3);
                    }
                    if (objArr[3] != null) {
                        long longValue4 = ((Long) objArr[3]).longValue();
                        timingBuilder.c();
                        ((TimingMessage) timingBuilder.b).setPacketsSent(longValue4);
                    }
                    if (objArr[4] != null) {
                        long longValue5 = ((Long) objArr[4]).longValue();
                        timingBuilder.c();
                        ((TimingMessage) timingBuilder.b).setBytesRead(longValue5);
                    }
                    if (objArr[5] != null) {
                        // Slot 5 becomes a two-valued int: 0 maps to 1 and any other value to 2,
                        // so 7 gives 2. Slot 8 below is handled the same way.
                        int i = ((Long) objArr[5]).longValue() == 0 ? 1 : 2;
                        timingBuilder.c();
                        ((TimingMessage) timingBuilder.b).setPollInterval(i);
                    }
                    if (objArr[6] != null) {
                        long longValue6 = ((Long) objArr[6]).longValue();
                        timingBuilder.c();
                        ((TimingMessage) timingBuilder.b).setDiskReads(longValue6);
                    }
                    if (objArr[7] != null) {
                        long longValue7 = ((Long) objArr[7]).longValue();
                        timingBuilder.c();
                        ((TimingMessage) timingBuilder.b).setMemoryUsed(longValue7);
                    }
                    if (objArr[8] != null) {
                        int i2 = ((Long) objArr[8]).longValue() == 0 ? 1 : 2;
                        timingBuilder.c();
                        ((TimingMessage) timingBuilder.b).setUpdateInterval(i2);
                    }
                    // Holds the builder's monitor for the second call and every builder write, so
                    // other code that locks the same builder sees them as one block.
                    synchronized (builder) {
                        // The second method comes from the ApiConfig held in subject, and a null
                        // lookup or a null result array throws.
                        Method lookupMethod = ((ApiConfig) subject).findMethod("", "");
                        if (lookupMethod == null) {
                            throw null;
                        }
                        Object[] objArr2 = (Object[]) lookupMethod.invoke("", (MotionEvent) map.get(""), displayMetrics);
                        if (objArr2 == null) {
                            throw null;
                        }
                        // Slots 0 through 4 of the second array go straight onto the builder, each
                        // only when non-null.
                        if (objArr2[0] != null) {
                            long longValue8 = ((Long) objArr2[0]).longValue();
                            builder.c();
                            ((ClientBuilder) builder.b).setEventTime(longValue8);
                        }
                        if (objArr2[1] != null) {
                            long longValue9 = ((Long) objArr2[1]).longValue();
                            builder.c();
                            ((ClientBuilder) builder.b).setDownTime(longValue9);
                        }
                        if (objArr2[2] != null) {
                            long longValue10 = ((Long) objArr2[2]).longValue();
                            builder.c();
                            ((ClientBuilder) builder.b).setEventAction(longValue10);
                        }
                        if (objArr2[3] != null) {
                            long longValue11 = ((Long) objArr2[3]).longValue();
                            builder.c();
                            ((ClientBuilder) builder.b).setPressure(longValue11);
                        }
                        if (objArr2[4] != null) {
                            long longValue12 = ((Long) objArr2[4]).longValue();
                            builder.c();
                            ((ClientBuilder) builder.b).setTouchSize(longValue12);
                        }
                        TouchSummary touchSummary = (TouchSummary) map.get("");
                        // Each count is copied only when positive, so zero leaves that builder
                        // field untouched.
                        if (touchSummary != null) {
                            long j = touchSummary.touchCount;
                            if (j > 0) {
                                builder.c();
                                ((ClientBuilder) builder.b).setTouchCount(j);
                            }
                            long j2 = touchSummary.moveCount;
                            if (j2 > 0) {
                                builder.c();
                                ((ClientBuilder) builder.b).setMoveCount(j2);
                            }
                            long j3 = touchSummary.upCount;
                            if (j3 > 0) {
                                builder.c();
                                ((ClientBuilder) builder.b).setUpCount(j3);
                            }
                            long j4 = touchSummary.cancelCount;
                            if (j4 > 0) {
                                builder.c();
                                ((ClientBuilder) builder.b).setCancelCount(j4);
                            }
                        }
                        TouchSummary touchSummary2 = (TouchSummary) map.get("");
                        // The scaled values need a summary with a nonzero touchCount and a nonzero
                        // density, so every division below has a nonzero divisor.
                        if (touchSummary2 != null && touchSummary2.touchCount != 0 && displayMetrics != null && displayMetrics.density != 0.0f) {
                            // Each pixel value is divided by density and rounded. For example,
                            // pathLength 300 at density 2.0 gives 150, and an endX - startX of -5
                            // at density 2.0 gives -2.5, which Math.round turns into -2.
                            long round = Math.round((double) touchSummary2.pathLength / displayMetrics.density);
                            timingBuilder.c();
                            ((TimingMessage) timingBuilder.b).setFrameCount(round);
                            long round2 = Math.round((double) (touchSummary2.endX - touchSummary2.startX) / displayMetrics.density);
                            timingBuilder.c();
                            ((TimingMessage) timingBuilder.b).setDroppedFrames(round2);
                            long round3 = Math.round((double) (touchSummary2.endY - touchSummary2.startY) / displayMetrics.density);
                            timingBuilder.c();
                            ((TimingMessage) timingBuilder.b).setLateFrames(round3);
                            long round4 = Math.round((double) touchSummary2.startX / displayMetrics.density);
                            timingBuilder.c();
                            ((TimingMessage) timingBuilder.b).setOriginX(round4);
                            long round5 = Math.round((double) touchSummary2.startY / displayMetrics.density);
                            timingBuilder.c();
                            ((TimingMessage) timingBuilder.b).setRetryCount(round5);
                            MotionEvent motionEvent2 = (MotionEvent) map.get("");
                            if (motionEvent2 != null) {
                                // Adds the negated x displacement to the event's raw-minus-local
                                // offset. For example, startX 100, endX 160, rawX 250 and x 50 at
                                // density 2.0 give (100-160+250-50)/2 = 70. A result of 0 is not
                                // written, and the y value below works the same way.
                                long round6 = Math.round((double) (touchSummary2.startX - touchSummary2.endX + motionEvent2.getRawX() - motionEvent2.getX()) / displayMetrics.density);
                                if (round6 != 0) {
                                    timingBuilder.c();
                                    ((TimingMessage) timingBuilder.b).setSessionId(round6);
                                }
                                long round7 = Math.round((double) (touchSummary2.startY - touchSummary2.endY + motionEvent2.getRawY() - motionEvent2.getY()) / displayMetrics.density);
                                if (round7 != 0) {
                                    timingBuilder.c();
                                    ((TimingMessage) timingBuilder.b).setSequence(round7);
                                }
                            }
                        }
                        // d() produces the message from timingBuilder after all its fields are
                        // set, so it is attached even when every slot was null.
                        builder.c();
                        ((ClientBuilder) builder.b).setTouchEvent((TimingMessage) timingBuilder.d());
                        TouchPoint[] touchPoints = (TouchPoint[]) map.get("");
                        if (touchPoints != null && displayMetrics != null && displayMetrics.density != 0.0f) {
                            // The bound i3 <= length - 2 leaves out the last element. With 4
                            // points only indexes 0 to 2 are added, and arrays of 0 or 1 points
                            // add nothing.
                            for (int i3 = 0; i3 <= touchPoints.length - 2; i3++) {
                                TouchPoint touchPoint = touchPoints[i3];
                                TimingMessageBuilder pointBuilder = TimingMessage.newBuilder();
                                // Each point's x and y are divided by density, stored in the start
                                // and end time fields of a fresh TimingMessage, and appended to
                                // the builder.
                                long round8 = Math.round((double) touchPoint.x / displayMetrics.density);
                                pointBuilder.c();
                                ((TimingMessage) pointBuilder.b).setStartTime(round8);
                                long round9 = Math.round((double) touchPoint.y / displayMetrics.density);
                                pointBuilder.c();
                                ((TimingMessage) pointBuilder.b).setEndTime(round9);
                                TimingMessage point = (TimingMessage) pointBuilder.d();
                                builder.c();
                                ((ClientBuilder) builder.b).addTouchPoint(point);
                            }
                        }
                    }
                } finally {
                    // The MotionEvent taken from the map is recycled however the block exits, so
                    // it must not be used after intercept returns.
                    if (motionEvent != null) {
                        motionEvent.recycle();
                    }
                }
            } else {
                Phase phase = (Phase) subject;
                // In kind 0 the method receives the phase ordinal boxed as an Integer, the
                // Context, and a map value that defaults to Boolean.TRUE when absent.
                Integer valueOf = phase.ordinal();
                Context context = (Context) environment;
                Object obj = args.get("");
                if (obj == null) {
                    obj = Boolean.TRUE;
                }
                Object[] objArr3 = (Object[]) method.invoke("", valueOf, context, obj);
                // A null result throws. Otherwise slots 2 and 3 must be non-null, because they are
                // unboxed without a check.
                if (objArr3 != null) {
                    synchronized (builder) {
                        // Only the QUERY phase records slots 0 and 1, with -1 in place of a null
                        // slot.
                        if (phase == Phase.QUERY) {
                            Object obj2 = objArr3[0];
                            if (obj2 == null) {
                                obj2 = -1L;
                            }
                            long longValue13 = ((Long) obj2).longValue();
                            builder.c();
                            ((ClientBuilder) builder.b).setQueryStartTime(longValue13);
                            Object obj3 = objArr3[1];
                            if (obj3 == null) {
                                obj3 = -1L;
                            }
                            long longValue14 = ((Long) obj3).longValue();
                            builder.c();
                            ((ClientBuilder) builder.b).setQueryEndTime(longValue14);
                        }
                        long longValue15 = ((Long) objArr3[2]).longValue();
                        builder.c();
                        ((ClientBuilder) builder.b).setSignalStartTime(longValue15);
                        long longValue16 = ((Long) objArr3[3]).longValue();
                        builder.c();
                        ((ClientBuilder) builder.b).setSignalEndTime(longValue16);
                    }
                } else {
                    throw null;
                }
            }
        } catch (Throwable th) {
            // Any Throwable, including checked ones from Method.invoke, is rethrown unchanged
            // through sneakyThrow.
            throw sneakyThrow(th);
        }
    }

    /**
     * Builds the phase variant (kind 0) and passes fields.get(121) to the super constructor.
     */
    public MotionEventInterceptor(SessionBuilder session, ApiConfig delegator, Phase phase, Context context, Map args, ErrorReporter2 fields) {
        super("", "", session, delegator, fields.get(121));
        this.kind = (byte) 0;
        this.subject = phase;
        this.environment = context;
        this.args = args;
    }

    // Rethrows checked exceptions from the reflective calls without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable propagates as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
