/*
 * Single-method callback that receives an Outcome value.
 */
package app.callback;

public interface ResultCallback {
	void onResult(Outcome outcome);
}
