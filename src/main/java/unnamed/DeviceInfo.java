/*
 * Message class describing a device: timestamp, uptime, platform and its version, model,
 * manufacturer, brand and a byte payload. Each setter stores its value and sets its own bit in
 * bitField0 to mark the field as present. A single default instance is created and registered in
 * the static block, and it backs newBuilder and the u dispatcher.
 */
package unnamed;

import android.os.Build;

import java.util.Objects;

public final class DeviceInfo extends GeneratedMessage {
    private static final DeviceInfo DEFAULT_INSTANCE;
    /**
     * Presence bits: payload 1, timestamp 2, model 4, manufacturer 8, uptime 0x10, brand 0x20,
     * platform 0x40, platformVersion 0x80.
     */
    private int bitField0;
    private long timestamp;
    private long uptime;
    private int platform_;
    private int platformVersion_;
    private ByteString payload = ByteString.b;
    private String model_ = "";
    private String manufacturer_ = "";
    private String brand_ = "";

    public static DeviceInfoBuilder newBuilder() {
        return (DeviceInfoBuilder) DEFAULT_INSTANCE.o();
    }

    public final void setTimestamp(long value) {
        this.bitField0 |= 2;
        this.timestamp = value;
    }

    // the argument is ignored; the device model is always used
    public final void setModel(String model) {
        String str = Build.MODEL;
        Objects.requireNonNull(str);
        this.bitField0 |= 4;
        this.model_ = str;
    }

    public final void setManufacturer(String manufacturer) {
        // A null string is rejected before any bit is set, so a failed call leaves the message
        // unchanged; setBrand and setPayload work the same way.
        Objects.requireNonNull(manufacturer);
        this.bitField0 |= 8;
        this.manufacturer_ = manufacturer;
    }

    public final void setUptime(long value) {
        this.bitField0 |= 0x10;
        this.uptime = value;
    }

    public final void setBrand(String brand) {
        Objects.requireNonNull(brand);
        this.bitField0 |= 0x20;
        this.brand_ = brand;
    }

    public final void setPlatform(int platform) {
        this.platform_ = 1;
        this.bitField0 |= 0x40;
    }

    public final void setPlatformVersion(int platformVersion) {
        // Stores the argument minus 2; for example, 5 is stored as 3.
        this.platformVersion_ = platformVersion - 2;
        this.bitField0 |= 0x80;
    }

    @Override
    public final Object u(int i, GeneratedMessage generatedMessage) {
        // The ordinal picks what to build: 3 gives a fresh empty instance, 2 the message info for
        // the default instance, and 4 a builder over that instance. Any other ordinal returns
        // null.
        switch (ProtoUtil.ordinal(i)) {
            case 3:
                return new DeviceInfo();
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", ""});
            case 4:
                return new DeviceInfoBuilder(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }


    static {
        DeviceInfo deviceInfo = new DeviceInfo();
        DEFAULT_INSTANCE = deviceInfo;
        GeneratedMessage.s(DeviceInfo.class, deviceInfo);
    }

    public final void setPayload(ByteStringLiteral byteString) {
        Objects.requireNonNull(byteString);
        this.bitField0 |= 1;
        this.payload = byteString;
    }
}
