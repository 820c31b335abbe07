package app.ads.dispatch;

/**
 * Ad formats. NetworkAdWrapper routes and ads.BaseAd reports by ordinal, so the order is fixed;
 * Vast (2) is reported as "vast".
 */
public enum AdFormat {
    Interstitial,
    Rewarded,
    Vast,
    Native,
    App_Open,
    Banner,
    Custom
}
