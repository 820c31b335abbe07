package app.speedtest.signals;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the server picker dialog (LanguageDialog); filled field by field in its onCreate.
 */
public final class DialogBinding {
    public LinearLayout languageSelectLayout;
    public EditText etSearch;
    public ImageView ivBack;
    public ImageView ivClear;
    public ImageView ivFlag;
    public LinearLayoutCompat loadingLayout;
    public RecyclerView rvLanguages;
    public TextView tvSubtitle;
    public TextView tvDone;
}
