/*
 * Declares the two sides of the gold egg screen. The model returns an RxJava Observable of a
 * BaseBean envelope for each request. The view has a single generic callback that receives
 * unwrapped data together with a code saying which kind of result it is.
 */
package com.galbevex.swy.ui.goldegg;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.GoldEggActivityRuleInfo;
import com.galbevex.swy.mvp.bean.GoldEggActivityUserInfo;
import com.galbevex.swy.mvp.bean.GoldEggResultBean;
import com.galbevex.swy.mvp.bean.GoldEggTypeBean;

import io.reactivex.Observable;

import java.util.List;

public class GoldEggContract {
    public interface GoldEggView extends BaseView {
        /**
         * 展示结果
         *
         * @param which 0：活动类型 1：活动规则 2：用户信息  3：抽取结果 4：金蛋记录
         */
        <T> void showResult(T t, int which);
    }


    public interface GoldEggModel extends BaseModel {
        /**
         * Only the type list needs no activity id; the other three requests are scoped to one
         * activity.
         */
        Observable<BaseBean<List<GoldEggTypeBean>>> getGoldEggTypes();

        Observable<BaseBean<GoldEggActivityRuleInfo>> getActivityRule(String activityId);

        Observable<BaseBean<GoldEggActivityUserInfo>> getActivityUserInfo(String activityId);

        Observable<BaseBean<GoldEggResultBean>> getDrawResult(String activityId);
    }
}
