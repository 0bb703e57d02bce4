/*
 * Packs many unrelated roles into one class: the kind byte chosen by each constructor decides how
 * the shared slots primary, secondary and index are read. Roles seen here include a JSON path
 * stack, a transport-stream seek search by PCR time, a reader for a tagged binary value format, a
 * flat key-value array builder, a size-capped byte-array pool, a bounded task queue with duplicate
 * removal, an XOR-masked block reader, a billing setup callback with retries and a sign-in
 * resolution callback. Most methods cast the slots to the types their role needs, so a method
 * called on a holder built for another role can fail with ClassCastException.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import dranonor.game.InAppPurchaseControl;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public final class DataHolder2 implements BillingClientStateListener, Seekable, BufferOps, OnCompleteListener {
    /**
     * Ordering that keeps the pool's second list sorted, so recycleBuffer can find an insertion
     * point by binary search and takeBuffer can scan it from the front.
     */
    public static final EventTimeComparator BYTES_COMPARATOR = new EventTimeComparator((byte) 26);
    /**
     * Selects the role; toString checks 3 and 4, and each constructor fixes it, either as a
     * constant or from its argument.
     */
    public byte kind;
    /**
     * Role-dependent: the path stack, encoded bytes, pair array, pool list in arrival order, queue
     * lock, block cache, clock source, billing manager or resolution handler.
     */
    public Object primary;
    public Object secondary;
    /**
     * Role-dependent counter: stack top, read offset, pair count, pooled byte total, next queue
     * sequence, loaded block number, value handed to parsePcr, or retry attempt.
     */
    public int index;

    /**
     * Kind 7 builds a lock object plus an empty queue, which enqueue and removeDuplicate guard by
     * synchronizing on primary; kind 12 builds an 8-slot array, room for 4 key-value pairs; any
     * other kind builds the two empty lists and zero byte total that the buffer pool uses.
     */
    public DataHolder2(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 7:
                this.primary = new Object();
                this.secondary = new LinkedList();
                break;
            case 12:
                this.primary = new Object[4 << 1];
                this.index = 0;
                break;
            default:
                this.primary = new ArrayList();
                this.secondary = new ArrayList(64);
                this.index = 0;
                break;
        }
    }

    /**
     * Sets only the kind; every slot stays null or zero until assigned elsewhere.
     */
    public DataHolder2(byte kind, boolean ignored) {
        this.kind = kind;
    }

    public DataHolder2(String userAgent, int timeout, ArrayList connectionSpecs, ArrayList interceptors) {
        this.kind = 11;
        this.index = timeout;
        this.secondary = userAgent;
        this.primary = connectionSpecs;
    }

    /**
     * Reading starts at offset 4, so readValue and readVarLong skip the first four bytes of data.
     */
    public DataHolder2(byte[] data) {
        this.kind = 1;
        this.primary = data;
        this.index = 4;
    }

    /**
     * Each pair takes two slots, so a capacity of 3 allocates 6.
     */
    public DataHolder2(int capacity) {
        this.kind = 12;
        this.primary = new Object[capacity << 1];
        this.index = 0;
    }

    public DataHolder2(Object payload, int size, Object buffer, byte byte3) {
        this.kind = byte3;
        this.primary = payload;
        this.index = size;
        this.secondary = buffer;
    }

    /**
     * Index -1 matches no block number, so the first byteAt always loads a block into the 8-byte
     * cache.
     */
    public DataHolder2(ByteInput decoder) {
        this.kind = 6;
        this.index = -1;
        this.primary = new byte[8];
        this.secondary = decoder;
    }

    /**
     * The scratch buffer in secondary is reused by every findSeekPoint call; size is the value
     * passed on to parsePcr for each packet.
     */
    public DataHolder2(int size, ClockSource timestampInput) {
        this.kind = 5;
        this.index = size;
        this.primary = timestampInput;
        this.secondary = new ByteBuffer2();
    }

    /**
     * Holds what onComplete needs to report its outcome: the handler, the completion source to
     * settle, and the step number.
     */
    public DataHolder2(ResolutionHandler resolutionHandler, TaskCompletionSource taskCompletionSource, int count) {
        this.kind = 9;
        this.primary = resolutionHandler;
        this.secondary = taskCompletionSource;
        this.index = count;
    }

    public DataHolder2(ByteSource payload, byte[] decoder) {
        this.kind = 8;
        this.secondary = payload;
        this.primary = decoder;
    }

    /**
     * primary is a stack of entries with its top at index, and secondary holds one int per level.
     * A LIST descriptor adds [n] unless its slot is -1; other descriptors add .name for a
     * non-negative element index; other entries except Absent.INSTANCE add ['key']. Example: a
     * class descriptor at element 0 whose name is items, then a list descriptor at 2, gives
     * $.items[2].
     */
    public final String buildJsonPath() {
        StringBuilder path = new StringBuilder("$");
        // index is the top slot, not a count, so the loop runs one past it.
        int end = index + 1;
        for (int i = 0; i < end; i++) {
            Object obj = ((Object[]) this.primary)[i];
            if (obj instanceof SerialDescriptor) {
                SerialDescriptor desc = (SerialDescriptor) obj;
                if (CameraAccess.matches(desc.getPathKind(), PathOption.LIST)) {
                    if (((int[]) this.secondary)[i] != -1) {
                        path.append("[");
                        path.append(((int[]) this.secondary)[i]);
                        path.append("]");
                    }
                } else {
                    int j = ((int[]) this.secondary)[i];
                    if (j >= 0) {
                        path.append(".");
                        path.append(desc.getElementName(j));
                    }
                }
            } else if (obj != Absent.INSTANCE) {
                path.append("['");
                path.append(obj);
                path.append("']");
            }
        }
        return path.toString();
    }

    @Override
    public final SeekPoints findSeekPoint(ReadCursor input, long targetTimeUs) throws IOException {
        SeekPoints start;
        long initialPosition = input.position;
        int packetCount = (int) Math.min(112800L, input.limit - input.position);
        ByteBuffer2 buffer = (ByteBuffer2) this.secondary;
        buffer.reserve(packetCount);
        input.readFully(buffer.data, 0, packetCount, false);
        // This value marks an unset time; it is compared against parsePcr's result to skip packets
        // that yield no time, and seekPosition keeps it until a PCR is found.
        long seekPosition = -9223372036854775807L;
        long seekTime = -1;
        long previousKey = -1;
        // Stops once less than one whole packet is left.
        while (buffer.remaining() >= 188) {
            byte[] dataArray = buffer.data;
            int limit = buffer.limit;
            int bufferPosition = buffer.position;
            int syncBytePosition = bufferPosition;
            // Scan forward to the next transport stream sync byte (0x47).
            while (syncBytePosition < limit && dataArray[syncBytePosition] != 71) syncBytePosition++;
            int packetEndPosition = syncBytePosition + 188;
            // A sync byte too close to the end cannot start a full packet, so the scan ends here.
            if (packetEndPosition > limit) {
                break;
            }
            long timecodeValue = this.index;
            long pcrTime = CollectionUtils.parsePcr(buffer, syncBytePosition, (int) timecodeValue);
            if (pcrTime != -9223372036854775807L) {
                long timeUs = ((ClockSource) this.primary).toUs(pcrTime);
                // The first PCR past the target settles the answer: with no earlier PCR the window
                // starts after the target, otherwise the previous PCR packet is the seek point.
                if (timeUs > targetTimeUs) {
                    if (seekPosition == -9223372036854775807L)
                        return new SeekPoints(-1, timeUs, initialPosition);
                    start = new SeekPoints(0, -9223372036854775807L, initialPosition + previousKey);
                    return start;
                }
                seekPosition = timeUs;
                previousKey = syncBytePosition;
                // Close enough counts as found: with target 5,000,000 us, a PCR at 4,950,000 gives
                // 5,050,000 > 5,000,000, so that packet's offset is returned.
                if (100000L + seekPosition > targetTimeUs) {
                    start = new SeekPoints(0, -9223372036854775807L, initialPosition + previousKey);
                    return start;
                }
            }
            // Holds a byte offset relative to initialPosition, the end of the last packet scanned,
            // used in the -2 result.
            seekTime = packetEndPosition;
            buffer.setPosition(packetEndPosition);
        }
        if (seekPosition != -9223372036854775807L) {
            start = new SeekPoints(-2, seekPosition, initialPosition + seekTime);
        } else start = SeekPoints.START;
        return start;
    }

    /**
     * Reads one tag byte at index, then its payload, advancing index: 0 null, 1 true, 2 false, 3
     * zigzag varint, 4 eight-byte double, 5 string-table lookup, 6 list and 7 map whose items are
     * read by recursion. An unknown tag is logged with its offset and yields null, with index
     * already past the tag.
     */
    public final Serializable readValue() {
        int idx = index++;
        byte b0 = ((byte[]) primary)[idx];
        byte b = b0;
        int i = 0;
        switch (b) {
            case 0:
                return null;
            case 1:
                return Boolean.TRUE;
            case 2:
                return Boolean.FALSE;
            case 3:
                // Zigzag-encoded integer; narrowed to int when it fits.
                long longValue = readVarLong();
                // Zigzag decode: encoded 5 gives 2 ^ -1 = -3, encoded 4 gives 2 ^ 0 = 2; results
                // in int range come back as Integer, others as Long.
                long l = longValue >>> 1;
                l ^= -(longValue & 1);
                if (-2147483648L <= l && l <= 2147483647L) {
                    return (int) l;
                }
                return l;

            case 4:
                long n = 0;
                while (true) {
                    int i2 = index;
                    if (i < 8) {
                        // Little-endian: byte i fills bits 8i to 8i+7; index moves by 8 only after
                        // all eight bytes are read.
                        n |= (((byte[]) primary)[i2 + i] & 0xFFL) << (i << 3);
                        i++;
                    } else {
                        index = i2 + 8;
                        double fval = Double.longBitsToDouble(n);
                        return fval;
                    }
                }
            case 5:
                // secondary holds the string table, indexed by a varint; without a table, fail is
                // called and a NullPointerException is thrown.
                String[] stringArray = (String[]) this.secondary;
                if (stringArray == null) {
                    CameraAccess.fail("strings");
                    throw null;
                }
                int stringIndex = (int) readVarLong();
                return stringArray[stringIndex];
            case 6:
                int size = (int) readVarLong();
                ArrayList<Serializable> list = new ArrayList<Serializable>(size);
                while (i < size) {
                    Serializable item = readValue();
                    list.add(item);
                    i++;
                }
                return list;
            case 7:
                int sizef = (int) (readVarLong());
                // Sized so sizef entries fit under HashMap's default 0.75 load factor without a
                // resize; 6 entries give capacity 9.
                int mapCapacity = (int) (sizef / 0.75f + 1.0f);
                HashMap<Object, Object> map = new HashMap<Object, Object>(mapCapacity);
                while (i < sizef) {
                    String[] strings = (String[]) this.secondary;
                    if (strings == null) {
                        CameraAccess.fail("strings");
                        throw null;
                    }
                    int keyIndex = (int) (readVarLong());
                    String key = strings[keyIndex];
                    Object value = readValue();
                    map.put(key, value);
                    i++;
                }
                return map;
        }
        Logger3.log(StringUtils.concatIntAndString(idx, "Bad AJB tag at "));
        return null;
    }

    /**
     * Little-endian base-128: each byte gives 7 bits, lowest group first, and a set high bit means
     * another byte follows. Example: 0xAC 0x02 gives 44 | 2 << 7 = 300.
     */
    public final long readVarLong() {
        long result = 0L;
        int shift = 0;
        while (true) {
            int idx = index;
            index = idx + 1;
            byte b = ((byte[]) primary)[idx];
            long bits = b & 127;

            result |= bits << shift;
            if ((b & 0x80) != 0) {
                shift += 7;
            } else {
                return result;
            }
        }
    }

    /**
     * primary stores pair n at slots 2n and 2n+1, and index counts pairs. The array is grown first
     * when the next pair would not fit, and checkPair runs before either slot is written.
     */
    public final void putEntry(Object key, Object value) {
        int newSize = this.index + 1;
        Object[] arr = (Object[]) this.primary;
        int currentCapacity = arr.length;
        int neededCapacity = newSize << 1;
        if (neededCapacity > currentCapacity) {
            int newCapacity = MathUtils.max(currentCapacity, neededCapacity);
            this.primary = Arrays.copyOf(arr, newCapacity);
        }
        BaseTask.checkPair(key, value);
        Object[] finalArr = (Object[]) this.primary;
        int offset = this.index << 1;
        finalArr[offset] = key;
        finalArr[offset + 1] = value;
        this.index++;
    }

    /**
     * Takes the first pooled array, in comparator order, of at least minSize bytes, removing it
     * from both lists and from the byte total; with no match a new untracked array of minSize is
     * returned. Locked on this, like recycleBuffer.
     */
    public final synchronized byte[] takeBuffer(int minSize) {
        ArrayList arrays = (ArrayList) this.secondary;
        for (int i = 0; i < arrays.size(); i++) {
            byte[] buffer = (byte[]) arrays.get(i);
            if (buffer.length >= minSize) {
                index -= buffer.length;
                arrays.remove(i);
                ((ArrayList) this.primary).remove(buffer);
                return buffer;
            }
        }
        return new byte[minSize];
    }

    /**
     * Grows the pair array once for the whole set, so the putEntry calls that follow do not
     * reallocate one by one.
     */
    public final void putAll(Set entries) {
        if (entries != null) {
            int newSize = index + entries.size();
            Object[] arr = (Object[]) this.primary;
            int currentCapacity = arr.length;
            int neededCapacity = newSize << 1;
            if (neededCapacity > currentCapacity) {
                int newCapacity = MathUtils.max(currentCapacity, neededCapacity);
                this.primary = Arrays.copyOf(arr, newCapacity);
            }
        }
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Object key = entry.getKey();
            Object value = entry.getValue();
            putEntry(key, value);
        }
    }

    /**
     * Under the queue lock, removes the first other queued task sharing taskA's key, or its
     * groupKey in legacy mode; in legacy mode with strict mode on, nothing is removed. The equals
     * check keeps taskA itself in the queue, and at most one task is removed.
     */
    public final void removeDuplicate(QueuedTask taskA) {
        synchronized (primary) {
            LinkedList taskList = (LinkedList) secondary;
            Iterator taskIterator = taskList.iterator();
            while (taskIterator.hasNext()) {
                QueuedTask taskB = (QueuedTask) taskIterator.next();
                if (!AdServiceHub.INSTANCE.config.getSettings().isLegacyMode()) {
                    if (!taskA.equals(taskB) && taskB.key.equals(taskA.key)) {
                        taskIterator.remove();
                        return;
                    }
                } else {
                    if (!AdServiceHub.INSTANCE.config.getSettings().isStrictMode()) {
                        if (!taskA.equals(taskB) && taskB.groupKey.equals(taskA.groupKey)) {
                            taskIterator.remove();
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final byte byteAt(ByteBufferLike input, int index) {
        byte[] cache = (byte[]) primary;
        int blockIndex = index >>> 3;
        if (blockIndex != this.index) {
            ((ByteInput) secondary).fillBlock(blockIndex, cache);
            this.index = blockIndex;
        }
        // The shift pair sign-extends the low 8 bits, the same value a plain byte cast gives.
        byte data = (byte) ((input.get(index) ^ cache[(index % 8)]) << 24 >> 24);
        return data;
    }

    /**
     * Ignores null and arrays over 4096 bytes. Adds the array to the arrival-order list and at its
     * sorted place in the second list, adds its length to the total, then drops the oldest arrays
     * until the total is 4096 or less; a pool of 3000 bytes taking 2000 evicts from the front
     * until it fits.
     */
    public final void recycleBuffer(byte[] buffer) {
        synchronized (this) {
            if (buffer == null || buffer.length > 4096) {
                return;
            }
            int size = buffer.length;
            ((ArrayList) primary).add(buffer);
            ArrayList buffers = (ArrayList) secondary;
            int index = Collections.binarySearch(buffers, buffer, BYTES_COMPARATOR);
            // binarySearch returns -(insertion point) - 1 when the key is absent, turned back into
            // the insertion point here.
            buffers.add(index < 0 ? -index - 1 : index, buffer);
            this.index += size;
            synchronized (this) {
                // Evict the oldest buffers until the pool fits its byte budget.
                while (this.index > 4096) {
                    byte[] removedBuffer = (byte[]) ((ArrayList) primary).remove(0);
                    ((ArrayList) secondary).remove(removedBuffer);
                    this.index -= removedBuffer.length;
                }
            }
        }
    }

    public final Reply buildResponse() {
        return buildResponseChecked(true);
    }

    @Override
    public final ByteBufferLike slice(ByteBufferLike parent, int index, int length) {
        if (index < 0 || index > length || length > parent.data.length) throw new IndexOutOfBoundsException();
        byte[] data = new byte[length - index];
        for (int i = index, j = 0; i < length; i++, j++) {
            data[j] = byteAt(parent, i);
        }
        return ByteBufferLike.wrap(data);
    }

    /**
     * Holding the queue lock, drops the oldest task when 10 are queued, stamps the task with the
     * next sequence number, and raises its maxScore to the computed score if higher. A non-fixed
     * task scores weight * factor + sequence * base, such as 2 * 3 + 4 * 5 = 26; a fixed one
     * scores base.
     */
    public final void enqueue(QueuedTask task) {
        synchronized (primary) {
            LinkedList queue = (LinkedList) secondary;
            if (queue.size() >= 10) {
                StringBuilder sb = new StringBuilder(30 + String.valueOf(queue.size()).length());
                sb.append("Queue is full, current size = ");
                sb.append(queue.size());

                AdLog.info(sb.toString());
                queue.remove(0);
            }
            task.sequence = index++;

            synchronized (task.lock) {
                int calculatedScore = task.base;
                if (!task.fixed) {
                    calculatedScore = (task.weight * task.factor) + (task.sequence * task.base);
                }
                if (calculatedScore > task.maxScore) {
                    task.maxScore = calculatedScore;
                }
            }
            queue.add(task);
        }
    }

    /**
     * The error holder in secondary is checked before and after Reply.create, so an error present
     * before or recorded during creation is thrown instead of returning the reply; with
     * checkErrors false the reply is returned regardless.
     */
    public final Reply buildResponseChecked(boolean checkErrors) {
        if (checkErrors) {
            ErrorHolder err = (ErrorHolder) secondary;
            if (err != null) {
                throw err.getError();
            }
        }
        Reply reply = Reply.create(index, (Object[]) primary, this);
        if (checkErrors) {
            ErrorHolder err = (ErrorHolder) secondary;
            if (err != null) {
                throw err.getError();
            }
        }
        return reply;
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        BillingPurchaseManager billingPurchaseManager = (BillingPurchaseManager) primary;
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            boolean isConnected = billingPurchaseManager.connected;
            if (!isConnected) {
                BillingClient billingClient = billingPurchaseManager.billingClient;
                if (billingClient == null) return;

                Iterable objectPairs = (Iterable) billingPurchaseManager.productIds;
                ArrayList collection2 = new ArrayList();
                for (Object object : objectPairs) {
                    ObjectPair objectPair = (ObjectPair) object;
                    if (objectPair.second != ProductType.Subscription) {
                        collection2.add(object);
                    }
                }
                ArrayList subList = collection2;
                ArrayList mappedList = new ArrayList(Collections2.sizeOrDefault(subList, 10));
                Iterator iterator = subList.iterator();
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    ObjectPair objectPair = (ObjectPair) item;
                    String productId = (String) objectPair.first;
                    mappedList.add(productId);
                }

                Iterable iterable = (Iterable) billingPurchaseManager.productIds;
                collection2 = new ArrayList();
                for (Object item : iterable) {
                    ObjectPair objectPair = (ObjectPair) item;
                    if (objectPair.second == ProductType.Subscription) {
                        collection2.add(item);
                    }
                }

                ArrayList filteredList = collection2;

                ArrayList filteredProductIdList = new ArrayList(Collections2.sizeOrDefault(filteredList, 10));
                for (Object filteredItem : filteredList) {
                    ObjectPair objectPair = (ObjectPair) filteredItem;
                    String productId = (String) objectPair.first;
                    filteredProductIdList.add(productId);
                }

                // Counts how many detail queries are started, 0 to 2; both queries get the same
                // counter.
                Counter count = new Counter();
                if (!mappedList.isEmpty()) {
                    count.count++;
                }
                if (!filteredProductIdList.isEmpty()) {
                    count.count++;
                }
                if (count.count == 0) {
                    billingPurchaseManager.queryAllPurchases();
                } else {
                    if (!mappedList.isEmpty()) {
                        BillingPurchaseManager.queryProductDetails(billingClient, billingPurchaseManager, count, mappedList, "inapp");
                    }
                    if (!filteredProductIdList.isEmpty()) {
                        BillingPurchaseManager.queryProductDetails(billingClient, billingPurchaseManager, count, filteredProductIdList, "subs");
                    }
                }
            }
        } else {
            Log.w("ExampleStudioBilling", "Billing unavailable: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage() + " (attempt " + (index + 1) + ")");
            boolean isConnected = billingPurchaseManager.connected;


            if (!isConnected) {
                // index is the zero-based attempt, printed plus one; attempt 3 reports to the
                // purchase control through the game loop, and from then on no retry is made.
                if (index == 3) {
                    InAppPurchaseControl purchaseManager = billingPurchaseManager.purchaseControl;
                    ArrayList rootObjects = GameLoop.rootObjects;
                    GameLoop.enqueueCallback(new ProductEvent(purchaseManager));

                }
                if (index >= 3) return;
                boolean isBillingUnavailable = true;
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) isBillingUnavailable = false;
                // Billing unavailable is reported at once with no retry.
                if (isBillingUnavailable) {
                    InAppPurchaseControl purchaseManager = billingPurchaseManager.purchaseControl;
                    ArrayList rootObjects = GameLoop.rootObjects;
                    GameLoop.enqueueCallback(new ProductEvent(purchaseManager));

                    return;
                }

                // Retry the connection with an exponentially growing delay.
                Handler handler = billingPurchaseManager.app.mainHandler;
                Object client = secondary;
                // 3000 << index gives 3 s, 6 s and 12 s for attempts 0, 1 and 2.
                long delayMs = 3000L << index;
                handler.postDelayed(new RetryRunnable(billingPurchaseManager, (BillingClient) client, index, (byte) 0), delayMs);
            }
        }
    }

    @Override
    public final void onComplete(Task task) {
        ResolutionHandler handler = (ResolutionHandler) primary;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) secondary;
        int number = index;
        if (!task.isSuccessful()) {
            Exception exception = task.getException();
            StreamCloser.rethrow(exception);
            BaseTask2.logError("GamesApiManager", "Resolution failed", exception);
            handler.fail(taskCompletionSource, number, null, false, true);
            return;
        }

        ResolutionResult resolutionResult = (ResolutionResult) task.getResult();
        boolean isSuccess = resolutionResult.success;
        if (isSuccess) {
            BaseTask2.logInfo("GamesApiManager", "Resolution successful");
            Intent intent = resolutionResult.intent;
            ResolutionIntent resolutionIntent = new ResolutionIntent(intent);
            handler.succeed(taskCompletionSource, new SignInStepResult(number, resolutionIntent));
            return;
        }
        BaseTask2.logInfo("GamesApiManager", "Resolution attempt was canceled");
        handler.fail(taskCompletionSource, number, null, false, true);
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 3:
                return buildJsonPath();
            case 4:
                StringBuilder sb = new StringBuilder();
                if (((Protocol) primary) == Protocol.HTTP_1_0) {
                    sb.append("HTTP/1.0");
                } else {
                    sb.append("HTTP/1.1");
                }
                sb.append(' ');
                sb.append(index);
                sb.append(' ');
                sb.append((String) secondary);
                return sb.toString();
            default:
                return super.toString();
        }

    }

    @Override
    public final void writeZeroPadding() {
        byte[] buffer = EmptyBytes.bytes;
        int byteCount = buffer.length;
        ((ByteBuffer2) secondary).writeAt(0, buffer);
    }

    @Override
    public final BufferOps copy() {
        return new DataHolder2((ByteInput) secondary);
    }
}
