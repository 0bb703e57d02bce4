/*
 * Builds a DeviceInfo message about the device and the app, encodes its bytes into the "aspq"
 * query parameter of the configured endpoint, and requests that URL through HttpClient. The
 * constructor reads the app version, a converted platform version and the endpoint URL once from
 * the ConsentState, and every fetch reuses them. fetch parses the response on the executor.
 * UnknownHostException and SocketException are routed to ResponseParser instances with their own
 * mode bytes. The future is reported to the listener before it is returned. buildRequest
 * separately builds a Message2 holding one value.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutorService;

public final class FetchTask implements Provider {
  public final Context context;
  public final ErrorMapper2 errorMapper;
  public final HttpClient client;
  public final String appVersionName;
  public final String endpointUrl;
  public final int platformVersion;
  public final ErrorReporter2 listener;
  public final ExecutorService executor;

  public FetchTask(
      Context context,
      ExecutorService executor,
      ConsentState writePlatformDetailsEnabled,
      HttpClient client,
      ErrorReporter2 listener,
      ErrorMapper2 errorMapper) {
    this.context = context;
    this.executor = executor;
    this.client = client;
    this.listener = listener;
    this.errorMapper = errorMapper;
    appVersionName = writePlatformDetailsEnabled.getAppVersionName();
    int osType = writePlatformDetailsEnabled.getPlatformCode();
    // Platform code 1 goes to Unreachable.fail. Other codes are shifted down by 2 before
    // conversion, so code 2 is converted as 0.
    if (osType == 1) {
      Unreachable.fail();
      throw null;
    }
    osType -= 2;
    platformVersion = DebugLogHolder.convertPlatform(osType);
    endpointUrl = writePlatformDetailsEnabled.getEndpointConfig().getUrl();
  }

  public static Message2 buildRequest(int quota) {
    final MessageBuilder3 builder = Message2.newBuilder();
    builder.setValue(quota);

    return (Message2) builder.build();
  }

  @Override
  public final ByteString2 fetch() {
    final DeviceInfoBuilder builder = DeviceInfo.newBuilder();
    // The whole random array is wrapped, from offset 0 to its full length.
    final byte[] payload = ByteUtils.randomBytes();
    final ArrayByteSequence payloadBytes = ByteSequence.wrap(0, payload.length, payload);

    // Each field is set on the builder's own message copy, detached first by copyOnWrite().
    builder.copyOnWrite();
    ((DeviceInfo) builder.instance).setPayload(payloadBytes);
    builder.copyOnWrite();
    ((DeviceInfo) builder.instance).setTimestamp((long) Build.VERSION.SDK_INT);
    builder.copyOnWrite();
    ((DeviceInfo) builder.instance).setModel(Build.MODEL);
    builder.copyOnWrite();
    ((DeviceInfo) builder.instance).setManufacturer(context.getPackageName());

    int uptime;

    // setUptime receives the app's own package versionCode. It receives -1 when the package
    // manager cannot find that package.
    try {
      final PackageInfo packageInfo =
          context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      uptime = packageInfo.versionCode;
    } catch (PackageManager.NameNotFoundException ignored) {
      uptime = -1;
    }

    builder.copyOnWrite();
    ((DeviceInfo) builder.instance).setUptime((long) uptime);
    builder.copyOnWrite();
    ((DeviceInfo) builder.instance).setBrand(appVersionName);
    builder.copyOnWrite();
    ((DeviceInfo) builder.instance).setPlatform(3);
    builder.copyOnWrite();
    ((DeviceInfo) builder.instance).setPlatformVersion(platformVersion);

    final byte[] bytes = ((DeviceInfo) builder.build()).toByteArray();
    UrlEncoder urlencoder = UrlEncoder.DEFAULT;

    // When the default encoder has an override, a new EncoderImpl is built from its default
    // encoder alone, with the override set to null.
    if (urlencoder.overrideEncoder != null) {
      urlencoder = new EncoderImpl(urlencoder.defaultEncoder, null);
    }

    // The message travels in the URL itself, which is why the request below is given an empty byte
    // array.
    final String encoded = urlencoder.encode(bytes.length, bytes);
    final String url =
        Uri.parse(this.endpointUrl).buildUpon().appendQueryParameter("aspq", encoded).build()
            .toString();

    // The ResponseParser with mode 2 parses the response on the executor. The inner catching
    // handles UnknownHostException (mode 0). The outer catching handles SocketException (mode 1)
    // from any earlier stage. Both recovery steps run on the calling thread.
    final ChainedFuture future =
        MeasurementServiceBase.catching(
            MeasurementServiceBase.catching(
                MeasurementServiceBase.transform(
                    FutureWrapper.wrap(client.request(url, false, new byte[0], null)),
                    new ResponseParser(this, (byte) 2),
                    executor),
                UnknownHostException.class,
                new ResponseParser(this, (byte) 0),
                CallerThreadExecutor.INSTANCE),
            SocketException.class,
            new ResponseParser(this, (byte) 1),
            CallerThreadExecutor.INSTANCE);
    listener.report(20002, future);
    return future;
  }

}
