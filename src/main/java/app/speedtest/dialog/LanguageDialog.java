/*
 * Shows a searchable language picker inside a dialog whose width follows the screen. onCreate
 * inflates the layout, checks each required child view, stores the views in a DialogBinding, wires
 * the RecyclerView with a lazily built ServerAdapter, attaches click listeners and a search text
 * watcher, then finds the saved selection and passes it to bindLanguage. bindLanguage shows the
 * loading layout, prunes and optionally clears the shared item list, and starts a background
 * coroutine for the chosen language before updating the subtitle and flag. The binding field is
 * shared state, and every method that reads it needs onCreate to have run first.
 */
package app.speedtest.dialog;

import androidx.viewbinding.ViewBindings;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.ServerAdapter;
import app.database.DependencyProvider;
import app.speedtest.holder.FragmentHolder;
import prefs.AppSettings;
import app.speedtest.signals.DialogBinding;
import refs.FragmentRef;
import app.speedtest.speedometer.SpeedometerResetRunnable;
import app.speedtest.ui.PhonePermissionCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zalravex.solution.speed.test.model.LanguageModelTQC;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;


/**
 * Dialog hiển thị danh sách ngôn ngữ, có ô tìm kiếm.
 */
public final class LanguageDialog extends BaseDialog {

    // ==================== PROPERTIES ====================

    public static final int STABILITY = 0;

    /**
     * Set only in onCreate. Every read goes through a null check that throws
     * UninitializedPropertyAccessException, so bindLanguage called before onCreate fails before it
     * touches any view.
     */
    public DialogBinding binding; // Binding cho layout dialog
    public PhonePermissionCallback presenter;
    /**
     * Emptied at the start of every bindLanguage call, before the background coroutine is
     * launched.
     */
    public final ArrayList pendingItems = new ArrayList<>(); // Danh sách ngôn ngữ tạm thời

    /**
     * Each Lazy runs its provider once, on the first getValue, and returns the same object
     * afterwards, so getItems always hands back one shared list.
     */
    public final Lazy languageItems = LazyKt.lazy(SpeedTestProvider.serverListProvider); // Danh sách ngôn ngữ hiện tại (lazy-initialized)
    public final Lazy languages = LazyKt.lazy(CountryListProvider.instance); // Danh sách tất cả ngôn ngữ
    public final FragmentRef selectionListener = new FragmentRef(this, 3);
    /**
     * Built on first use in onCreate, when it is attached to the RecyclerView.
     */
    public final Lazy adapter = LazyKt.lazy(new DependencyProvider(this, 1)); // Adapter cho RecyclerView
    public final SpeedometerResetRunnable resetRunnable = new SpeedometerResetRunnable(this, 1);
    public final Lazy secondaryItems = LazyKt.lazy(SpeedTestProvider.handlerProvider);
    public final FragmentHolder fragmentHolder = new FragmentHolder(this, 4);
    public final Lazy imageLoader;
    public final Lazy requestManager;

    public LanguageDialog(Context context) {
        super(context);
        // These two need the constructor's Context, so unlike the fields above they are created
        // here rather than at declaration.
        this.imageLoader = LazyKt.lazy(new LazyInitializer(0, context, this));
        this.requestManager = LazyKt.lazy(new LazyInitializer(this, context));
    }

    // ==================== METHODS ====================

    public final List getItems() {
        // The first call forces the lazy list. Callers change this same list in place, as
        // bindLanguage does with removeAll and clear.
        return (List) this.languageItems.getValue();
    }

    /**
     * Cập nhật giao diện với ngôn ngữ được chọn
     * @param languageModelTQC Ngôn ngữ được chọn
     * @param clearList true để xóa danh sách cũ
     */
    public final void bindLanguage(LanguageModelTQC languageModelTQC, boolean clearList) {
        // Precondition: onCreate has set binding; otherwise the call throws before anything
        // changes.
        DialogBinding dialogBinding = this.binding;
        if (dialogBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LinearLayoutCompat) dialogBinding.loadingLayout).setVisibility(0);
        // With the loading layout now shown (0 is View.VISIBLE), every item for which the
        // DispatchLambda predicate returns true is dropped from the shared list.
        CollectionsKt.removeAll(getItems(), new DispatchLambda(this, 0));

        // When clearList is true, a full clear follows the pruning, so the list is empty before
        // the coroutine starts. onCreate always passes true.
        if (clearList) {
            getItems().clear();  // Xóa danh sách hiện tại nếu cần làm mới
        }

        this.pendingItems.clear();
        // The coroutine runs on the IO dispatcher in a new scope that is not tied to the dialog.
        // This method therefore returns before ServerFetchCoroutine finishes, and the subtitle and
        // flag below are set right away.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ServerFetchCoroutineKt.ServerFetchCoroutine(this, languageModelTQC, continuation));  // Chạy coroutine cho ngôn ngữ được chọn

        DialogBinding dialogBinding2 = this.binding;
        if (dialogBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        String upperCase = languageModelTQC.getLanguage().toUpperCase(Locale.ROOT);  // Hiển thị ngôn ngữ ở dạng viết hoa
        // Locale.ROOT keeps the case mapping independent of the device language, so a code such as
        // en becomes EN on every device.
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        ((TextView) dialogBinding2.tvSubtitle).setText(upperCase);

        // Tải và hiển thị hình ảnh từ URL
        RequestBuilder<Drawable> flagRequest = Glide.with(getContext()).load(languageModelTQC.getUrlImage());
        // The Glide request is only built at this point. It is attached to ivFlag after this
        // check, and Glide starts the load when into is called.
        DialogBinding dialogBinding3 = this.binding;
        if (dialogBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        flagRequest.into((ImageView) dialogBinding3.ivFlag);
    }

    /**
     * Builds the view tree and binding, wires the listeners, then binds the saved language. Throws
     * NullPointerException if any required child view is absent.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Touches outside the dialog window cancel it.
        setCanceledOnTouchOutside(true);

        // Inflate layout cho dialog
        View rootView = LayoutInflater.from(this.getContext()).inflate(2131558486, null, false);
        // viewId always holds the id about to be looked up, so when a findChildViewById returns
        // null the exception at the end names exactly that missing view.
        int viewId = 2131362069;
        LinearLayout languageSelectLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362069);
        if (languageSelectLayout != null) {
            viewId = 2131362074;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362074);
            if (constraintLayout != null) {
                viewId = 2131362174;
                EditText etSearch = (EditText) ViewBindings.findChildViewById(rootView, 2131362174);
                if (etSearch != null) {
                    viewId = 2131362340;
                    ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, 2131362340);
                    if (ivBack != null) {
                        viewId = 2131362344;
                        ImageView ivClear = (ImageView) ViewBindings.findChildViewById(rootView, 2131362344);
                        if (ivClear != null) {
                            viewId = 2131362349;
                            ImageView ivFlag = (ImageView) ViewBindings.findChildViewById(rootView, 2131362349);
                            if (ivFlag != null) {
                                viewId = 2131362399;
                                LinearLayoutCompat topContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, 2131362399);
                                if (topContainer != null) {
                                    viewId = 2131362590;
                                    RecyclerView rvLanguages = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131362590);
                                    if (rvLanguages != null) {
                                        viewId = 2131362809;
                                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, 2131362809);
                                        if (tvTitle != null) {
                                            viewId = 2131362812;
                                            TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, 2131362812);
                                            if (tvSubtitle != null) {
                                                viewId = 2131362876;
                                                TextView tvDone = (TextView) ViewBindings.findChildViewById(rootView, 2131362876);
                                                if (tvDone != null) {
                                                    // Khởi tạo binding
                                                    ConstraintLayout parentView = (ConstraintLayout) rootView;
                                                    // The binding is filled only after every lookup has
                                                    // succeeded. The root view is cast to
                                                    // ConstraintLayout, so the inflated layout's root
                                                    // must be one.
                                                    DialogBinding binding = new DialogBinding();

                                                    binding.languageSelectLayout = languageSelectLayout;
                                                    binding.etSearch = etSearch;
                                                    binding.ivBack = ivBack;
                                                    binding.ivClear = ivClear;
                                                    binding.ivFlag = ivFlag;
                                                    binding.loadingLayout = topContainer;
                                                    binding.rvLanguages = rvLanguages;
                                                    binding.tvSubtitle = tvSubtitle;
                                                    binding.tvDone = tvDone;
                                                    // From here binding is non-null, so the null checks
                                                    // below cannot throw; they repeat the guard used on
                                                    // every read.
                                                    this.binding = binding;

                                                    // Thiết lập nội dung dialog
                                                    this.setContentView(parentView);

                                                    // Khởi tạo adapter và RecyclerView
                                                    DialogBinding binding2 = this.binding;
                                                    if (binding2 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    // The first access builds the adapter through
                                                    // DependencyProvider, which receives this dialog.
                                                    ServerAdapter adapter = (ServerAdapter) this.adapter.getValue();
                                                    ((RecyclerView) binding2.rvLanguages).setAdapter(adapter);
                                                    DialogBinding binding3 = this.binding;
                                                    if (binding3 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                                                    ((RecyclerView) binding3.rvLanguages).setLayoutManager(layoutManager);
                                                    // setHasFixedSize tells RecyclerView that changes to
                                                    // its items do not change its own size, so it can
                                                    // skip relaying out the list view itself.
                                                    DialogBinding binding4 = this.binding;
                                                    if (binding4 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    ((RecyclerView) binding4.rvLanguages).setHasFixedSize(true);

                                                    // Thiết lập sự kiện click cho ivClear
                                                    DialogBinding binding5 = this.binding;
                                                    if (binding5 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    // PopupClickListener takes the action code as its
                                                    // second argument: 0 for ivClear, 1 for the language
                                                    // row, 2 for tvDone and 3 for ivBack.
                                                    PopupClickListener listener = new PopupClickListener(this, 0);
                                                    ((ImageView) binding5.ivClear).setOnClickListener(listener);
                                                    // Thiết lập sự kiện click layout ngôn ngữ
                                                    DialogBinding binding6 = this.binding;
                                                    if (binding6 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    PopupClickListener listener2 = new PopupClickListener(this, 1);
                                                    ((LinearLayout) binding6.languageSelectLayout).setOnClickListener(listener2);
                                                    // Thiết lập sự kiện click cho tvDone
                                                    DialogBinding binding7 = this.binding;
                                                    if (binding7 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    PopupClickListener listener3 = new PopupClickListener(this, 2);
                                                    ((TextView) binding7.tvDone).setOnClickListener(listener3);
                                                    // Thiết lập text watcher cho ô tìm kiếm
                                                    DialogBinding binding8 = this.binding;
                                                    if (binding8 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    // Every text change in etSearch is passed to
                                                    // SearchDebounceWatcher, which is given this dialog.
                                                    SearchDebounceWatcher watcher = new SearchDebounceWatcher(this);
                                                    ((EditText) binding8.etSearch).addTextChangedListener(watcher);
                                                    // Thiết lập sự kiện click cho ivBack
                                                    DialogBinding binding9 = this.binding;
                                                    if (binding9 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    PopupClickListener listener4 = new PopupClickListener(this, 3);
                                                    ((ImageView) binding9.ivBack).setOnClickListener(listener4);
                                                    // Tìm ngôn ngữ đã lưu trong danh sách languages
                                                    Iterator iterator = ((List) this.languages.getValue()).iterator();
                                                    Object obj = null;
                                                    while (true) {
                                                        if (!iterator.hasNext()) {
                                                            break;
                                                        }
                                                        Object next = iterator.next();
                                                        LanguageModelTQC tqc = (LanguageModelTQC) next;
                                                        String language = tqc.getLanguage();
                                                        // AppSettings.settings must be initialised before
                                                        // this dialog is created, or the lookup throws.
                                                        SharedPreferences sharedPreferences = AppSettings.settings;
                                                        if (sharedPreferences == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("settings");
                                                            throw null;
                                                        }
                                                        String str = sharedPreferences.getString("TAG_SAVE_LOCATION_SELECT", "us");
                                                        if (str == null) {
                                                            str = "us";
                                                        }
                                                        // The list's codes are upper case (US), the default is not.
                                                        if (StringsKt.equals(language, str, true)) {
                                                            obj = next;
                                                            break;
                                                        }
                                                    }
                                                    LanguageModelTQC langModel = (LanguageModelTQC) obj;

                                                    // Nếu không tìm thấy, sử dụng tiếng Anh mặc định
                                                    if (langModel == null) {
                                                        // The fallback is not taken from the languages list,
                                                        // so a model is still bound when that list is empty
                                                        // or has no match.
                                                        langModel = new LanguageModelTQC("en", 2131231251, true, "English", null, false);
                                                    }

                                                    // Hiển thị ngôn ngữ đã chọn
                                                    this.bindLanguage(langModel, true);
                                                    // bindLanguage has run with clearList true, so every
                                                    // new dialog starts from an emptied item list and a
                                                    // fetch for the saved or fallback language.
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. getResourceName turns viewId into its resource
        // name for the message.
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Sizing is done in onStart, after onCreate has set the content view, so these window layout
     * values override the defaults.
     */
    @Override
    public final void onStart() {
        super.onStart();
        Window window = getWindow();
        // getWindow can return null, and sizing is then skipped.
        if (window != null) {
            // The width is 90% of the screen width, truncated to int; for example, 1080 px gives
            // 972. -2 is WRAP_CONTENT, so the height follows the content.
            window.setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9d), -2);
        }
    }

}
