// Stand-in for the app store purchase state that the premium check asks (no billing SDK is served or reachable here): always unpaid.
package billing;

public final class PremiumStatus {
    private PremiumStatus() {
    }

    public static boolean isPremium() {
        return false;
    }
}
