package unnamed;

public final class StateRunContinuation extends ContinuationImpl {

    public final VersionFetcher fetcher;
    public Object result;
    public int label;

    public StateRunContinuation(VersionFetcher fetcher, ContinuationImpl completion) {
        super(completion);
        this.fetcher = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set on label before re-entry; the low bits keep the step.
        label |= 0x80000000;
        VersionFetcher fetcher = this.fetcher;
        // Resumes fetch with this continuation and returns whatever fetch returns.
        return fetcher.fetch(this);
    }
}
