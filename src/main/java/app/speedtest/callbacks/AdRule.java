package app.speedtest.callbacks;

/**
 * A frequency-cap rule for one ad source: DispatchLambda's default kind matches a (source, Frequency)
 * pair against a list of these.
 */
public final class AdRule {
    public String packageName;
    public long maxTime;
    public long maxShow;
}
