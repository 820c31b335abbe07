package app.callback;

/**
 * One result handed to a ResultCallback; ServiceRegistry keeps the listener that receives them.
 */
public interface Outcome {
}
