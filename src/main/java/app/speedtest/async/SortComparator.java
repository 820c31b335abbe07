/*
 * One Comparator class with modes chosen by kind. Kinds 0 and 1 wrap another ServerEntry
 * comparator and break its ties; any other kind orders the MaterialButtons of the toggle group
 * held in delegate. ServerLoadCoroutine nests a kind 0 inside a kind 1, so ping is compared first,
 * then priority, then speed.
 */
package app.speedtest.async;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import kotlin.comparisons.ComparisonsKt;

import model.ServerEntry;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int kind;

    /**
     * Holds a Comparator for kinds 0 and 1 and a MaterialButtonToggleGroup otherwise; its type is
     * checked only by the casts in compare.
     */
    public final Object delegate;

    public SortComparator(Object obj, int kind) {
        this.kind = kind;
        this.delegate = obj;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                int compare = ((Comparator) this.delegate).compare(obj, obj2);
                // The arguments are swapped so higher priority comes first: entries with priority
                // 5 and 2 give compareValues(2, 5), which is negative and places the priority 5
                // entry first.
                return compare == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((ServerEntry) obj2).priority), Integer.valueOf(((ServerEntry) obj).priority)) : compare;
            case 1:
                int compare2 = ((Comparator) this.delegate).compare(obj, obj2);
                // Remaining ties go to the higher speed first, again by swapped arguments.
                return compare2 == 0 ? ComparisonsKt.compareValues(Long.valueOf(((ServerEntry) obj2).speed), Long.valueOf(((ServerEntry) obj).speed)) : compare2;
            default:
                MaterialButton materialButton = (MaterialButton) obj;
                MaterialButton materialButton2 = (MaterialButton) obj2;
                // Unchecked buttons sort before checked ones, then unpressed
                // before pressed, then by child index in the group.
                int compareTo = Boolean.valueOf(materialButton.isChecked()).compareTo(Boolean.valueOf(materialButton2.isChecked()));
                if (compareTo == 0) {
                    compareTo = Boolean.valueOf(materialButton.isPressed()).compareTo(Boolean.valueOf(materialButton2.isPressed()));
                    if (compareTo == 0) {
                        MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) this.delegate;
                        // Buttons are compared by position among the group's children. A button
                        // that is not a child gets index -1 and sorts first.
                        return Integer.valueOf(materialButtonToggleGroup.indexOfChild(materialButton)).compareTo(Integer.valueOf(materialButtonToggleGroup.indexOfChild(materialButton2)));
                    }
                    return compareTo;
                }
                return compareTo;
        }
    }
}
