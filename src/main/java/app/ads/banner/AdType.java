package app.ads.banner;

/**
 * Kind of full-screen direct ad; its lower-case name is the activity's "type" extra.
 */
public enum AdType {
    Open,
    Interstitial,
    Rewarded
}
