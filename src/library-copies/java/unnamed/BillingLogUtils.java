/*
 * Static helpers that turn billing outcomes into log and response payloads and shorten exception
 * text for them. Each method wraps its work in a catch, logs the problem under the BillingLogger
 * tag and returns null, so callers must handle a null result. Payloads are assembled through
 * builders: copyOnWrite is called before every setter on the builder's instance, and build runs at
 * the end.
 */
package unnamed;

public abstract class BillingLogUtils {

    /**
     * Sentinel 0 meaning not provided; a debugCode or attempts equal to it is left out of the
     * payload.
     */
    public static final int UNSET;

    static {
        UNSET = 0;
        int defaultCode = PayloadDefaults.DEFAULT_CODE;
    }

    /**
     * Returns the exception's simple class name and message, cut to at most 40 characters,
     * or null if there is no exception or the text cannot be built.
     */
    public static String truncatedExceptionInfo(Exception exception) {
        if (exception == null) {
            return null;
        }
        try {
            String simpleName = exception.getClass().getSimpleName();
            String exMessage = exception.getMessage();
            // A null message gives just the class name and a colon, for example RuntimeException:
            // with 17 characters, which is under the limit and returned whole.
            String exInfo = simpleName + ":" + (exMessage == null ? "" : exMessage);
            int level = BillingLog.LEVEL;
            // Keep at most 40 characters.
            if (exInfo.length() > 40) {
                exInfo = exInfo.substring(0, 40);
            }
            return exInfo;
        } catch (Throwable t) {
            BillingLog.error("BillingLogger", "Unable to get truncated exception info", t);
            return null;
        }
    }

    /**
     * Builds a {@link LogPayload} from the given result info.
     *
     * @return the payload, or null if building it fails.
     */
    public static LogPayload createLogPayload(int attempts, int eventCode,
                                              PayloadInfo billingPayloadInfo, String source, BroadcastAction action) {
        try {
            ErrorDetailsBuilder errorDetails = ErrorDetails.newBuilder();
            int responseCode = billingPayloadInfo.responseCode;
            // Response code and message are always written; each setter on instance is preceded by
            // copyOnWrite, and any new field set here needs the same pairing.
            errorDetails.copyOnWrite();
            ErrorDetails.setResponseCode((ErrorDetails) errorDetails.instance, responseCode);
            String message = billingPayloadInfo.message;
            errorDetails.copyOnWrite();
            ErrorDetails.setMessage((ErrorDetails) errorDetails.instance, message);
            int debugCode = billingPayloadInfo.debugCode;
            // Optional fields: debugCode 0 and attempts 0 are skipped, as is a null source. For
            // example, attempts 3 is written and attempts 0 is not.
            if (debugCode != UNSET) {
                errorDetails.copyOnWrite();
                ErrorDetails.setDebugCode((ErrorDetails) errorDetails.instance, debugCode);
            }
            if (attempts != UNSET) {
                errorDetails.copyOnWrite();
                ErrorDetails.setAttempts((ErrorDetails) errorDetails.instance, attempts);
            }
            if (source != null) {
                errorDetails.copyOnWrite();
                ErrorDetails.setSource((ErrorDetails) errorDetails.instance, source);
            }
            LogPayloadBuilder payload = LogPayload.newBuilder();
            // The error details are merged into the payload before its code and intent are set.
            payload.mergeErrorDetails(errorDetails);
            payload.copyOnWrite();
            LogPayload.setCode((LogPayload) payload.instance, eventCode);
            // The intent is recorded only for a specified action; a null action throws inside
            // equals, and the catch turns that into a null result.
            if (!action.equals(BroadcastAction.BROADCAST_ACTION_UNSPECIFIED)) {
                payload.copyOnWrite();
                LogPayload.setIntent((LogPayload) payload.instance, action);
            }
            return (LogPayload) payload.build();
        } catch (Throwable t) {
            BillingLog.error("BillingLogger", "Unable to create logging payload", t);
            return null;
        }
    }

    /**
     * Builds a {@link ResponsePayload} for the given event code and action.
     *
     * @return the payload, or null if building it fails.
     */
    public static ResponsePayload createResponsePayload(int eventCode, BroadcastAction action) {
        try {
            PayloadBuilder responsePayload = ResponsePayload.newBuilder();
            responsePayload.copyOnWrite();
            ResponsePayload.setCode((ResponsePayload) responsePayload.instance, eventCode);
            if (!action.equals(BroadcastAction.BROADCAST_ACTION_UNSPECIFIED)) {
                responsePayload.copyOnWrite();
                ResponsePayload.setIntent((ResponsePayload) responsePayload.instance, action);
            }
            return (ResponsePayload) responsePayload.build();
        } catch (Exception t) {
            BillingLog.error("BillingLogger", "Unable to create logging payload", t);
            return null;
        }
    }
}
