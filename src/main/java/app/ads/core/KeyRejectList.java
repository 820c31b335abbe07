package app.ads.core;

import model.AdUnit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * AdUnit backed by fixed values. getRejectList returns the stored list itself, not a copy. Held in
 * WeldeRoAd.pendingRequests, its adList collects the network sources loaded for the key.
 */
public final class KeyRejectList implements AdUnit {
    public final String key;
    public final List rejectList;
    public final List adList = new CopyOnWriteArrayList();

    public KeyRejectList(String key, List rejectList) {
        this.key = key;
        this.rejectList = rejectList;
    }

    @Override
    public final String getId() {
        return this.key;
    }

    @Override
    public final List getAdList() {
        return this.adList;
    }

    @Override
    public final List getRejectList() {
        return this.rejectList;
    }
}
