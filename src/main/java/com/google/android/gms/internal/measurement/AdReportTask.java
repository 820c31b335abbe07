package com.google.android.gms.internal.measurement;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import listeners.AdShowedListener2;

/**
 * One ad report on EventReporter's executor (kind 2): posts the JSON payload to the ad-report
 * address, then hands the outcome to the handler. The report address is read
 * from the speedtest.adreport.url setting, and without one the payload goes to the handler unsent.
 */
public final class AdReportTask implements Runnable {
    public final String payload;
    public final int kind;
    public final AdShowedListener2 handler;

    public AdReportTask(String payload, int kind, AdShowedListener2 handler) {
        this.payload = payload;
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void run() {
        String address = System.getProperty("speedtest.adreport.url");
        if (address == null) {
            handler.onReportSent(payload, 0, null);
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(payload.getBytes(StandardCharsets.UTF_8));
                } finally {
                    out.close();
                }
                handler.onReportSent(payload, connection.getResponseCode(), null);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            handler.onReportSent(payload, 0, e);
        }
    }
}
