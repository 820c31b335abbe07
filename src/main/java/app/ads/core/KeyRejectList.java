package app.ads.core;

import config.AdUnit;

import java.util.List;

/**
 * AdUnit backed by fixed values. getRejectList returns the stored list itself, not a copy.
 */
public final class KeyRejectList implements AdUnit {
    public final String key;
    public final List rejectList;

    public KeyRejectList(String key, List rejectList) {
        this.key = key;
        this.rejectList = rejectList;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

    @Override
    public final List getRejectList() {
        return this.rejectList;
    }
}
