/*
 * Binder stub that decodes Play Games callback transactions from a Parcel and, for a few of them,
 * completes a pending caller result. onTransact switches on the transaction code and reads each
 * payload field in the order the sender wrote it. Except for 5016, it then calls
 * ParcelUtils.enforceNoDataAvail. Only codes 5003, 5016, 12001, 12004, 12005 and 12017 switch
 * again on mode to decide whether and how callback is used. Modes 0 to 3 complete a
 * TaskCompletionSource with a result or with a failure from SharedHelpers.failWithStatus, and mode
 * 4 releases the target of a TypedHolder2. Recognised codes end with writeNoException and return
 * true; unrecognised ones return false.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;

/**
 * Receives Play Games service callbacks; {@code mode} selects which incoming
 * transaction is forwarded to {@code callback}.
 */
public final class GamesCallbacksStub extends BinderBase implements IInterface {

    /**
     * Checked only inside the 5003, 5016, 12001, 12004, 12005 and 12017 cases: 0 answers 12001, 1
     * answers 12004 and 12017, 2 answers 5003, 3 answers 12005 and 4 answers 5016. Any other value
     * still lets every transaction decode and reply, but none of them touches callback.
     */
    public final byte mode;
    /**
     * Its runtime type must agree with mode, because each branch casts it without checking: a
     * TaskCompletionSource for modes 0 to 3 and a TypedHolder2 for mode 4. A mismatch throws
     * ClassCastException only when the matching transaction arrives, not at construction.
     */
    public final Object callback;

    /**
     * Hands BinderBase the IGamesCallbacks interface descriptor and a byte flag. Both fields are
     * final and set only here, so the branch a stub takes can never change after construction.
     */
    public GamesCallbacksStub(Object callback, byte mode) {
        super("com.google.android.gms.games.internal.IGamesCallbacks", (byte) 3);
        this.mode = mode;
        this.callback = callback;
    }

    /**
     * Parcel reads are positional. Each case must read exactly the types, in exactly the order,
     * the sender wrote; one skipped or extra read shifts every later field. Fields are read even
     * when nothing below looks at them, so the parcel position reaches the end before the closing
     * check.
     */
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        switch (code) {
            // Layout is an int followed by a string. The string's value is dropped, but the read
            // is still needed to advance past it.
            case 5001:
                int code5001 = data.readInt();
                data.readString();
                ParcelUtils.enforceNoDataAvail(data);
                break;
            // A single DataHolder read through its CREATOR. Most of the later codes share this
            // same one-holder layout.
            case 5002:
                DataHolder dataHolder5002 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            // Reads the int and the string before acting. Mode 2 then decides success from the int
            // alone.
            case 5003:
                int code5003 = data.readInt();
                data.readString();
                ParcelUtils.enforceNoDataAvail(data);
                switch (this.mode) {
                    case 2:
                        TaskCompletionSource source5003 = (TaskCompletionSource) callback;
                        // Both 0 and 3003 count as success. For example, 3003 completes the task
                        // with null, while 7 goes to failWithStatus(source5003, 7).
                        if (code5003 != 0 && code5003 != 3003) {
                            SharedHelpers.failWithStatus(source5003, code5003);
                            break;
                        }
                        // trySetResult is used so that a task that is already complete is left
                        // alone instead of throwing.
                        source5003.trySetResult(null);
                        break;
                }
                break;
            case 5004:
                DataHolder dataHolder5004 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            // Two DataHolders arrive back to back and must be read in the order written.
            case 5005:
                DataHolder dataHolder5005 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                DataHolder dataHolder25005 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 5006:
                DataHolder dataHolder5006 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 5007:
                DataHolder dataHolder5007 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 5008:
                DataHolder dataHolder5008 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 5009:
                DataHolder dataHolder5009 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 5010:
                DataHolder dataHolder5010 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 5011:
                DataHolder dataHolder5011 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            // The only case that reads nothing from the parcel and skips enforceNoDataAvail. It
            // calls getStatusMessage with 0 before the mode check.
            case 5016:
                    CollectionUtils.getStatusMessage(
                            0);
                    switch (this.mode) {
                        // Mode 4 expects callback to be a TypedHolder2 whose target is a
                        // Releasable. The cast on target throws ClassCastException if it holds any
                        // other type.
                        case 4:
                            TypedHolder2 contentsHolder5016 = (TypedHolder2) callback;
                            ((Releasable) contentsHolder5016.target).release();
                            break;
                    }
                break;
            case 5017:
                DataHolder dataHolder5017 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 5018:
                DataHolder dataHolder5018 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 5019:
                DataHolder dataHolder5019 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            // Same int-then-string layout as 5001.
            case 5020:
                int code5020 = data.readInt();
                data.readString();
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 5021:
                DataHolder dataHolder5021 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 5022:
                DataHolder dataHolder5022 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 5023:
                DataHolder dataHolder5023 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 5024:
                DataHolder dataHolder5024 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 5025:
                DataHolder dataHolder5025 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            // Codes 5026 to 5031 share one layout: a DataHolder followed by a string array.
            // createStringArray must still run so the parcel is fully consumed before
            // enforceNoDataAvail.
            case 5026:
                DataHolder dataHolder5026 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                data.createStringArray();
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 5027:
                DataHolder dataHolder5027 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                data.createStringArray();
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 5028:
                DataHolder dataHolder5028 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                data.createStringArray();
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 5029:
                DataHolder dataHolder5029 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                data.createStringArray();
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 5030:
                DataHolder dataHolder5030 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                data.createStringArray();
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 5031:
                DataHolder dataHolder5031 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                data.createStringArray();
                ParcelUtils.enforceNoDataAvail(data);
                break;
            // Payload is one ParcelableInfo built through its own CREATOR rather than a
            // DataHolder.
            case 5032:
                ParcelableInfo parcelableInfo5032 = (ParcelableInfo) ParcelUtils.readParcelable(data, ParcelableInfo.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            // Two ints and then a string, read in that order.
            case 5033:
                int dummy5033 = data.readInt();
                int dummy25033 = data.readInt();
                data.readString();
                ParcelUtils.enforceNoDataAvail(data);
                break;
            // Layout is int, string, int. initMarker is copied to a local before the trailing int,
            // and that int is read only to move past it.
            case 5034:
                int code5034 = data.readInt();
                data.readString();
                int marker5034 = ParcelUtils.initMarker;
                data.readInt();
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 5035:
                DataHolder dataHolder5035 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 5036:
                int dummy5036 = data.readInt();
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 5037:
                DataHolder dataHolder5037 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 5038:
                DataHolder dataHolder5038 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 5039:
                DataHolder dataHolder5039 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 5040:
                int dummy5040 = data.readInt();
                ParcelUtils.enforceNoDataAvail(data);
                break;
            // Codes 6001 and 6002 each carry a single string.
            case 6001:
                data.readString();
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 6002:
                data.readString();
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 8001:
                DataHolder dataHolder8001 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            // An int followed by a Bundle, with the Bundle read through ParcelUtils and
            // Bundle.CREATOR. 10005, 11001, 12015 and 20020 use the same layout.
            case 8002:
                int dummy8002 = data.readInt();
                Bundle bundle8002 = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 8003:
                DataHolder dataHolder8003 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 8004:
                DataHolder dataHolder8004 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 8005:
                DataHolder dataHolder8005 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 8006:
                DataHolder dataHolder8006 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 8007:
                int dummy8007 = data.readInt();
                data.readString();
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 8008:
                DataHolder dataHolder8008 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 8009:
                data.readString();
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 8010:
                data.readString();
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 9001:
                DataHolder dataHolder9001 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 10001:
                DataHolder dataHolder10001 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            // Single string payload, as in 6001.
            case 10002:
                data.readString();
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 10003:
                DataHolder dataHolder10003 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 10004:
                DataHolder dataHolder10004 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 10005:
                int dummy10005 = data.readInt();
                Bundle bundle10005 = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 10006:
                DataHolder dataHolder10006 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 11001:
                int dummy11001 = data.readInt();
                Bundle bundle11001 = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            // The holder is read and the parcel checked before the mode switch, so decoding
            // completes even when mode is not 0.
            case 12001:
                DataHolder dataHolder12001 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                    switch (this.mode) {
                        case 0:
                            TaskCompletionSource convRef = (TaskCompletionSource) callback;
                        {
                            // Values 0 and 3 of field e count as success. For example, e = 3
                            // yields a BufferResult, while e = 5 fails the task with 5 and closes
                            // the holder.
                            int dummy2 = dataHolder12001.e;
                            if (dummy2 != 0 && (dummy2 != 3)) {
                                SharedHelpers.failWithStatus(convRef, dummy2);
                                // The failure path closes the holder here, because in this branch
                                // it is not handed to any result.
                                dataHolder12001.close();
                            } else {
                                // On success the holder is not closed in this branch. It is
                                // wrapped by DataHolderIterable and then BufferResult, and travels
                                // inside the result given to the task.
                                DataHolderIterable dataHolderIterable = new DataHolderIterable(dataHolder12001);
                                BufferResult bufferResult = new BufferResult(dataHolderIterable);
                                convRef.trySetResult(bufferResult);
                            }
                            break;
                        }
                    }
                break;
            case 12004:
                // Layout is a DataHolder followed by one ContentsParcelable.
                DataHolder dataHolder12004 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ContentsParcelable contentsParcelable12004 = (ContentsParcelable) ParcelUtils.readParcelable(data, ContentsParcelable.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                switch (this.mode) {
                    case 1:
                        TaskCompletionSource snapshotConflict = (TaskCompletionSource) callback;
                        // The value of e is saved before the finally below closes the holder, so
                        // the later checks read only this int.
                        int statusCode = dataHolder12004.e;
                        SnapshotPair dataHolderSnapshotHolder;
                        try {
                            // A SnapshotPair is built only when field h is above zero, from
                            // DynamicArray0 at index 0 and the wrapped contents. When h is 0 the
                            // pair stays null.
                            dataHolderSnapshotHolder = dataHolder12004.h > 0 ? new SnapshotPair(new DataSource(new DynamicArray0(dataHolder12004, 0)), new ContentsWrapper(contentsParcelable12004)) : null;
                        } finally {
                            // The finally closes the holder even if building the pair throws. It
                            // runs before any task completion, so the pair is built while the
                            // holder is still open.
                            dataHolder12004.close();
                        }
                        // Status 0 succeeds even when the pair is null, giving a SnapshotResult
                        // whose two slots are both null when h was 0.
                        if (statusCode == 0) {
                            SnapshotResult snapshotConflictSnapshotHolder = new SnapshotResult(dataHolderSnapshotHolder, null);
                            snapshotConflict.trySetResult(snapshotConflictSnapshotHolder);
                        } else if (statusCode == 4002 && dataHolderSnapshotHolder != null) {
                            // Status 4002 with a pair present becomes a
                            // SnapshotContentUnavailableApiException carrying a new 4002 Status
                            // and its message from getStatusMessage. Status 4002 with a null pair
                            // falls through to the generic failure.
                            Status status = new Status(4002, CollectionUtils.getStatusMessage(4002), null, null);
                            SnapshotsClient.SnapshotContentUnavailableApiException contentUnavailable =
                                    new SnapshotsClient.SnapshotContentUnavailableApiException(status);
                            snapshotConflict.trySetException(contentUnavailable);
                        } else {
                            // Any other status, such as 4000, or 4002 when h was 0, fails the task
                            // through failWithStatus.
                            SharedHelpers.failWithStatus(snapshotConflict, statusCode);
                        }
                        break;
                }
                break;
            case 12005:
                // Single-holder payload answered only in mode 3.
                DataHolder dataHolder12005 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                switch (this.mode) {
                    case 3:
                        TaskCompletionSource checkSnp = (TaskCompletionSource) callback;
                        // Only e equal to 0 counts as success here, unlike 12001, which also
                        // accepts 3.
                        int code5 = dataHolder12005.e;
                        if (code5 == 0) {
                            DataSource dataHolderStringGetter = null;
                            try {
                                // When h is 0 the task succeeds with a null DataSource, so the
                                // receiver must handle a null result.
                                if (dataHolder12005.h > 0) {
                                    dataHolderStringGetter = new DataSource(new DynamicArray0(dataHolder12005, 0));
                                }
                            } finally {
                                // The holder is closed before trySetResult runs, whether or not a
                                // DataSource was built.
                                dataHolder12005.close();
                            }
                            checkSnp.trySetResult(dataHolderStringGetter);
                        } else {
                            // On failure the task is failed first and the holder closed
                            // afterwards.
                            SharedHelpers.failWithStatus(checkSnp, code5);
                            dataHolder12005.close();
                        }
                        break;
                }
                break;
            case 12006:
                DataHolder dataHolder12006 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 12007:
                DataHolder dataHolder12007 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 12008:
                DataHolder dataHolder12008 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 12011:
                DataHolder dataHolder12011 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            // Same int-then-string layout as 5001.
            case 12012:
                int dummy12012 = data.readInt();
                data.readString();
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 12014:
                DataHolder dataHolder12014 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 12015:
                int dummy12015 = data.readInt();
                Bundle bundle12015 = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 12016:
                DataHolder dataHolder12016 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 12017:
                // Layout is a DataHolder, a string, and then three ContentsParcelable values, read
                // in that order.
                DataHolder dataHolder12017 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                String string12017 = data.readString();
                ContentsParcelable contentsParcelable12017 = (ContentsParcelable) ParcelUtils.readParcelable(data, ContentsParcelable.CREATOR);
                ContentsParcelable contentsParcelable212017 = (ContentsParcelable) ParcelUtils.readParcelable(data, ContentsParcelable.CREATOR);
                ContentsParcelable contentsParcelable312017 = (ContentsParcelable) ParcelUtils.readParcelable(data, ContentsParcelable.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                switch (this.mode) {
                    case 1:
                        DataHolder dataHolder = dataHolder12017;
                        String string = string12017;
                        TaskCompletionSource snpBuffer = (TaskCompletionSource) callback;
                        // A null holder counts as zero, so the checks below fall through to the
                        // null result without touching it. For example, a null holder gives count
                        // 0 and a null result.
                        int count = (dataHolder == null) ? 0 : dataHolder.h;
                        int action = count;
                        SnapshotPair snapshotPair = null;
                        try {
                            // A pair is built only when count is at least 2, the string is
                            // non-null and the third contents is non-null. It uses index 0 of the
                            // holder with the first contents. For example, count 1 or a null
                            // string leaves the pair null.
                            if (action >= 2) {
                                if (string != null) {
                                    if (contentsParcelable312017 != null) {
                                        snapshotPair = new SnapshotPair(new DataSource(new DynamicArray0(dataHolder, 0)),
                                                new ContentsWrapper(contentsParcelable12017));
                                        // The second row is wrapped as well, but the result is not kept.
                                        new DataSource(new DataSource(new DynamicArray0(dataHolder, 1)));
                                    }
                                }
                            }
                            // The null result is set inside the try, before the holder closes. A
                            // built pair completes the task only after the finally.
                            if (snapshotPair == null) {
                                snpBuffer.trySetResult(null);
                            }
                        } finally {
                            // The null check is needed because a null holder is accepted above as
                            // count 0.
                            if (dataHolder != null) {
                                dataHolder.close();
                            }
                        }
                        if (snapshotPair != null) {
                            // The pair and the string go into a SnapshotConflict with a fixed byte
                            // argument, which fills the second slot of SnapshotResult and leaves
                            // the first null. The 12004 path fills the first slot instead.
                            SnapshotConflict dataSnaps = new SnapshotConflict(snapshotPair, string, (byte) 23);
                            SnapshotResult dataSnapsResult = new SnapshotResult(null, dataSnaps);
                            snpBuffer.trySetResult(dataSnapsResult);
                        }
                        break;
                }
                break;
            case 13001:
                DataHolder dataHolder13001 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 13002:
                int dummy13002 = data.readInt();
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 14001:
                // An array of DataHolders read with createTypedArray, not a single parcelable.
                DataHolder[] dataHolders14001 = data.createTypedArray(DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 15001:
                DataHolder dataHolder15001 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 17002:
                int dummy17002 = data.readInt();
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 19001:
                int dummy19001 = data.readInt();
                // An int followed by a ParcelableRequest read through its CREATOR.
                ParcelableRequest parcelableRequest19001 = (ParcelableRequest) ParcelUtils.readParcelable(data, ParcelableRequest.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 19002:
                // Same int, marker, int pattern as 5034 without the string. The second int is read
                // only to advance the parcel.
                int dummy19002 = data.readInt();
                int marker19002 = ParcelUtils.initMarker;
                data.readInt();
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 19008:
                int dummy19008 = data.readInt();
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 19009:
                int dummy19009 = data.readInt();
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 19010:
                int dummy19010 = data.readInt();
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 20001:
                DataHolder dataHolder20001 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 20002:
                DataHolder dataHolder20002 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 20003:
                DataHolder dataHolder20003 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 20004:
                DataHolder dataHolder20004 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 20005:
                DataHolder dataHolder20005 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 20006:
                DataHolder dataHolder20006 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 20007:
                DataHolder dataHolder20007 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 20008:
                DataHolder dataHolder20008 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 20009:
                DataHolder dataHolder20009 = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 20012:
                // Payload is a Status read through Status.CREATOR instead of a status int.
                Status status20012 = (Status) ParcelUtils.readParcelable(data, Status.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 20019:
                int dummy20019 = data.readInt();
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 20020:
                int dummy20020 = data.readInt();
                Bundle bundle20020 = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 23001:
                int dummy23001 = data.readInt();
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 23002:
                int dummy23002 = data.readInt();
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 23003:
                int dummy23003 = data.readInt();
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 23004:
                int dummy23004 = data.readInt();
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 23005:
                int dummy23005 = data.readInt();
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 24002:
                // initMarker is copied before the single int is read.
                int marker24002 = ParcelUtils.initMarker;
                int dummy24002 = data.readInt();
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 25002:
                data.readString();
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 25003:
                // A Status followed by a string, in that order.
                Status status25003 = (Status) ParcelUtils.readParcelable(data, Status.CREATOR);
                data.readString();
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 25004:
                Status status25004 = (Status) ParcelUtils.readParcelable(data, Status.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 25005:
                // An int followed by a ParcelableEvent read through its CREATOR.
                int dummy25005 = data.readInt();
                ParcelableEvent parcelableEvent25005 = (ParcelableEvent) ParcelUtils.readParcelable(data, ParcelableEvent.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 25006:
                int dummy25006 = data.readInt();
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 25007:
                // A Status, a string and a string list, which must be read in this order.
                Status status25007 = (Status) ParcelUtils.readParcelable(data, Status.CREATOR);
                String string25007 = data.readString();
                ArrayList<String> arrayList25007 = data.createStringArrayList();
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 25008:
                int dummy25008 = data.readInt();
                ParcelUtils.enforceNoDataAvail(data);
                break;
            default:
                // Returning false for an unknown code skips writeNoException, so nothing is
                // written to the reply.
                return false;
        }
        // Every handled code writes the no-exception header, including codes with no mode branch.
        // An exception thrown above, such as a ClassCastException from a mismatched callback,
        // skips this line.
        reply.writeNoException();
        return true;
    }

    /**
     * Takes a single int, the same shape as one-int payloads such as 5036 or 23001.
     */
    public final void onStatusCode(int code) {

    }

    /**
     * Takes one DataHolder, the shape shared by single-holder codes such as 5002.
     */
    public final void onDataHolder(DataHolder holder) {

    }

    public final void onDataHolderChanged(DataHolder holder) {

    }

    /**
     * Takes no arguments, matching 5016, which reads nothing from the parcel.
     */
    public final void onSignOut() {

    }

    /**
     * Parameters follow the 12017 layout: a holder, a string and three contents values in read
     * order.
     */
    public final void onSnapshotWithData(DataHolder holder, String text, ContentsParcelable firstContents, ContentsParcelable secondContents, ContentsParcelable thirdContents) {

    }

    /**
     * Parameters follow the 12004 layout: a holder followed by one contents value.
     */
    public final void onDataHolderWithContents(DataHolder holder, ContentsParcelable contentsParcelable) {

    }

}
