/*
 * A six-digit PIN entry widget: it inflates a row of six text cells and a 12-key grid keypad, and
 * fills the cells left to right as keys are tapped. index marks the last filled cell, and password
 * is rebuilt from the cells by updatePassword. updatePassword runs on delete and when the sixth
 * cell gets a digit through the watcher added by setOnFinishInput. Attributes choose whether the
 * keypad sits below the cell row or at the parent's bottom, and clear resets everything after a
 * short delay.
 */
package com.galbevex.swy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbevex.swy.R;

import java.util.ArrayList;
import java.util.List;

public class PaymentView extends RelativeLayout {

    Context context;
    /**
     * Labels for grid positions 0 to 11: digits 1 to 9, a blank, 0, and the empty delete slot.
     */
    private List<String> keys;
    private GridView keyboard;
    private TextView[] pwdViews;
    private LinearLayout passLayout;
    /**
     * Second-line labels, indexed by grid position like keys.
     */
    private String[] letters;
    /**
     * Ranges from -1 (nothing entered) to 5. Input writes to cell index + 1, and delete clears
     * cell index.
     */
    private int index = -1;
    /**
     * Changed only by updatePassword and clear, so it can lag behind the cells in between.
     */
    private String password = "";

    public PaymentView(Context context) {
        this(context, null);
    }

    public PaymentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        initAttributes(context, attrs);
    }

    private void initViews() {

        letters = new String[]{"", "ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ", "", "", ""};
        // Inflated with no parent, so the root's XML layout attributes are not applied; addView
        // gives it this layout's default params.
        View v = View.inflate(context, R.layout.layout_payment, null);
        keys = new ArrayList<String>();
        pwdViews = new TextView[6];

        pwdViews[0] = (TextView) v.findViewById(R.id.tv_pass1);
        pwdViews[1] = (TextView) v.findViewById(R.id.tv_pass2);
        pwdViews[2] = (TextView) v.findViewById(R.id.tv_pass3);
        pwdViews[3] = (TextView) v.findViewById(R.id.tv_pass4);
        pwdViews[4] = (TextView) v.findViewById(R.id.tv_pass5);
        pwdViews[5] = (TextView) v.findViewById(R.id.tv_pass6);
        keyboard = (GridView) v.findViewById(R.id.gv_keybord);
        passLayout = (LinearLayout) v.findViewById(R.id.linear_pass);

        // initKeys sets the adapter on keyboard, so it must run after the GridView is found.
        initKeys();
        addView(v);
    }

    private void initKeys() {
        // Loop values 1 to 12 fill positions 0 to 11: 1 to 9 add digits, 10 adds the blank at
        // position 9, 11 adds 0 at position 10, and 12 adds the delete slot at position 11.
        for (int i = 1; i < 13; i++) {
            if (i < 10) {
                keys.add(String.valueOf(i));
            } else if (i == 10) {
                keys.add("");// 空白占位键
            } else if (i == 11) {
                keys.add(String.valueOf(0));
            } else if (i == 12) {
                keys.add("");// 删除键
            }
        }
        keyboard.setAdapter(keyAdapter);
        keyboard.setOnItemClickListener((parent, view, position, id) -> {
            // 位置9为空白键，不能输入；位置11为删除键
            if (position != 9 && position < 11) {
                // Pre-increment: with index 2 the digit goes to cell 3 and index becomes 3. At
                // index 5 all cells are full and taps are ignored.
                if (index >= -1 && index < 5) {
                    pwdViews[++index].setText(keys.get(position));
                }
            } else if (position == 11) {
                // Same as index >= 0. It clears the last filled cell and then steps back, so with
                // index 0, cell 0 is cleared and index becomes -1.
                if (index - 1 >= -1) {
                    pwdViews[index--].setText("");
                    // Rebuilt here so password drops the removed digit.
                    updatePassword();
                }

            }
        });
    }

    /**
     * BaseAdapter 用来显示grid的内容
     */
    BaseAdapter keyAdapter = new BaseAdapter() {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            KeyHolder holder;
            // Holder pattern: a cell's views are found once when it is inflated and then reused
            // through its tag.
            if (convertView == null) {

                convertView = View.inflate(context, R.layout.item_keyboard, null);

                holder = new KeyHolder();
                holder.deleteImage = convertView.findViewById(R.id.keys_del);
                holder.numberText = convertView.findViewById(R.id.keys_num);
                holder.root = convertView.findViewById(R.id.keys_root);
                holder.letterText = convertView.findViewById(R.id.keys_letter);

                convertView.setTag(holder);
            } else {
                holder = (KeyHolder) convertView.getTag();
            }

            holder.numberText.setText(keys.get(position));
            holder.letterText.setText(letters[position]);
//            空白键禁用，删除键显示删除图标
            if (position == 9) {
                holder.root.setEnabled(false);
                holder.root.setBackgroundColor(Color.parseColor("#e6e6e6"));
            }

            // The delete key shows an image while its number label stays empty.
            if (position == 11) {
                holder.deleteImage.setVisibility(View.VISIBLE);
                holder.root.setBackgroundColor(Color.parseColor("#e6e6e6"));
            }
            return convertView;
        }

        @Override
        public int getCount() {
            // Always 12, set by initKeys.
            return keys.size();
        }

        @Override
        public Object getItem(int position) {
            return keys.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    };

    /**
     * Returns the last value built by updatePassword, not a fresh read of the cells.
     */
    public String getStrPassword() {
        return password;
    }

    public void setOnFinishInput(OnFinishInputListener listener) {
        // Each call adds another watcher to the sixth cell, and earlier ones stay registered.
        pwdViews[5].addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires when the sixth cell receives its one-character digit. Clearing it to
                // empty, by delete or clear, does not trigger it, and the flag passed is always
                // true.
                if (s.toString().length() == 1) {
                    updatePassword();
                    listener.onInputFinished(password, true);
                }
            }
        });
    }

    /**
     * 输入密码结束的监听
     */
    public interface OnFinishInputListener {
        void onInputFinished(String password, boolean flag);
    }


    /**
     * Views of one keypad cell, stored as the cell's tag.
     */
    public final class KeyHolder {
        public TextView numberText;
        public TextView letterText;
        public ImageView deleteImage;
        public RelativeLayout root;
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PaymentView);

            // pvVisibleDialog places the keyboard below the password row with a bottom gap
            // (pvMarginBottom, default 70dp). Otherwise the keyboard is pinned to the parent's
            // bottom with no margins.
            boolean visibleDialog = typedArray.getBoolean(R.styleable.PaymentView_pvVisibleDialog, false);
            // The 70dp default is converted with dpToPx before use as a fallback.
            float marginBottom = typedArray.getDimension(R.styleable.PaymentView_pvMarginBottom, dpToPx(70));
            RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (visibleDialog) {
                linearLayoutParams.addRule(RelativeLayout.BELOW, R.id.linear_pass);
                RelativeLayout.LayoutParams passLayoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(55));
                // The cell row gets a fixed height of 55dp and side margins of 16dp.
                passLayoutParams.setMargins(dpToPx(16), 0, dpToPx(16), ((int) marginBottom));
                passLayout.setLayoutParams(passLayoutParams);
            } else {
                linearLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                linearLayoutParams.setMargins(0, 0, 0, 0);
            }
            keyboard.setLayoutParams(linearLayoutParams);

            typedArray.recycle();
        }
    }

    /**
     * Joins the trimmed text of all six cells, so empty cells add nothing: with three cells
     * filled, the password has three characters.
     */
    public void updatePassword() {
        password = "";
        for (int i = 0; i < 6; i++) {
            password += pwdViews[i].getText().toString().trim();
        }
    }

    public void clear() {
        // The reset runs 120 ms later on a Handler bound to the calling thread's Looper, so any
        // input made during that gap is also wiped.
        new Handler().postDelayed(() -> {
            password = "";
            index = -1;
            for (int i = 0; i < 6; i++) {
                pwdViews[i].setText("");
            }
        }, 120);
    }

    private int dpToPx(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 70dp at density 2.75 gives 192.5 + 0.5, which is 193.
        return (int) (dpValue * scale + 0.5f);
    }

}
