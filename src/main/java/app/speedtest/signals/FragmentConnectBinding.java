/*
 * Holds twenty-eight connect-tab views in public mutable fields typed as plain View. There is no
 * constructor that sets them, so every field is null until assigned and code must cast each one to
 * its concrete widget.
 */
package app.speedtest.signals;

import android.view.View;

/**
 * Views of the VPN connect tab, assigned one by one in ConnectFragment.onCreateView.
 */
public final class FragmentConnectBinding {
    public View layoutTop;
    public View layoutConnected;
    public View layoutConnecting;
    public View layoutServer;
    public View layoutIdle;
    public View imageViewResult;
    public View frameBanner;
    public View frameBottom;
    public View layoutStats;
    public View lottieNetwork;
    public View lottieResult;
    public View viewHeaderBackground;
    public View relativeNetwork;
    /**
     * Text fields such as this need a cast to TextView before setText; a cast to the wrong widget
     * type throws ClassCastException.
     */
    public View textPingValue;
    public View textServerCode;
    public View valueTestUpload;
    public View textDownloadTitle;
    public View textServerName;
    public View textServerCountry;
    public View textServerCity;
    public View textUploadTitle;
    public View textVpnTimeValue;
    public View viewBackgroundSelect;
    public View dataUsedText;
    public View durationText;
    public View stateText;
    public View timerText;
    public View descriptionText;
}
