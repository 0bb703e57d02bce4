/*
 * Function whose invoke behaviour is chosen by a variant byte. Variants 0 and 1 handle an HTTP
 * result: a 2xx response is stored in the response holder, its body's content type is checked to
 * set the content flag, and the done flag is set on every normal path. Variant 2 handles a
 * finished requestReviewFlow task through reflection, either launching the review flow with a
 * completion listener tied to the callback or reporting failure to that callback. Normal paths
 * return Unit.
 */
package unnamed;

import dranonor.game.GoogleInAppReview;

import java.io.Serializable;

public final class ReviewRequestHandler implements Function {
    public final byte variant;
    /**
     * Holds the response holder for variants 0 and 1, or the review manager holder for variant 2.
     */
    public final ConfigHolder3 ref;
    /**
     * The content-accepted flag for variants 0 and 1, or the BiCallback for variant 2.
     */
    public final Object first;
    /**
     * The done flag for variants 0 and 1, or the activity holder for variant 2.
     */
    public final Serializable second;

    /**
     * Meant for variants 0 and 1; any other value sends invoke to the review branch, where casting
     * the BooleanBox to BiCallback throws.
     */
    public ReviewRequestHandler(ConfigHolder3 responseRef, BooleanBox contentOk, BooleanBox done, byte variant) {
        this.variant = variant;
        this.ref = responseRef;
        this.first = contentOk;
        this.second = done;
    }

    /**
     * Always sets variant 2, so invoke takes the reflective review branch.
     */
    public ReviewRequestHandler(BiCallback callback, ConfigHolder3 managerRef, ConfigHolder3 activityRef) {
        this.variant = (byte)2;
        this.first = callback;
        this.ref = managerRef;
        this.second = activityRef;
    }

    @Override
    public final Object invoke(Object object) {
        kotlin.Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0: {
                ConfigHolder3 responseRef = this.ref;
                BooleanBox contentOk = (BooleanBox)this.first;
                BooleanBox done = (BooleanBox)this.second;
                HttpResult httpResult = (HttpResult)object;
                httpResult.getClass();
                // A faulted result skips every response check and only logs; done is still set
                // below.
                boolean failed = httpResult.isFaulted;
                if (!failed) {
                    Object value = httpResult.getValue();
                    value.getClass();
                    int responseCode = ((HttpResponse)value).status;
                    // Success means a status from 200 to 299 inclusive; e.g. 204 is stored, while
                    // 304 is logged as a failed request.
                    if (200 <= responseCode && responseCode < 300) {
                        Object response = httpResult.getValue();
                        // The response is stored before the body is checked, so responseRef holds
                        // any 2xx response even when contentOk stays false.
                        responseRef.value = response;
                        response.getClass();
                        Object payload = ((HttpResponse)response).raw.message;
                        AdEventMessage message = (AdEventMessage)payload;
                        HttpBody body = (HttpBody)message.body;
                        // A missing body only logs an error, leaving contentOk unchanged.
                        if (body == null) {
                            ChainUtils.logError("EMPTY RESPONSE");
                        } else {
                            String contentType = body.contentType;
                            // contentOk is set only when the body's content type matches the
                            // expected string for this variant under CameraAccess.equal.
                            if (CameraAccess.equal(contentType, "")) {
                                contentOk.value = true;
                            } else {
                                ChainUtils.logError("WRONG CONTENT TYPE RECEIVED");
                            }
                        }
                    } else {
                        Object failedResponse = httpResult.getValue();
                        failedResponse.getClass();
                        int status = ((HttpResponse)failedResponse).status;
                        // The status is turned into text for the log line, placed between the
                        // prefix and the closing parenthesis.
                        String statusText = SharedHelpers.toInvariantString(status);
                        String statusString = SharedHelpers.toInvariantString(statusText);
                        ChainUtils.logInfo(ProtoUtil.concat("Request failed (status:", statusString) + ")");
                    }
                } else {
                    ChainUtils.logInfo("Request timed out or failed");
                }
                // Set on every normal path, success or failure, so it marks that this result has
                // been handled regardless of outcome.
                done.value = true;
                return unit;
            }
            // Same handling as variant 0; only the expected content type differs.
            case 1: {
                ConfigHolder3 responseRef = this.ref;
                BooleanBox contentOk = (BooleanBox)this.first;
                BooleanBox done = (BooleanBox)this.second;
                HttpResult httpResult = (HttpResult)object;
                httpResult.getClass();
                boolean failed = httpResult.isFaulted;
                if (!failed) {
                    Object value = httpResult.getValue();
                    value.getClass();
                    int responseCode = ((HttpResponse)value).status;
                    if (200 <= responseCode && responseCode < 300) {
                        Object response = httpResult.getValue();
                        responseRef.value = response;
                        response.getClass();
                        Object payload = ((HttpResponse)response).raw.message;
                        AdEventMessage message = (AdEventMessage)payload;
                        HttpBody body = (HttpBody)message.body;
                        if (body == null) {
                            ChainUtils.logError("EMPTY RESPONSE");
                        } else {
                            String contentType = body.contentType;
                            // Variant 1 accepts only the text/plain content type.
                            if (CameraAccess.equal(contentType, "text/plain")) {
                                contentOk.value = true;
                            } else {
                                ChainUtils.logError("WRONG CONTENT TYPE RECEIVED");
                            }
                        }
                    } else {
                        Object failedResponse = httpResult.getValue();
                        failedResponse.getClass();
                        int status = ((HttpResponse)failedResponse).status;
                        String statusText = SharedHelpers.toInvariantString(status);
                        String statusString = SharedHelpers.toInvariantString(statusText);
                        ChainUtils.logInfo(ProtoUtil.concat("Request failed (status:", statusString) + ")");
                    }
                } else {
                    ChainUtils.logInfo("Request timed out or failed");
                }
                // As in variant 0, done is set whatever the outcome.
                done.value = true;
                return unit;
            }
            default: {
                BiCallback callback = (BiCallback)this.first;
                ConfigHolder3 managerRef = this.ref;
                ConfigHolder3 activityRef = (ConfigHolder3)this.second;
                // The argument is the finished requestReviewFlow task, carrying the target object
                // and its class for reflective calls.
                ObjectKey task = (ObjectKey)object;
                // Any exception in this block, including a failed reflective call or a missing
                // manager, goes to the catch below and is reported to the callback as FALSE.
                try {
                    task.getClass();
                    Object target = task.target;
                    Class targetClass = task.targetClass;
                    // The review task is driven through reflection on the wrapped object.
                    if (!(Boolean)Reflect.wrapValue(Boolean.class, Reflect.callMethod(targetClass, target, "isSuccessful", new Object[0]))) {
                        // On failure the task's exception is described, logged, and sent to the
                        // callback with FALSE and a message prefixed requestReviewFlow:.
                        String reason = GoogleInAppReview.describeThrowable((ObjectKey)Reflect.wrapValue(ObjectKey.class,
                                Reflect.callMethod(targetClass, target, "getException", new Object[0])));
                        GoogleInAppReview.logError("requestReviewFlow failed. " + SharedHelpers.toInvariantString(reason));
                        callback.invoke(Boolean.FALSE, "requestReviewFlow: " + SharedHelpers.toInvariantString(reason));
                    } else {
                        GoogleInAppReview.logWarning("requestReviewFlow succeeded. Getting ReviewInfo\u2026");
                        // getResult yields the ReviewInfo object that launchReviewFlow needs as
                        // its second argument.
                        ObjectKey reviewInfo = (ObjectKey)Reflect.wrapValue(ObjectKey.class, Reflect.callMethod(targetClass, target, "getResult", new Object[0]));
                        // A null ReviewInfo is reported as failure instead of being launched.
                        if (reviewInfo == null) {
                            GoogleInAppReview.logError("ReviewInfo was null after success (unexpected).");
                            callback.invoke(Boolean.FALSE, "ReviewInfo null");
                        } else {
                            GoogleInAppReview.logWarning("Launching review flow\u2026");
                            // managerRef must already hold the review manager; a null value throws
                            // on getClass and lands in the catch block.
                            Object manager = managerRef.value;
                            manager.getClass();
                            ObjectKey reviewManager = (ObjectKey)manager;
                            // Arguments follow the order launchReviewFlow expects: the activity
                            // first, then the ReviewInfo.
                            Object[] launchArgs = {activityRef.value, reviewInfo};
                            ObjectKey launchTask = (ObjectKey)Reflect.wrapValue(ObjectKey.class,
                                    Reflect.callMethod(reviewManager.targetClass, reviewManager.target, "launchReviewFlow", launchArgs));
                            launchTask.getClass();
                            // The listener wraps the callback in an ActionFunction with variant 2,
                            // so the launched flow's outcome reaches the same callback once the
                            // task completes.
                            Object[] listenerArgs = {new GoogleInAppReview.OnCompleteListenerProxy(new ActionFunction(callback, (byte)2))};
                            Reflect.wrapValue(ObjectKey.class,
                                    Reflect.callMethod(launchTask.targetClass, launchTask.target, "addOnCompleteListener", listenerArgs));
                        }
                    }
                } catch (Exception e) {
                    // The exception text goes only to the debug log; the callback receives FALSE
                    // with a fixed message.
                    GoogleInAppReview.logDebug("Exception while handling requestReviewFlow completion: " + SharedHelpers.toInvariantString(e));
                    callback.invoke(Boolean.FALSE, "requestReviewFlow handler exception");
                }
                return unit;
            }
        }
    }
}
