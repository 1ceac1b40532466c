/*
 * Shows the activity_searchresult layout through BaseActivity and adds no behavior of its own.
 */
package com.galbevex.swy.ui.search;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;

public class SearchResultActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searchresult;
    }
}
