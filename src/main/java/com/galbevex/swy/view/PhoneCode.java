/*
 * A six-cell verification code entry: an EditText from the inflated layout takes keyboard input,
 * and each batch of typed characters moves at once into the codes list while the field is emptied.
 * refreshDisplay copies codes into six text cells, highlights the indicator under the next cell to
 * fill, and calls the completion listener while the sixth cell holds text. A key listener handles
 * delete by removing the last entry. The list, not the EditText, holds the code, which
 * getPhoneCode joins.
 */
package com.galbevex.swy.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbevex.swy.R;

import java.util.ArrayList;
import java.util.List;

public class PhoneCode extends RelativeLayout {

    /**
     * One string per character entered. It can hold more than six when setCode gets a long string,
     * but only the first six are shown.
     */
    private List<String> codes = new ArrayList<>();

    private OnInputCompleteListener completeListener;
    private TextView codeText1;
    private TextView codeText2;
    private TextView codeText3;
    private TextView codeText4;
    private TextView codeText5;
    private TextView codeText6;
    private EditText codeInput;
    private int unselectedColor = getResources().getColor(R.color.ash_cccccc);
    private int selectedColor = getResources().getColor(R.color.colorPrimary);
    private InputMethodManager inputMethodManager;
    /**
     * Checked only before a batch of characters is added, not per character.
     */
    private int maxLength = 6;
    private Context context;

    public interface OnInputCompleteListener {
        void onInputComplete();
    }

    public PhoneCode(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void bindInputListener() {
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable e) {
                // Clearing the field here calls this watcher again with empty text, which the
                // length check ignores.
                if (e != null && e.length() > 0) {
                    codeInput.setText("");
                    if (codes.size() < maxLength) {
                        setCode(e.toString());
                    }
                }
            }
        });

        codeInput.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // The delete is consumed only when there is something to remove; with codes
                    // empty it returns false, so the EditText handles the key as usual.
                    if (codes.size() > 0) {
                        codes.remove(codes.size() - 1);
                        refreshDisplay();
                        return true;
                    }
                }
            }
            return false;
        });
    }

    private void init() {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Attached to this layout as parent, so the returned view is this layout and the lookups
        // search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.phone_code, this);
        bindViews(view);
        bindInputListener();

    }

    private View indicator1, indicator2, indicator3, indicator4, indicator5, indicator6;

    /**
     * Highlights the indicator of the next cell to fill: with 2 codes, indicator 3. Five or more
     * codes all highlight the sixth, so it stays lit once full.
     */
    private void updateIndicators() {
        indicator1.setBackgroundColor(unselectedColor);
        indicator2.setBackgroundColor(unselectedColor);
        indicator3.setBackgroundColor(unselectedColor);
        indicator4.setBackgroundColor(unselectedColor);
        indicator5.setBackgroundColor(unselectedColor);
        indicator6.setBackgroundColor(unselectedColor);
        if (codes.size() == 0)
            indicator1.setBackgroundColor(selectedColor);
        if (codes.size() == 1)
            indicator2.setBackgroundColor(selectedColor);
        if (codes.size() == 2)
            indicator3.setBackgroundColor(selectedColor);
        if (codes.size() == 3)
            indicator4.setBackgroundColor(selectedColor);
        if (codes.size() == 4)
            indicator5.setBackgroundColor(selectedColor);
        if (codes.size() >= 5)
            indicator6.setBackgroundColor(selectedColor);
    }

    private void refreshDisplay() {
        String code1 = codes.size() >= 1 ? codes.get(0) : "";
        String code2 = codes.size() >= 2 ? codes.get(1) : "";
        String code3 = codes.size() >= 3 ? codes.get(2) : "";
        String code4 = codes.size() >= 4 ? codes.get(3) : "";
        String code5 = codes.size() >= 5 ? codes.get(4) : "";
        String code6 = codes.size() >= 6 ? codes.get(5) : "";

        if ("".equals(code1))
            codeText1.setText(" ");
        else
            codeText1.setText(code1);
        codeText2.setText(code2);
        codeText3.setText(code3);
        codeText4.setText(code4);
        codeText5.setText(code5);
        codeText6.setText(code6);

        updateIndicators();

        // Fires on each refresh while the sixth cell holds text, so a direct setCode call on a
        // full code fires it again.
        if (codeText6.length() > 0 && completeListener != null) {
            completeListener.onInputComplete();
        }
    }

    /**
     * Joins every entry in codes, including any past the sixth.
     */
    public String getPhoneCode() {
        StringBuilder builder = new StringBuilder();
        for (String code : codes) {
            builder.append(code);
        }
        return builder.toString();
    }

    /**
     * Adds one entry per character and refreshes once; empty or null input does nothing. Example:
     * "12" on an empty list fills cells 1 and 2 and highlights indicator 3.
     */
    public void setCode(String code) {
        if (!TextUtils.isEmpty(code)) {
            for (int i = 0; i < code.toCharArray().length; i++) {
                codes.add(String.valueOf(code.toCharArray()[i]));
            }
            refreshDisplay();
        }
    }

    public void setOnInputComplete(OnInputCompleteListener listener) {
        completeListener = listener;
    }

    private void bindViews(View view) {
        codeText1 = (TextView) view.findViewById(R.id.tv_code1);
        codeText2 = (TextView) view.findViewById(R.id.tv_code2);
        codeText3 = (TextView) view.findViewById(R.id.tv_code3);
        codeText4 = (TextView) view.findViewById(R.id.tv_code4);
        codeText5 = (TextView) view.findViewById(R.id.tv_code5);
        codeText6 = (TextView) view.findViewById(R.id.tv_code6);
        codeInput = (EditText) view.findViewById(R.id.et_code);
        indicator1 = view.findViewById(R.id.v1);
        indicator2 = view.findViewById(R.id.v2);
        indicator3 = view.findViewById(R.id.v3);
        indicator4 = view.findViewById(R.id.v4);
        indicator5 = view.findViewById(R.id.v5);
        indicator6 = view.findViewById(R.id.v6);
    }

    /**
     * 弹出软键盘
     */
    public void showKeyboard() {
        if (inputMethodManager != null && codeInput != null) {
            // Posted to run 200 ms later on the EditText's queue. It only asks for the soft
            // keyboard and does not request focus.
            codeInput.postDelayed(() -> inputMethodManager.showSoftInput(codeInput, 0), 200);
        }
    }

    /**
     * Resets cells and indicators directly instead of calling refreshDisplay, so the completion
     * listener is not called and the first cell is left empty rather than holding a space.
     */
    public void clear() {
        if (codes != null) {
            codes.clear();
            codeText1.setText("");
            codeText2.setText("");
            codeText3.setText("");
            codeText4.setText("");
            codeText5.setText("");
            codeText6.setText("");
            indicator1.setBackgroundColor(selectedColor);
            indicator2.setBackgroundColor(unselectedColor);
            indicator3.setBackgroundColor(unselectedColor);
            indicator4.setBackgroundColor(unselectedColor);
            indicator5.setBackgroundColor(Color.parseColor("#cccccc"));
            indicator6.setBackgroundColor(Color.parseColor("#cccccc"));
        }
    }
}
