/*
 * A zero-argument function whose tag, fixed at construction, picks one job on a
 * FullDirectAdActivity: tag 0 finds the title TextView, tag 1 reads the "type" intent extra, tag 2
 * finds the message ImageView, and any other tag hides the message view and shows a clickable
 * title image instead.
 */
package app.ads.banner;

import android.widget.ImageView;
import android.widget.TextView;

import app.speedtest.dialog.ClickHandler;
import com.zalravex.solution.speed.test.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import io.weldero.mobile.ads.directad.FullDirectAdActivity;
import kotlin.jvm.internal.Lambda;

public final class FullDirectAdViews extends Lambda implements Function0 {
    public final int tag;
    public final FullDirectAdActivity activity;

    public FullDirectAdViews(FullDirectAdActivity activity, int tag) {
        super(0);
        this.tag = tag;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.tag) {
            case 0:
                return (TextView) this.activity.findViewById(R.id.textViewTitle);
            case 1:
                return this.activity.getIntent().getStringExtra("type");
            case 2:
                return (ImageView) this.activity.findViewById(R.id.imageViewMessage);
            default:
                FullDirectAdActivity fullDirectAdActivity = this.activity;
                // Visibility 8 is View.GONE and 0 is View.VISIBLE, so the message view is removed
                // from layout before the image is shown.
                FullDirectAdActivity.getMessageView(fullDirectAdActivity).setVisibility(8);
                ((ImageView) fullDirectAdActivity.titleView.getValue()).setOnClickListener(new ClickHandler(fullDirectAdActivity, 8));
                ((ImageView) fullDirectAdActivity.titleView.getValue()).setVisibility(0);
                return Unit.INSTANCE;
        }
    }
}
