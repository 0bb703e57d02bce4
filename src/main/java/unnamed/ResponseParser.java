/*
 * Turns the outcome of a fetch into a message, reporting a numeric code to the owner's listener on
 * each failure path. Network errors and bad responses yield FetchTask.buildRequest with a failure
 * number, while a valid response yields a Message2 carrying the parsed items, timestamp and
 * request id with status 2.
 */
package unnamed;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.List;

// Maps a fetch result, or the network error that ended it, to a response message
public final class ResponseParser implements ValueMapper {
    public final FetchTask owner;
    public final byte kind; // 0 = unknown host, 1 = socket error, other = HTTP response

    public ResponseParser(FetchTask owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object input) {
        FetchTask t = owner;
        // Kinds 0 and 1 ignore the input and differ only in the reported code, 20007 or 20008.
        switch (kind) {
            case 0: {
                // input is UnknownHostException
                t.listener.reportCode(20007);
                return FetchTask.buildRequest(13);
            }
            case 1: {
                // input is SocketException
                t.listener.reportCode(20008);
                return FetchTask.buildRequest(13);
            }
            default: {
                HttpResponse resp = (HttpResponse) input;
                ErrorReporter2 listener = t.listener;
                // This check sits outside the try, so only failures from the body decoding onward
                // are caught and reported as 20005.
                if (resp.statusCode != 200) {
                    // The reported text comes from ByteUtils.getMessageBytes decoded as UTF-8, not
                    // from the response body.
                    String body = new String(ByteUtils.getMessageBytes(), StandardCharsets.UTF_8);
                    listener.reportCodeWithMessage(20003, body);
                    return FetchTask.buildRequest(7);
                }
                try {
                    String b64 = new String(resp.body);
                    if (TextUtils.isEmpty(b64)) {
                        listener.reportCode(20004);
                        return FetchTask.buildRequest(8);
                    }
                    byte[] raw = Base64Decoder.decode(b64, true);
                    ParsedResponse pr = ParsedResponse.parse(raw, SingletonProvider.getInstance());
                    // Metadata must be both valid and complete; failing either gives the same
                    // code, 20004, and result 8, as an empty body does.
                    if (!pr.getMetadata().isValid() || !pr.getMetadata().isComplete()) {
                        listener.reportCode(20004);
                        return FetchTask.buildRequest(8);
                    }
                    // The response passed the structural checks but the owner's errorMapper
                    // rejected it: code 20006, result 12.
                    if (!t.errorMapper.validate(pr)) {
                        listener.reportCode(20006);
                        return FetchTask.buildRequest(12);
                    }
                    MessageBuilder3 builder = Message2.newBuilder();
                    GeneratedBuilderBase adrb = AdRequest4.newBuilder();
                    Timestamp ts = pr.getMetadata().getTimestamp();
                    // ensureMutable precedes each direct write to a builder's instance, here
                    // before the timestamp and once before all items are added.
                    adrb.ensureMutable();
                    ((AdRequest4) adrb.instance).setTimestamp(ts);
                    List items = pr.getItems();
                    adrb.ensureMutable();
                    for (Object item : items) ((AdRequest4) adrb.instance).addItem((Item) item);
                    AdRequest4 adr = (AdRequest4) adrb.build();
                    builder.ensureMutable();
                    ((Message2) builder.instance).setResponse(adr);
                    ByteString reqIdBs = pr.getMetadata().getRequestId();
                    builder.ensureMutable();
                    ((Message2) builder.instance).setRequestId(reqIdBs);
                    builder.setStatus(2);
                    return builder.build();
                } catch (Throwable th) {
                    listener.reportException(20005, th);
                    return FetchTask.buildRequest(6);
                }
            }
        }
    }
}
