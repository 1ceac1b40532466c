/*
 * Shows the layout_partner_team_empty_ layout as a LoadSir state view and adds no extra behaviour.
 */
package com.galbevex.swy.wheel.loadsir;

import com.kingja.loadsir.callback.Callback;
import com.galbevex.swy.R;

public class PartnerTeamEmptyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_partner_team_empty_;
    }
}
