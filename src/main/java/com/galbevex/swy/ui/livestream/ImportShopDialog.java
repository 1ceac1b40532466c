/*
 * Shows a bottom sheet listing import rows in a RecyclerView, with a switch, a close icon and an
 * import button that opens ImportShopActivity. onAttach stores the Context that convertView and
 * the listeners use later. convertView binds the views, wires them through bindListeners, then
 * sets an adapter over six empty BaseBean rows. The dialog dismisses itself whenever it pauses,
 * and show adds it through a fragment transaction after setting two superclass flags by
 * reflection.
 */
package com.galbevex.swy.ui.livestream;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.dialog.BaseDialog;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.ui.livestream.adapter.ImportShopAdapter;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.ToastUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ImportShopDialog extends BaseDialog {

    /**
     * Stored in onAttach and read by convertView, the adapter and the import intent, so the dialog
     * must be attached before those run.
     */
    private Context context;
    private RecyclerView recyclerView;
    private TextView titleText;
    private ImageView dismissView;
    private Switch shopSwitch;
    private TextView importButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause closes the dialog, including the one caused when the import button starts
        // ImportShopActivity, so the dialog is gone on return.
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_import_shop;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setAnimStyle(R.style.AnimBottom).setOutCancel(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void convertView(CommonViewHolder holder, BaseDialog dialog) {
        recyclerView = holder.getView(R.id.recyclerview);
        DensityUtils2.setHeightRatio(context, recyclerView, 0.52f);
        titleText = holder.getView(R.id.dialog_import_shop_title);
        dismissView = holder.getView(R.id.dialog_import_shop_dis);
        shopSwitch = holder.getView(R.id.dialog_import_shop_switch);
        importButton = holder.getView(R.id.dialog_import_shop_import);

        // Must come after the lookups above, because bindListeners reads these fields.
        bindListeners();

        recyclerView.setAdapter(new ImportShopAdapter(context, new ArrayList<BaseBean>() {{
            add(new BaseBean());
            add(new BaseBean());
            add(new BaseBean());
            add(new BaseBean());
            add(new BaseBean());
            add(new BaseBean());
        }}));
    }

    private void bindListeners() {
        dismissView.setOnClickListener(v -> dismiss());
        shopSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The toast shows the new checked state as "true" or "false".
            ToastUtil.showShort(String.valueOf(isChecked));
        });
        importButton.setOnClickListener(v -> {
            startActivity(new Intent(context, ImportShopActivity.class));
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    /**
     * Shows the dialog without DialogFragment.show. The reflective block looks up fields named
     * mDismissed and mShownByMe declared on the direct superclass and sets them to false and true.
     * If a lookup or write throws, the exception is printed and the fragment is still added below.
     */
    @Override
    public ImportShopDialog show(FragmentManager manager) {
        try {
            Field mDismissedField = getClass().getSuperclass().getDeclaredField("mDismissed");
            Field mShownByMeField = getClass().getSuperclass().getDeclaredField("mShownByMe");
            mDismissedField.setAccessible(true);
            mShownByMeField.setAccessible(true);
            mDismissedField.setBoolean(this, false);
            mShownByMeField.setBoolean(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        FragmentTransaction ft = manager.beginTransaction();
        // The tag is the current time in milliseconds, so each show gets a fresh tag.
        // commitAllowingStateLoss does not throw when the manager's state has already been saved.
        ft.add(this, String.valueOf(System.currentTimeMillis()));
        ft.commitAllowingStateLoss();
        return this;
    }
}
