/*
 * Supplies, through one shared instance, a list of LanguageModelTQC entries built from the app's
 * serverList of Country objects, one entry per country in the same order.
 */
package app.speedtest.dialog;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


import com.zalravex.solution.speed.test.SpeedTestAppTQC;
import com.zalravex.solution.speed.test.model.Country;
import com.zalravex.solution.speed.test.model.LanguageModelTQC;

import java.util.ArrayList;

public final class CountryListProvider extends Lambda implements Function0 {

    public static final CountryListProvider instance;
    static {
        instance = new CountryListProvider(0);
    }

    public CountryListProvider(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        SpeedTestAppTQC app = SpeedTestAppTQC.instance;
        ArrayList countries = SpeedTestAppTQC.instance.serverList;

        // Presized to the source list's size; an empty serverList yields an empty list.
        ArrayList mappedList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(countries, 10));

        for (Country country : (ArrayList<Country>) countries) {
            // Each entry takes the country's cca2 code, common name and PNG flag value, alongside
            // fixed values that are the same for every entry.
            mappedList.add(new LanguageModelTQC
                    (country.getCca2(), -1, false,
                    country.getName().getCommon(),
                    country.getFlags().getPng(), true
            ));
        }
        return mappedList;
    }
}
