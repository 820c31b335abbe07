package app.ads.dispatch;

/**
 * Ad networks. NetworkAdWrapper routes by ordinal, so the order is fixed. The config names
 * ordinals 1 and 7 nowhere: 1 rejects every format and 7 builds nothing.
 */
public enum AdPartner {
    Direct,
    Unsupported,
    Admob,
    Fan,
    MAX,
    Unity,
    Pangle,
    Unknown,
    IMA,
    ORTB
}
