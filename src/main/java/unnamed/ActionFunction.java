/*
 * Bundles many unrelated one-argument callbacks into one Function class. The kind fixed at
 * construction picks which branch invoke runs. The target holds the object that branch needs, cast
 * to the type that branch expects. Most kinds return the Unit singleton, while kinds 0, 8 and 14
 * return a string, the result of getGroup and a boolean. The branches cover review-flow
 * completion, country-code normalization, billing-config requests, menu sprite updates, and
 * purchase, reward and trade packet handling. Kind 6 forwards its result to a second
 * ActionFunction held as its target, so these objects can be chained.
 */
package unnamed;

import dranonor.engine.Component;
import dranonor.engine.Image;
import dranonor.engine.Material;
import dranonor.engine.TextAsset;
import dranonor.game.AgeSignalsCallbackDispatcher;
import dranonor.game.AnimalImageStatsPair;
import dranonor.game.GoogleInAppReview;
import dranonor.game.InAppPurchaseControl;
import dranonor.game.MainController;
import dranonor.game.MarketCountry;
import dranonor.game.MaterialSetUtil;
import dranonor.game.MenuController;
import dranonor.game.PacketCollection;
import dranonor.game.RewardsControl;
import dranonor.game.TradeControl;

import java.util.ArrayList;

public final class ActionFunction implements Function {
    /**
     * Selects the branch of invoke; any value above 14 falls into the default branch, which
     * handles trade packets.
     */
    public final byte kind;
    /**
     * Receiver for the chosen branch; it must match the type that branch casts to, or invoke
     * throws ClassCastException.
     */
    public final Object target;

    /**
     * Fixes kind 10, so invoke ignores its argument and completes this target with null.
     */
    public ActionFunction(CompletionTarget target, CompletionSource source) {
        this.kind = 10;
        this.target = target;
    }

    public ActionFunction(Object obj, byte kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = Unit.a;
        byte b = this.kind;
        Object obj2 = this.target;
        String normalized = null;
        switch (b) {
            case 0:
                // Printing the collection itself yields a fixed placeholder instead of recursing
                // into its own string form.
                return obj == ((AbstractGroupList) obj2) ? "(this Collection)" : String.valueOf(obj);

            case 1:
                ((EglRenderer) obj2).updateResolution();
                return unit;

            case 2:
                {
                    StatusCallback callback = (StatusCallback) obj2;
                    ObjectKey task = (ObjectKey) obj;
                    // Reads the task's outcome by reflection; a failure while reading it is
                    // reported to the callback as FALSE with a fixed message, so the caller still
                    // hears back.
                    try {
                        Object instance = task.target;
                        Class type = task.targetClass;
                        boolean isSuccessful = (Boolean) Reflect.wrapValue(Boolean.class, Reflect.callMethod(type, instance, "isSuccessful", new Object[0]));
                        // The exception is fetched only when the task did not succeed.
                        ObjectKey exception = isSuccessful ? null
                                : (ObjectKey) Reflect.wrapValue(ObjectKey.class, Reflect.callMethod(type, instance, "getException", new Object[0]));
                        if (!isSuccessful) {
                            String reason = GoogleInAppReview.describeThrowable(exception);
                            GoogleInAppReview.logError("launchReviewFlow completed with failure. " + SharedHelpers.toInvariantString(reason));
                            callback.invoke(Boolean.FALSE, "launchReviewFlow: " + SharedHelpers.toInvariantString(reason));
                        } else {
                            GoogleInAppReview.logInfo("Review flow finished. (Google may have shown nothing due to throttling/eligibility.)");
                            callback.invoke(Boolean.TRUE, null);
                        }
                    } catch (Exception ex) {
                        GoogleInAppReview.logDebug("Exception while handling launchReviewFlow completion: " + SharedHelpers.toInvariantString(ex));
                        callback.invoke(Boolean.FALSE, "launchReviewFlow handler exception");
                    }
                    return unit;
                }

            case 3:
                ((ApiInfo) obj2).value = (String) obj;
                return unit;

            case 4:
                {
                    PurchaseEvent purchaseEvent = (PurchaseEvent) obj;
                    InAppPurchaseControl instance = InAppPurchaseControl.instance;
                    ((InAppPurchaseControl) obj2).handlePurchaseEvent(purchaseEvent);
                    return unit;
                }

            case 5:
                {
                    Object state = AgeSignalsCallbackDispatcher.sharedState;
                    // Hands the callback and the signal to the age-signals dispatcher as a kind-16
                    // DispatchTask instead of invoking the callback here.
                    AgeSignalsCallbackDispatcher.Companion.post(new DispatchTask((SignalCallback) obj2, (MarketCountry.CountrySignal) obj, (byte) 16));
                    return unit;
                }

            case 6:
                {
                    MarketCountry.CountrySignal countrySignal = (MarketCountry.CountrySignal) obj;
                    ActionFunction actionFunction = (ActionFunction) obj2;
                    // A null signal is replaced by a fresh failed signal with source none, so the
                    // next function still receives a non-null signal.
                    if (countrySignal == null) {
                        countrySignal = new MarketCountry.CountrySignal();
                        countrySignal.success = false;
                        countrySignal.source = MarketCountry.market_country_source.none;
                        countrySignal.error = "Country signal was null.";
                    } else {
                        // The raw value is trimmed and upper-cased. Two letters are taken as the
                        // code, three letters are looked up in the ISO3-to-ISO2 map, and any other
                        // length leaves the code unset. For example " us " gives US, while "usa1"
                        // fails.
                        String str = countrySignal.rawCountry;
                        if (str != null) {
                            // only a value with a non-blank character is normalized
                            for (int i = 0; i < str.length(); i++) {
                                char ch = str.charAt(i);
                                // The first non-blank character triggers the whole normalization,
                                // and the break below ends the scan, so the loop never looks
                                // further.
                                if (!CharHelpers.isWhitespace(ch) && ch != '\u00a0') {
                                    String candidate = SharedHelpers.trimWhitespace(str);
                                    String upper = SharedHelpers.toUpperInvariant(candidate);
                                    if (upper.length() == 2) {
                                        normalized = upper;
                                        break;
                                    }
                                    ValueRef ref = new ValueRef();
                                    if (upper.length() == 3) {
                                        AnimalDataEntry map = MarketCountry.countryCodeMap;
                                        if (map == null) {
                                            // load the ISO3 -> ISO2 mapping once
                                            MarketCountry.countryCodeMap = new AnimalDataEntry(0);
                                            AssetRegistry registry = AssetLoader.registry;
                                            Asset asset = AssetLoader.getAsset(AssetHelpers.typeOf(TextAsset.class), "ages-countryCodeMappings");
                                            TextAsset textAsset2 = asset instanceof TextAsset ? (TextAsset) asset : null;
                                            // A missing or unusable asset is only logged as a
                                            // warning: to the log sink, and also to the debug
                                            // listener when one is registered.
                                            if (SharedHelpers.isNullOrFalseValue(textAsset2)) {
                                                String msg = SharedHelpers.toInvariantString("[MarketCountry] Missing country code mapping resource: ages-countryCodeMappings");
                                                TwoArgFunction sink = ChainUtils.logSink;
                                                LogLevel level = LogLevel.Warning;
                                                sink.invoke(level, msg);
                                                ActionCallback cb = DebugLogHolder.listener;
                                                if (cb != null) {
                                                    cb.onLog(msg, "", level);
                                                }
                                            } else {
                                                String[] parts = SharedHelpers.splitByChars(textAsset2.text, new Character[]{'\n', '\r'});
                                                for (String line : parts) {
                                                    String trimmed = SharedHelpers.trimWhitespace(line);
                                                    if (trimmed != null) {
                                                        // A blank piece never reaches the parsing, because
                                                        // the parsing only runs on finding a non-blank
                                                        // character.
                                                        for (int j = 0; j < trimmed.length(); j++) {
                                                            char lineChar = trimmed.charAt(j);
                                                            if (!CharHelpers.isWhitespace(lineChar) && lineChar != '\u00a0') {
                                                                // lines starting with '#' are comments
                                                                if (trimmed.charAt(0) != '#') {
                                                                    // A line is used only when it splits into exactly
                                                                    // two parts, the key trims to three characters and
                                                                    // the value to two. For example "deu = de" maps DEU
                                                                    // to DE, while "a=b=c" is skipped.
                                                                    String[] kv = SharedHelpers.splitByChar(trimmed, '=');
                                                                    if (kv.length == 2) {
                                                                        String iso3 = SharedHelpers.toUpperInvariant(SharedHelpers.trimWhitespace(kv[0]));
                                                                        String iso2 = SharedHelpers.toUpperInvariant(SharedHelpers.trimWhitespace(kv[1]));
                                                                        if (iso3.length() == 3 && iso2.length() == 2) {
                                                                            MarketCountry.countryCodeMap.put(iso3, iso2);
                                                                        }
                                                                    }
                                                                }
                                                                // Ends the scan of this line after its first
                                                                // non-blank character; the whole line has already
                                                                // been handled at that point.
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            map = MarketCountry.countryCodeMap;
                                        }
                                        // The handlers are given ref, and on a hit the code is
                                        // read back from ref.value.
                                        ParseHandlers handlers = new ParseHandlers(new RefAction(ref, (byte) 21), new StateSetter(ref, (byte) 2), null, (byte) 5);
                                        if (map.tryGetValue(upper, handlers)) {
                                            normalized = (String) ref.value;
                                        }
                                    }
                                    // Leaves the scan once normalization has been tried, whether
                                    // or not it produced a code.
                                    break;
                                }
                            }
                        }
                        // An empty result counts as a failure, just like null.
                        if (normalized != null && normalized.length() != 0) {
                            countrySignal.success = true;
                            countrySignal.countryCode = normalized;
                        } else {
                            countrySignal.success = false;
                            // An existing error message is kept. The generic message is written
                            // only when none is set, and it uses the literal "null" for a missing
                            // or empty raw value.
                            String reason = countrySignal.error;
                            if (reason == null || reason.length() == 0) {
                                String raw = countrySignal.rawCountry;
                                countrySignal.error = StringConcat.concat("Unable to normalize country code: ",
                                        SharedHelpers.toInvariantString(raw != null && raw.length() != 0 ? countrySignal.rawCountry : "null"));
                            }
                        }
                    }
                    // The chained function receives the signal on both the success and failure
                    // paths, including the replacement for a null signal.
                    actionFunction.invoke(countrySignal);
                    return unit;
                }

            case 7:
                {
                    ObjectKey response = (ObjectKey) obj;
                    MarketCountry.AndroidBillingCountryRequest request = (MarketCountry.AndroidBillingCountryRequest) obj2;
                    // 0 is the billing library's OK response code; any other code fails the
                    // request with a message built from the code and the client's debug message.
                    int code = MarketCountry.responseCode(response);
                    if (code != 0) {
                        String debugMsg = ProtoUtil.append(ProtoUtil.concat("BillingClient setup failed: responseCode=", SharedHelpers.toInvariantString(code)), " ");
                        String extra = SharedHelpers.toInvariantString(MarketCountry.debugMessage(response));
                        request.fail(debugMsg + extra);
                    } else {
                        try {
                            // The billing library is reached by reflection: a
                            // GetBillingConfigParams builder is created and built, then
                            // getBillingConfigAsync is called with a listener proxy whose kind-2
                            // RequestAction receives the answer.
                            Class paramsClass = Reflect.findClass("com.android.billingclient.api.GetBillingConfigParams");
                            ObjectKey builder = (ObjectKey) Reflect.wrapValue(ObjectKey.class, Reflect.callMethod(paramsClass, null, "newBuilder", new Object[0]));
                            ObjectKey params = (ObjectKey) Reflect.wrapValue(ObjectKey.class, Reflect.callMethod(builder.targetClass, builder.target, "build", new Object[0]));
                            ObjectKey client = request.billingClient;
                            client.call("getBillingConfigAsync", params, new MarketCountry.BillingConfigResponseListenerProxy(new RequestAction(request, (byte) 2)));
                        } catch (Exception ex) {
                            // A reflection or call failure ends the request through fail rather
                            // than propagating.
                            request.fail("Exception requesting BillingConfig: " + SharedHelpers.toInvariantString(ex.getMessage()));
                        }
                    }
                    return unit;
                }

            case 8:
                return ((MatchGroups) obj2).getGroup((Integer) obj);

            case 9:
                {
                    AnimalImageStatsPair animalImageStatsPair = (AnimalImageStatsPair) obj;
                    MenuController menuController = (MenuController) obj2;
                    // Both images get the same sprite and the same material.
                    Image image = menuController.primaryImage;
                    image.setSprite(animalImageStatsPair.sprite);
                    Image image2 = menuController.secondaryImage;
                    image2.setSprite(animalImageStatsPair.sprite);
                    AnimalDataEntry animalDataEntry = animalImageStatsPair.stats;
                    // A missing "Shiny" stat falls back to an empty material name.
                    String shinyName = animalDataEntry.containsKey("Shiny") ? (String) animalDataEntry.get("Shiny") : "";
                    MainController mainController = MainController.instance;
                    Material material = mainController.getMaterial(shinyName, false);
                    MaterialSetUtil.Companion.setImageMaterial(menuController.primaryImage, material);
                    MaterialSetUtil.Companion.setImageMaterial(menuController.secondaryImage, material);
                    return unit;
                }

            case 10:
                {
                    // The throwable is not inspected; completion happens with null either way.
                    Throwable th = (Throwable) obj;
                    CompletionTarget completionTarget = (CompletionTarget) obj2;
                    completionTarget.complete(null);
                    return unit;
                }

            case 11:
                {
                    boolean ready = ((Boolean) obj).booleanValue();
                    ReadyListener readyListener = (ReadyListener) obj2;
                    ArrayList roots = GameLoop.rootObjects;
                    // The readiness flag is queued on the game loop as a ReadyNotification rather
                    // than delivered to the listener immediately.
                    GameLoop.enqueueCallback(new ReadyNotification(readyListener, ready));
                    return unit;
                }

            case 12:
                {
                    PacketCollection packetCollection = (PacketCollection) obj;
                    RewardsControl rewardsControl = (RewardsControl) obj2;
                    RewardsControl instance = RewardsControl.instance;
                    rewardsControl.processReceiveData(packetCollection);
                    return unit;
                }

            case 13:
                {
                    SqlConnection sqlConnection = (SqlConnection) obj;
                    ((ConnectionHolder) obj2).connection = sqlConnection;
                    return unit;
                }

            case 14:
                // Reference comparison: true only when the entry holds this exact component
                // instance.
                return ((ComponentEntry) obj).component == (Component) obj2;

            default:
                {
                    // Reached by kind 15 and by any other value above 14.
                    PacketCollection packetCollection2 = (PacketCollection) obj;
                    TradeControl tradeControl = (TradeControl) obj2;
                    TradeControl instance2 = TradeControl.instance;
                    tradeControl.processReceiveData(packetCollection2);
                    return unit;
                }
        }
    }
}
