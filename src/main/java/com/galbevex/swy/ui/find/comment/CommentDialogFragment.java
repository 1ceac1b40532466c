/*
 * Bottom sheet that lists an article's comments and lets the user add one. onCreate reads
 * articleId and attaches a FindPresenter. onViewCreated binds the views, requests page 1 of
 * comments, and opens an InputBoxDialog when the prompt is tapped. Results come back through
 * onSuccess: a comment list fills the RecyclerView and the title count, and a tag 4 result
 * triggers a reload. dismiss, also reached from onPause, clears the keyboard listener and detaches
 * the presenter.
 */
package com.galbevex.swy.ui.find.comment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.hwangjr.rxbus.RxBus;
import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.BaseListBean1;
import com.galbevex.swy.ui.find.FindContract;
import com.galbevex.swy.ui.find.FindPresenter;
import com.galbevex.swy.ui.find.adapter.CommentAdapter;
import com.galbevex.swy.utils.KeyboardHeightWatcher;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CommentBottomSheetDialog;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.lang.reflect.Field;
import java.util.List;

public class CommentDialogFragment extends BottomSheetDialogFragment implements FindContract.FindView {
    private Context context;
    private FindPresenter presenter;
    private String articleId;
    private TextView titleView;
    private RecyclerView recyclerView;
    private InputBoxDialog inputDialog;
    private KeyboardHeightWatcher keyboardListener;
    private BottomSheetBehavior behavior;

    /**
     * The id travels in the arguments Bundle, so onCreate can read it back when the fragment is
     * recreated.
     */
    public static CommentDialogFragment newInstance(String articleId) {
        CommentDialogFragment fragment = new CommentDialogFragment();
        Bundle args = new Bundle();
        args.putString("articleId", articleId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Afterwards presenter is null, and it is only recreated in onCreate.
     */
    @Override
    public void dismiss() {
        if (this.keyboardListener != null) {
            keyboardListener.setKeyboardListener(null);
            keyboardListener = null;
        }
        if (this.presenter != null) {
            this.presenter.detachView();
            this.presenter = null;
        }
        super.dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            articleId = getArguments().getString("articleId");
        }
        presenter = new FindPresenter();
        presenter.attachView(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CommentBottomSheetDialog dialog = new CommentBottomSheetDialog(getContext(), R.style.CustomBottomSheetDialogTheme);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // ADJUST_NOTHING keeps the sheet from resizing or moving when the keyboard opens; typing
        // happens in the separate InputBoxDialog.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        keyboardListener = new KeyboardHeightWatcher(activity);
        View contentView = inflater.inflate(R.layout.dialog_comment, container, false);
        // Content height is fixed at 68% of the display height; a 2000 px screen gives (int)
        // 1360.0 = 1360 px.
        double modalHeight = getScreenHeight(getActivity()) * 0.68;
        contentView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) modalHeight));
        return contentView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The sheet closes whenever its host pauses, so it never resumes open.
        dismiss();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        CommonViewHolder holder = new CommonViewHolder(view);
        recyclerView = holder.getView(R.id.recyclerview);
        titleView = holder.getView(R.id.dialog_com_title);
        keyboardListener.setKeyboardListener(new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                // Both toggles run 200 ms after the keyboard event, on a Handler bound to the
                // current thread's looper.
                new Handler().postDelayed(() -> {
                    holder.setVisible(R.id.comment_linear_bottom, false);
                }, 200);
            }

            @Override
            public void onKeyboardHidden(int height) {
                new Handler().postDelayed(() -> {
                    holder.setVisible(R.id.comment_linear_bottom, true);
                }, 200);
                // When the keyboard goes down, the input box closes too.
                if (inputDialog != null) {
                    inputDialog.dismiss();
                }
            }
        });

        holder.setOnClickListener(R.id.dialog_com_dis, v -> {
            dismiss();
        });

        holder.setOnClickListener(R.id.comment_text, v -> {
            // Built once and reused. Each send submits a top-level comment, with empty recipient,
            // parent and node ids.
            if (inputDialog == null) {
                inputDialog = new InputBoxDialog(context, content -> {
                    presenter.submitComment(context, content, "", "", "", articleId, "", "");
                });
            }
            inputDialog.show();
            // Hidden at once here, not only after the keyboard callback's 200 ms delay.
            holder.setVisible(R.id.comment_linear_bottom, false);
        });
        presenter.loadComments(context, false, articleId, 1);
    }

    public CommentDialogFragment show(FragmentManager manager) {
        // Reflectively mark the fragment as shown, then add it with a unique tag
        try {
            // getDeclaredField searches only this one superclass. A missing field or denied access
            // is printed, and the fragment is still added below.
            Class<?> superclass = getClass().getSuperclass();
            Field mDismissed = superclass.getDeclaredField("mDismissed");
            Field mShownByMe = superclass.getDeclaredField("mShownByMe");

            mDismissed.setAccessible(true);
            mShownByMe.setAccessible(true);
            mDismissed.setBoolean(this, false);
            mShownByMe.setBoolean(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction transaction = manager.beginTransaction();
        // The tag is the current time in milliseconds, so each call uses a new tag.
        // commitAllowingStateLoss lets the add proceed even after the host's state is saved.
        transaction.add(this, String.valueOf(System.currentTimeMillis()));
        transaction.commitAllowingStateLoss();
        return this;
    }


    @Override
    public <T> void onSuccess(T t, int tag) {
        // A tag 5 result carries a BaseListBean1, and its records replace the list through a new
        // adapter. A null list counts as 0. For example, 3 records set the title to 评论(3) and post
        // "3" under RxBus tag "44".
        if (tag == 5) {
            //评论列表
            List beans = ((BaseListBean1) t).records;
            CommentAdapter adapter = new CommentAdapter(context, presenter, beans);
            recyclerView.setAdapter(adapter);
            int num = beans != null ? beans.size() : 0;
            titleView.setText("评论(" + num + ")");
            RxBus.get().post("44", String.valueOf(num));
        } else if (tag == 4) {
            // A tag 4 result reloads page 1, passing true where the first load passed false.
            presenter.loadComments(context, true, articleId, 1);
        }
    }

    @Override
    public void onError(ThdException e, int requstType) {
        ToastUtil.showShortSafe(e.message);
    }

    @Override
    public void onError(ThdException e) {

    }

    /**
     * Returns the default display's height in pixels, as reported by Display.getSize.
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        return point.y;
    }
}
