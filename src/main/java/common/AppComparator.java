package common;

import com.zalravex.solution.speed.test.model.AppInfoTQC;

import java.util.Comparator;

/**
 * Orders the usage monitor's app rows, heaviest first: kinds 1 and 3 by Wi-Fi total, 2 and 4 by
 * mobile total.
 */
public final class AppComparator implements Comparator<AppInfoTQC> {
    public final int kind;

    public AppComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(AppInfoTQC first, AppInfoTQC second) {
        switch (this.kind) {
            case 1:
            case 3:
                return Long.compare(second.getSizeTotalWifi(), first.getSizeTotalWifi());
            default:
                return Long.compare(second.getSizeTotalMobile(), first.getSizeTotalMobile());
        }
    }
}
