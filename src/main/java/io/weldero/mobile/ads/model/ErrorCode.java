/*
 * Failure reasons passed to the listeners, each with a negative numeric code from -1 to -9. Every
 * constant also carries a mutable list of strings that the load and retry logic reads, clears or
 * replaces.
 */
package io.weldero.mobile.ads.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public enum ErrorCode {

    LOADED_ERROR(-1),

    SHOW_ERROR(-2),

    NOT_SUPPORT_AD_FORMAT(-3),
    INIT_ERROR(-4),
    NO_AD(-5),
    NO_VIEW_TO_ATTACH(-6),
    NO_INIT(-7),

    /**
     * These two codes cover requests refused or changed by frequency limits.
     */
    REJECT_BY_FREQUENCY(-8),
    CHANGE_FREQUENCY(-9);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Gives each constant its own empty list, so constants never share a list.
     */
    ErrorCode(int code){
        this(code, new ArrayList<>());
    }

    ErrorCode(int code, List<String> rejectList) {
        this.code = code;
        this.rejectList = rejectList;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private final int code;

    public final int getCode() {
        return code;
    }

    /**
     * Each constant exists once per process, so every holder of a code sees and changes the same
     * list. For example, clearing NO_AD's list in one load clears it for all.
     */
    private List<String> rejectList;
    public final List<String> getRejectList$lib_ads_release() {
        return rejectList;
    }

    /**
     * Replaces the list for every later user of this constant.
     */
    public final void setRejectList$lib_ads_release(List<String> rejectList) {
        this.rejectList = rejectList;
    }

}
