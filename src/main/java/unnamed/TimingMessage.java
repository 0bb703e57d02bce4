/*
 * Generated message of timing and counter fields, most defaulting to -1, with pollInterval and
 * updateInterval defaulting to 1000 and sessionId and sequence to 0. Each setter stores its value
 * and sets that field's own bit in bitField. The static block registers the default instance that
 * newBuilder and dynamicMethod build from.
 */
package unnamed;

public final class TimingMessage extends GeneratedMessage {
    private static final TimingMessage DEFAULT_INSTANCE;
    /**
     * Presence bits, one per field in declaration order: startTime 1, endTime 2, bytesRead 4, and
     * so on up to retryCount 262144, which is bit 18.
     */
    private int bitField;
    private long startTime = -1L;
    private long endTime = -1L;
    private long bytesRead = -1L;
    private long bytesWritten = -1L;
    private long packetsSent = -1L;
    private long packetsReceived = -1L;
    private int pollInterval = 1000;
    private long cpuTime = -1L;
    private long memoryUsed = -1L;
    private long diskReads = -1L;
    private int updateInterval = 1000;
    private long uptime = -1L;
    private long frameCount = -1L;
    private long droppedFrames = -1L;
    private long lateFrames = -1L;
    private long sessionId;
    private long sequence;
    private long queueDepth = -1L;
    private long retryCount = -1L;
    private long errorCount = -1L;
    private long batchSize = -1L;

    /**
     * Casts the builder created from the shared default instance; the static block sets
     * DEFAULT_INSTANCE during class initialisation, before this method can run.
     */
    public static TimingBuilder newBuilder() {
        return (TimingBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setPollInterval(int i) {
        // Stores the Enums.fromNumber conversion of the argument, not the argument itself, then
        // marks bit 64.
        this.pollInterval = Enums.fromNumber(i);
        bitField |= 64;
    }

    public final void setUpdateInterval(int i) {
        this.updateInterval = Enums.fromNumber(i);
        bitField |= 1024;
    }

    public final void setStartTime(long value) {
        bitField |= 1;
        startTime = value;
    }

    public final void setEndTime(long value) {
        bitField |= 2;
        endTime = value;
    }

    public final void setBytesRead(long value) {
        bitField |= 4;
        bytesRead = value;
    }

    public final void setBytesWritten(long value) {
        bitField |= 8;
        bytesWritten = value;
    }

    public final void clearBytesWritten() {
        // -9 is ~8, so only bit 8 is cleared and the value returns to its -1 default; for example
        // bitField 13 becomes 5.
        bitField &= -9;
        bytesWritten = -1;
    }

    public final void setPacketsSent(long value) {
        bitField |= 16;
        packetsSent = value;
    }

    public final void setPacketsReceived(long value) {
        bitField |= 32;
        packetsReceived = value;
    }

    public final void setCpuTime(long value) {
        bitField |= 128;
        cpuTime = value;
    }

    public final void setMemoryUsed(long value) {
        bitField |= 256;
        memoryUsed = value;
    }

    public final void setDiskReads(long value) {
        bitField |= 512;
        diskReads = value;
    }

    public final void setUptime(long value) {
        bitField |= 2048;
        uptime = value;
    }

    public final void setFrameCount(long value) {
        bitField |= 4096;
        frameCount = value;
    }

    public final void setDroppedFrames(long value) {
        bitField |= 8192;
        droppedFrames = value;
    }

    public final void setLateFrames(long value) {
        bitField |= 16384;
        lateFrames = value;
    }

    public final void setSessionId(long value) {
        // sessionId and sequence default to 0, unlike their neighbours, so a stored 0 can only be
        // told apart from the default by the bit.
        bitField |= 32768;
        sessionId = value;
    }

    public final void setSequence(long value) {
        bitField |= 65536;
        sequence = value;
    }

    public final void setQueueDepth(long value) {
        bitField |= 131072;
        queueDepth = value;
    }

    public final void setRetryCount(long value) {
        bitField |= 262144;
        retryCount = value;
    }

    // 2: message info, 3: new instance, 4: new builder
    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessage arg) {
        switch (ProtoUtil.getMethodKind(methodToInvoke)) {
            // Unlisted method kinds return null.
            default: {
                return null;
            }
            case 2: {
                // Twenty-four metadata entries, with DefaultValue.DEFAULT_VALUE in the ninth and
                // fourteenth slots.
                Object[] objects = new Object[]{"", "", "", "", "", "", "", "", DefaultValue.DEFAULT_VALUE, "", "", "", "", DefaultValue.DEFAULT_VALUE, "", "", "", "", "", "", "", "", "", ""};
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new TimingMessage();
            }
            case 4:
                return new TimingBuilder(DEFAULT_INSTANCE);
        }
    }

    static {
        DEFAULT_INSTANCE = new TimingMessage();
        GeneratedMessage.registerDefaultInstance(TimingMessage.class, DEFAULT_INSTANCE);
    }
}
