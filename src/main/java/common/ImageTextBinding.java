package common;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of the schedule-time dialog (TimeScheduleDialog). The constructor takes them in
 * the order of their ids.
 */
public final class ImageTextBinding {

    public final LinearLayout root;

    public final Button cancelButton;

    public final Button saveButton;

    public final TextView timeText;

    public ImageTextBinding(LinearLayout root, Button cancelButton, Button saveButton, TextView timeText) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.timeText = timeText;
    }
}
