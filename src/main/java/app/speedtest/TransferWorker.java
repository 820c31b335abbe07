/*
 * Runs the repeated-download loop of a speed test on its own thread. Each pass opens a new GET
 * connection to one URL, reads it in 10 KB chunks and adds each chunk's size to a shared
 * AtomicLong, so several workers can count into one total. The loop stops when the state stops
 * running, and reading is cut off mid-stream at that point. Otherwise it ends after the first pass
 * that finishes five or more seconds after the start time. Errors in a pass are printed and the
 * next pass starts.
 */
package app.speedtest;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Download worker of the speed test (taskMode 0): fetches one URL again and again until the test
 * stops or five seconds have passed.
 */
public final class TransferWorker implements Runnable {
    /**
     * Selects the job in run. Only 0 does anything; any other value returns at once.
     */
    public final int taskMode;
    public final Object owner;
    public final Object target;
    public final Object holder;
    public final Object totalBytesRead;
    public final long startTime;

    public TransferWorker(Object owner, Object target, Object holder, Object totalBytesRead, long startTime, int taskMode) {
        this.taskMode = taskMode;
        this.owner = owner;
        this.target = target;
        this.holder = holder;
        this.totalBytesRead = totalBytesRead;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        HttpURLConnection connection;
        int read;
        switch (this.taskMode) {
            case 0:
                SpeedTestState state = (SpeedTestState) this.owner;
                // All four captured values are checked for null first, and a null one throws
                // before any request.
                Intrinsics.checkNotNullParameter(state, "this$0");
                String urlString = (String) this.target;
                Intrinsics.checkNotNullParameter(urlString, "$urlString");
                Intrinsics.checkNotNullParameter((AppConfig) this.holder, "$config");
                AtomicLong totalBytesRead = (AtomicLong) this.totalBytesRead;
                Intrinsics.checkNotNullParameter(totalBytesRead, "$totalBytesRead");
                // Keeps downloading until stopped or five seconds have passed
                while (state.running) {
                    byte[] buffer = new byte[10240];
                    connection = null;
                    InputStream inputStream = null;
                    try {
                        Log.d("XXXX", "download : " + urlString);
                        connection = state.openConnection(urlString, "GET", false);
                        inputStream = connection.getInputStream();
                        while (true) {
                            if (!state.running) {
                                break;
                            }
                            read = inputStream.read(buffer, 0, 10240);
                            if (read == -1) {
                                break;
                            }
                            // Bytes are counted per chunk, not per pass, so the total grows during
                            // a long download.
                            totalBytesRead.addAndGet(read);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Exception ignored) {
                            }
                        }
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                    // The five-second limit is checked only after a pass ends, so a single slow
                    // transfer can run well past it.
                    if (System.currentTimeMillis() - this.startTime >= 5000) {
                        break;
                    }
                }
                return;
            default:
                return;
        }
    }
}
