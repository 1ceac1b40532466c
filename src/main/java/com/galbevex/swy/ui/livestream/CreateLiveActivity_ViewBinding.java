/*
 * Wires CreateLiveActivity's views. The constructor looks up five fields by id and gives five
 * buttons a debouncing click listener that forwards the tapped view to target.click. Each button
 * is kept in its own field so unbind can later detach its listener and drop the reference. unbind
 * also nulls the five target fields and clears target, so it can run only once.
 */
package com.galbevex.swy.ui.livestream;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;

public class CreateLiveActivity_ViewBinding implements Unbinder {
    private CreateLiveActivity target;

    private View uploadButton;
    private View reverseButton;
    private View beautyButton;
    private View addShopButton;
    private View startButton;

    @UiThread
    public CreateLiveActivity_ViewBinding(CreateLiveActivity target) {
        // The window's decor view is the root of the whole activity layout, so every bound id can
        // be found beneath it. The two-argument form lets a caller supply any other root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateLiveActivity_ViewBinding(final CreateLiveActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class. The quoted
        // text names the field or method in that error message.
        target.cbMicrophone = Utils.findRequiredViewAsType(source, R.id.activity_create_live_microphone, "field 'cbMicrophone'", CheckBox.class);
        target.ivUploadIcon = Utils.findRequiredViewAsType(source, R.id.activity_create_live_upload_icon, "field 'ivUploadIcon'", ImageView.class);
        target.ivUploadImg = Utils.findRequiredViewAsType(source, R.id.activity_create_live_upload_img, "field 'ivUploadImg'", ImageView.class);
        target.tvUpload = Utils.findRequiredViewAsType(source, R.id.activity_create_live_upload_tv, "field 'tvUpload'", TextView.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.activity_create_live_et_input, "field 'etTitle'", EditText.class);
        // The single local is reused for all five buttons. Each found view is stored in its own
        // field before its listener is set, so unbind can still reach it afterwards.
        View view;
        view = Utils.findRequiredView(source, R.id.activity_create_live_upload_rl, "method 'click'");
        uploadButton = view;
        // DebouncingOnClickListener ignores a click that comes before its reset has run on the
        // main thread, so a rapid double tap reaches click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_create_live_reverse, "method 'click'");
        reverseButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_create_live_beauty, "method 'click'");
        beautyButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_create_live_add_shop, "method 'click'");
        addShopButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_create_live_start, "method 'click'");
        startButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateLiveActivity target = this.target;
        // Copying target to a local and nulling the field first makes a second unbind fail at this
        // check instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cbMicrophone = null;
        target.ivUploadIcon = null;
        target.ivUploadImg = null;
        target.tvUpload = null;
        target.etTitle = null;

        // Removing the listeners drops the anonymous listeners, which hold the activity, before
        // the view fields are released.
        uploadButton.setOnClickListener(null);
        uploadButton = null;
        reverseButton.setOnClickListener(null);
        reverseButton = null;
        beautyButton.setOnClickListener(null);
        beautyButton = null;
        addShopButton.setOnClickListener(null);
        addShopButton = null;
        startButton.setOnClickListener(null);
        startButton = null;
    }
}
