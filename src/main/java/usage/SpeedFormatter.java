package usage;

/**
 * Speed-test cooldown state: EmptyValue when a test may run, RemainingTime ("MaxUsed") with the time
 * left while the test count is used up.
 */
public abstract class SpeedFormatter {
}
