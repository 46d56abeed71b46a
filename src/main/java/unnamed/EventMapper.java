/*
 * Maps a SourceResult to a ViewState. Success carries its data into ReadyState, and empty becomes
 * EmptyViewState. Loading or retrying become BusyState, and the four failure singletons become
 * FailedState.
 */
package unnamed;

public final class EventMapper {
    public static final EventMapper INSTANCE = new EventMapper();

    public static ViewState fromEvent(SourceResult result) {
        if (result instanceof SourceSuccess) {
            return new ReadyState(((SourceSuccess) result).data);
        }
        if (result.equals(SourceEmpty.INSTANCE)) {
            return EmptyViewState.INSTANCE;
        }
        if (result.equals(SourceLoading.INSTANCE) || result.equals(SourceRetrying.INSTANCE)) {
            return BusyState.INSTANCE;
        }
        if (result.equals(SourceNetworkFailure.INSTANCE) || result.equals(SourceServerFailure.INSTANCE) || result.equals(SourceParseFailure.INSTANCE) || result.equals(SourceOtherFailure.INSTANCE)) {
            return FailedState.INSTANCE;
        }
        // Any other result is reported through ErrorLog.unexpected and yields null, so callers
        // must cope with a null ViewState.
        ErrorLog.unexpected();
        return null;
    }
}
