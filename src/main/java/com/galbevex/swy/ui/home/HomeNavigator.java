/*
 * Translates home-screen tap targets into Android navigation: three static entry points map codes
 * and ids from home data to started activities, web pages or RxBus events, and buildHomeItems
 * turns the server's raw module list into typed HomeBean rows for display. handleRouteLink decodes
 * a two-level code pair whose second value is read differently for each first code.
 * handleQuickAction reads positional extras, and handleTypedLink opens MainActivity first so that
 * the detail screen sits above it. buildHomeItems also calls back into HomePresenter for promotion
 * modules and writes the static lastHomeBean.
 */
package com.galbevex.swy.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.base.MeiqiaChatLauncher;
import com.galbevex.swy.mvp.bean.GiftBagBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.ui.goldegg.GoldSelectActivity;
import com.galbevex.swy.ui.home.bugzone.BiChengBuyZoneActivity;
import com.galbevex.swy.ui.home.bugzone.BuyZoneActivity;
import com.galbevex.swy.ui.home.giftbagzone.GiftBagZoneActivity;
import com.galbevex.swy.ui.home.integralzone.IntegralZoneActivity;
import com.galbevex.swy.ui.home.nearbystore.NearbyStoresListActivity;
import com.galbevex.swy.ui.mian.MainActivity;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.mine.other.MineInvitedActivity;
import com.galbevex.swy.ui.mine.other.WebViewActivity;
import com.galbevex.swy.ui.mine.signin.RedEnvelopeWarActivity;
import com.galbevex.swy.ui.mine.signin.TaskCenterActivity;
import com.galbevex.swy.ui.partnercenter.PartnerCenterActivity;
import com.galbevex.swy.ui.partnercenter.PartnerEquityActivity;
import com.galbevex.swy.ui.place.detail.PlaceDetailActivity;
import com.galbevex.swy.ui.shop.BigGiftDetailActivity;
import com.galbevex.swy.ui.shop.IntegralDetailActivity;
import com.galbevex.swy.ui.shop.ShopListActivity;
import com.galbevex.swy.ui.shop.activity.MSShopListActivity;
import com.galbevex.swy.ui.shop.activity.PTShopListActivity;
import com.galbevex.swy.ui.shop.getwelfare.WelfareHomeActivity;
import com.galbevex.swy.ui.shortvideo.activity.ShortVideoActivity;
import com.galbevex.swy.ui.vipcenter.VipClubActivity;
import com.galbevex.swy.ui.wallet.InComeDetailActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GoodsJumpUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 首页导航逻辑辅助类
 */
public class HomeNavigator {

    /**
     * 处理通用路由链接
     */
    public static void handleRouteLink(Context ct, String routeType, String primaryType, String secondaryType, Object... extras) {
        // The meaning of secondaryType depends on primaryType: it is a sub-page code for 1 and 2,
        // a group id for 3, a JSON object for 4 and 5, an activity id for 6, a URL for 7 and a
        // store id for 8.
        Intent intent;
        // Any routeType other than "1", null included, treats secondaryType as a URL and opens it
        // in WebViewActivity when it is non-empty; an empty value does nothing.
        if (!"1".equals(routeType)) {
            if (!ValidateUtils.isEmptyValue(secondaryType)) {
                intent = new Intent(ct, WebViewActivity.class);
                intent.putExtra("url", secondaryType);
                ct.startActivity(intent);
            }
            return;
        }

        if ("1".equals(primaryType)) {
            if ("1".equals(secondaryType)) {
                // Codes 1 to 20 under primaryType "1" each open one fixed page. An unknown code,
                // or a primaryType outside 1 to 8, falls through and starts nothing.
                ct.startActivity(new Intent(ct, MainActivity.class));
            } else if ("2".equals(secondaryType)) {
                // 进入所有商品列表页面
                intent = new Intent(ct, ShopListActivity.class);
                ct.startActivity(intent);
            } else if ("3".equals(secondaryType)) {
                // 进入分类页面
                intent = new Intent(ct, ShopListActivity.class);
                intent.putExtra("title", "商品分类");
                ct.startActivity(intent);
            } else if ("4".equals(secondaryType)) {
                // Pages opened through CommonUtils.startActivityIfLogin or startIntentIfLogin
                // leave the login decision to that helper. The branches that call
                // UserManager.isLoggedIn themselves send guests to LoginActivity explicitly.
                CommonUtils.startActivityIfLogin(ct, VipClubActivity.class);
            } else if ("5".equals(secondaryType)) {
                // 合伙人
                if (UserManager.isLoggedIn()) {
                    // A signed-in user with an empty userIdentify is sent to
                    // PartnerEquityActivity; any non-empty value leads to PartnerCenterActivity.
                    if (ValidateUtils.isEmptyValue(UserManager.getCurrentUser().userIdentify)) {
                        CommonUtils.startActivityIfLogin(ct, PartnerEquityActivity.class);
                    } else {
                        CommonUtils.startActivityIfLogin(ct, PartnerCenterActivity.class);
                    }
                } else {
                    ct.startActivity(new Intent(ct, LoginActivity.class));
                }
            } else if ("6".equals(secondaryType)) {
                // 附近的店铺列表
                ct.startActivity(new Intent(ct, NearbyStoresListActivity.class));
            } else if ("7".equals(secondaryType)) {
                // Posts event "2" under tag "1" on the RxBus before MainActivity starts, so
                // subscribers on that tag can react. handleQuickAction type 6 posts "1" under the
                // same tag.
                RxBus.get().post("1", "2");
                CommonUtils.startActivityIfLogin(ct, MainActivity.class);
            } else if ("8".equals(secondaryType)) {
                // 签到
                ct.startActivity(new Intent(ct, TaskCenterActivity.class));
            } else if ("9".equals(secondaryType)) {
                // 邀请好友
                intent = new Intent(ct, WebViewActivity.class);
                // The user id is read and appended to the invite-register URL constant before the
                // login helper runs.
                intent.putExtra("url", UiConstants.URL_INVITE_REGISTER + UserManager.getUserId());
                CommonUtils.startIntentIfLogin(ct, intent);
            } else if ("10".equals(secondaryType)) {
                // 拼团列表页面
                ct.startActivity(new Intent(ct, PTShopListActivity.class));
            } else if ("11".equals(secondaryType)) {
                // 秒杀列表
                ct.startActivity(new Intent(ct, MSShopListActivity.class));
            } else if ("12".equals(secondaryType)) {
                // 客服
                if (UserManager.isLoggedIn()) {
                    // The context is cast to Activity here, so this branch needs an Activity
                    // context; any other Context type throws ClassCastException.
                    new MeiqiaChatLauncher((Activity) ct, null);
                } else {
                    ct.startActivity(new Intent(ct, LoginActivity.class));
                }
            } else if ("13".equals(secondaryType)) {
                // 我的好友
                intent = new Intent(ct, MineInvitedActivity.class);
                intent.putExtra("index", 0);
                intent.putExtra("userId", UserManager.getUserId());
                CommonUtils.startIntentIfLogin(ct, intent);
            } else if ("14".equals(secondaryType)) {
                // 钱包
                if (UserManager.isLoggedIn()) {
                    intent = new Intent(ct, InComeDetailActivity.class);
                    intent.putExtra("detailType", 1);
                    ct.startActivity(intent);
                } else {
                    ct.startActivity(new Intent(ct, LoginActivity.class));
                }
            } else if ("15".equals(secondaryType)) {
                // 短视频
                ct.startActivity(new Intent(ct, ShortVideoActivity.class));
            } else if ("16".equals(secondaryType)) {
                // 首页猜你喜欢
                ct.startActivity(new Intent(ct, GuessLikeActivity.class));
            } else if ("17".equals(secondaryType)) {
                // 首页热销
                ct.startActivity(new Intent(ct, HotSellActivity.class));
            } else if ("18".equals(secondaryType)) {
                // 领福利页面
                CommonUtils.startActivityIfLogin(ct, WelfareHomeActivity.class);
            } else if ("19".equals(secondaryType)) {
                // 抢红包页面
                CommonUtils.startActivityIfLogin(ct, RedEnvelopeWarActivity.class);
            } else if ("20".equals(secondaryType)) {
                // 金蛋
                CommonUtils.startActivityIfLogin(ct, GoldSelectActivity.class);
            }
        } else if ("2".equals(primaryType)) {
            if ("1".equals(secondaryType)) {
                ct.startActivity(new Intent(ct, BuyZoneActivity.class));
            } else if ("2".equals(secondaryType)) {
                // 积分
                ct.startActivity(new Intent(ct, IntegralZoneActivity.class));
            } else if ("3".equals(secondaryType)) {
                ct.startActivity(new Intent(ct, GiftBagZoneActivity.class));
            } else if (!"4".equals(secondaryType) && "5".equals(secondaryType)) {
                ct.startActivity(new Intent(ct, BiChengBuyZoneActivity.class));
            }
        } else if ("3".equals(primaryType)) {
            // 商品分组
            intent = new Intent(ct, ShopListActivity.class);
            intent.putExtra("title", "商品分组");
            intent.putExtra("type", 2);
            // The group id goes in as a String extra, alongside type 2, which ShopListActivity
            // receives as an int.
            intent.putExtra("id", secondaryType);
            ct.startActivity(intent);
        } else if ("4".equals(primaryType)) {
            // 打开商品详情
            if (!ValidateUtils.isEmptyValue(secondaryType)) {
                try {
                    // secondaryType must be JSON for a ValuesBean. Parse or start failures are
                    // caught below and only printed, so a malformed value leaves the user on the
                    // current screen.
                    GiftBagBean.ValuesBean valuesBean = GsonUtils.fromJson(secondaryType, GiftBagBean.ValuesBean.class);
                    if (!ValidateUtils.isEmptyValue(valuesBean)) {
                        intent = new Intent();
                        // goodsType 1 goes through GoodsJumpUtils with spuId as text and returns
                        // at once. Types 2 and 3 share one Intent whose target and extra key
                        // depend on the type; for example, goodsType 3 with spu A1 opens
                        // IntegralDetailActivity with integralGoodsNo A1.
                        if (valuesBean.goodsType == 1) {
                            GoodsJumpUtils.openGoodsDetail(ct, valuesBean.spuId + "", null);
                            return;
                        }
                        if (valuesBean.goodsType == 2) {
                            intent.setClass(ct, BigGiftDetailActivity.class);
                            intent.putExtra("comboGoodsNo", valuesBean.spu);
                        } else if (valuesBean.goodsType == 3) {
                            intent.setClass(ct, IntegralDetailActivity.class);
                            intent.putExtra("integralGoodsNo", valuesBean.spu);
                        }
                        ct.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("5".equals(primaryType)) {
            // 进入商品类型页面
            try {
                intent = new Intent(ct, ShopListActivity.class);
                // Expects JSON holding categoryId and categoryLevel. A missing key makes getString
                // throw JSONException, which is caught, so no page opens.
                JSONObject jsonObject = new JSONObject(secondaryType);
                String categoryId = jsonObject.getString("categoryId");
                String categoryLevel = jsonObject.getString("categoryLevel");
                intent.putExtra("title", "商品分类");
                intent.putExtra("id", categoryId);
                intent.putExtra("level", categoryLevel);
                ct.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("6".equals(primaryType)) {
            // 活动推广
            intent = new Intent(ct, ActivityListActivity.class);
            // The activity, store and group branches pass secondaryType through even when it is
            // empty, unlike the URL branch, which checks it first.
            intent.putExtra("discountActivityId", secondaryType);
            ct.startActivity(intent);
        } else if ("7".equals(primaryType)) {
            // 网页
            if (!ValidateUtils.isEmptyValue(secondaryType)) {
                intent = new Intent(ct, WebViewActivity.class);
                intent.putExtra("url", secondaryType);
                ct.startActivity(intent);
            }
        } else if ("8".equals(primaryType)) {
            // 商家
            intent = new Intent(ct, PlaceDetailActivity.class);
            intent.putExtra("storeId", secondaryType);
            ct.startActivity(intent);
        }
    }

    /**
     * 按类型跳转
     */
    public static void handleQuickAction(Context ct, int actionType, Object... extras) {
        // extras is positional and untyped: types 1 to 3 read a String at index 0, and types 4 and
        // 5 read a String id at index 0 and a title at index 1. Too few extras throw
        // ArrayIndexOutOfBoundsException, and a non-String value throws ClassCastException. Types
        // 4 and 5 open the same page with the same extras.
        if (actionType == 1) {
            // 商品详情
            GoodsJumpUtils.openGoodsDetail(ct, (String) extras[0], null);
        } else if (actionType == 2) {
            // 店铺详情
            Intent intent = new Intent(ct, PlaceDetailActivity.class);
            intent.putExtra("storeId", (String) extras[0]);
            ct.startActivity(intent);
        } else if (actionType == 3) {
            // 打开网页链接
            Intent intent = new Intent(ct, WebViewActivity.class);
            intent.putExtra("url", (String) extras[0]);
            ct.startActivity(intent);
        } else if (actionType == 4) {
            // 进入分类页面
            Intent intent = new Intent(ct, ShopListActivity.class);
            intent.putExtra("id", (String) extras[0]);
            intent.putExtra("title", (String) extras[1]);
            ct.startActivity(intent);
        } else if (actionType == 5) {
            // 进入分类页面
            Intent intent = new Intent(ct, ShopListActivity.class);
            intent.putExtra("id", (String) extras[0]);
            intent.putExtra("title", (String) extras[1]);
            ct.startActivity(intent);
        } else if (actionType == 6) {
            // Type 6 starts no activity; it only posts "1" under tag "1" on the RxBus.
            RxBus.get().post("1", "1");
        }
    }

    /**
     * 先打开首页，再按类型跳转详情页
     */
    public static void handleTypedLink(Context ct, int type, int goodsType, String routeId) {
        // Each branch starts MainActivity first and then the target, so the target is launched
        // last and shows above the home screen. FLAG_ACTIVITY_NEW_TASK lets both starts work from
        // a non-Activity context. An unknown type, or type 1 with a goodsType outside 1 to 3,
        // starts nothing at all.
        if (type == 1) {
            if (goodsType == 1) {
                ct.startActivity(new Intent(ct, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // GoodsJumpUtils receives routeId and an Intent that so far carries only the
                // new-task flag.
                GoodsJumpUtils.openGoodsDetailWithIntent(ct, routeId, intent, null);
            } else if (goodsType == 2) {
                ct.startActivity(new Intent(ct, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                Intent intent = new Intent();
                intent.setClass(ct, BigGiftDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("comboGoodsNo", routeId);
                ct.startActivity(intent);
            } else if (goodsType == 3) {
                ct.startActivity(new Intent(ct, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                Intent intent = new Intent();
                intent.setClass(ct, IntegralDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("integralGoodsNo", routeId);
                ct.startActivity(intent);
            }
        } else if (type == 2) {
            ct.startActivity(new Intent(ct, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            Intent intent = new Intent(ct, PlaceDetailActivity.class);
            intent.putExtra("storeId", routeId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ct.startActivity(intent);
        } else if (type == 3) {
            ct.startActivity(new Intent(ct, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            Intent intent = new Intent(ct, WebViewActivity.class);
            intent.putExtra("url", routeId);
            // addFlags on a fresh Intent has the same effect as the setFlags used in the other
            // branches.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ct.startActivity(intent);
        }
    }

    /**
     * This field is static, so it keeps the last row that buildHomeItems built for modules 2 to 5
     * across calls and screens; it is overwritten each time such a row is made.
     */
    private static HomeBean lastHomeBean = null;
    private static List<HomeBean.SpecialAreaListBean> specialAreaList = null;
    private static List<HomeBean.AdvertAreaListBean> advertAreaList = null;
    private static List<HomeBean.CustomAreaGoodsVoListBean> customAreaGoodsVoList = null;
    private static List<HomeBean.ShopRecommendAreaListBean> shopRecommendAreaList = null;
    private static List<HomeBean.ShopInfoBean> shopInfoList = null;

    /**
     * 从首页数据列表构建 HomeBean 展示列表
     */
    public static List<HomeBean> buildHomeItems(List<HomeBean.HomeDataBean> datas, HomePresenter presenter, Context ct) {
        // Reorders datas in place by a fixed module priority, then maps each module's jsonContent
        // to zero or more HomeBean rows. When ValidateUtils reports datas as empty, the returned
        // list is empty.
        List<HomeBean> homeItems = new ArrayList<>();
        homeItems.clear();
        if (!ValidateUtils.isEmptyValue(datas)) {
            // 按模块类型顺序排序
            String[] moduleTypeArr = {"2", "9", "10", "8", "4", "5", "7", "6", "3"};
            // mynum marks the end of the already-ordered prefix; each priority pass scans the rest
            // of the list and swaps matches into that prefix. For example, types [3, 2, 5] become
            // [2, 3, 5] after the "2" pass and [2, 5, 3] after the "5" pass, and stay that way
            // after the "3" pass. Types not in moduleTypeArr end up after all the listed ones, and
            // the caller's list itself is changed.
            int mynum = 0;
            for (int j = 0; j < moduleTypeArr.length; j++) {
                String ptype = moduleTypeArr[j];
                for (int i = mynum; i < datas.size(); i++) {
                    String otype = datas.get(i).moduleType;
                    if (ptype.equals(otype)) {
                        HomeBean.HomeDataBean d = datas.get(mynum);
                        datas.set(mynum, datas.get(i));
                        datas.set(i, d);
                        mynum++;
                    }
                }
            }

            // Rows follow the sorted order. Module 6 is in the priority list but has no branch, so
            // it adds no row, like any unlisted type.
            for (HomeBean.HomeDataBean temp : datas) {
                String moduleType = temp.moduleType;
                if ("2".equals(moduleType)) {
                    // Module 2 is a single JSON object and yields exactly one BUTTON row.
                    HomeBean.SpecialAreaListBean data = GsonUtils.fromJson(temp.jsonContent, HomeBean.SpecialAreaListBean.class);
                    HomeBean homeBean = new HomeBean(HomeBean.BUTTON, 5);
                    lastHomeBean = homeBean;
                    lastHomeBean.specialArea = data;
                    homeItems.add(lastHomeBean);
                } else if ("3".equals(moduleType)) {
                    List<HomeBean.AdvertAreaListBean> data = GsonUtils.parseJsonArray(temp.jsonContent, HomeBean.AdvertAreaListBean.class);
                    // Modules 3 and 4 are JSON arrays, and an empty array adds no row.
                    if (data.size() > 0) {
                        HomeBean homeBean = new HomeBean(HomeBean.ADMENT, 5);
                        lastHomeBean = homeBean;
                        lastHomeBean.advertAreaList = data;
                        homeItems.add(lastHomeBean);
                    }
                } else if ("4".equals(moduleType)) {
                    List<HomeBean.HRHListBean> data = GsonUtils.parseJsonArray(temp.jsonContent, HomeBean.HRHListBean.class);
                    if (data.size() > 0) {
                        HomeBean homeBean = new HomeBean(HomeBean.HRH, 5);
                        lastHomeBean = homeBean;
                        lastHomeBean.profitRecommendAreaList = data;
                        homeItems.add(lastHomeBean);
                    }
                } else if ("5".equals(moduleType)) {
                    List<HomeBean.CustomAreaGoodsVoListBean> data = GsonUtils.parseJsonArray(temp.jsonContent, HomeBean.CustomAreaGoodsVoListBean.class);
                    // Module 5 adds one SPECIAL row per parsed entry, and every such row holds the
                    // whole parsed list, so three entries give three rows that share one list.
                    for (HomeBean.CustomAreaGoodsVoListBean x : data) {
                        HomeBean homeBean = new HomeBean(HomeBean.SPECIAL, 5);
                        lastHomeBean = homeBean;
                        lastHomeBean.customAreaGoodsVoList = data;
                        homeItems.add(lastHomeBean);
                    }
                } else if ("7".equals(moduleType)) {
                    List<HomeBean.ActivityBean> data = GsonUtils.parseJsonArray(temp.jsonContent, HomeBean.ActivityBean.class);
                    List<HomeBean.ActivityBean> pinTuanList = new ArrayList<>();
                    List<HomeBean.ActivityBean> pinTuanGroupList = new ArrayList<>();

                    // Module 7 adds no row here. Entries with promotionType 1 and 2 are collected
                    // into two lists that are handed to loadPromotions once. Each type 3 entry
                    // makes its own loadShopActivityGoods call with page 1 and its selected goods
                    // group, and other types are ignored.
                    for (HomeBean.ActivityBean activityBean : data) {
                        if (activityBean.getPromotionType() == 1) {
                            pinTuanList.add(activityBean);
                        } else if (activityBean.getPromotionType() == 2) {
                            pinTuanGroupList.add(activityBean);
                        } else if (activityBean.getPromotionType() == 3) {
                            presenter.loadShopActivityGoods(false,
                                    ct, 1, activityBean.getSelectGoodsGroup(), null, null, null, activityBean);
                        }
                    }
                    presenter.loadPromotions(ct, pinTuanList, pinTuanGroupList);
                } else if ("8".equals(moduleType)) {
                    List<HomeBean.SpecialAreaListBean.BannerModuleListBean> data = GsonUtils.parseJsonArray(temp.jsonContent, HomeBean.SpecialAreaListBean.BannerModuleListBean.class);
                    // Modules 8 and 10 parse the same banner type and differ only in row type,
                    // PORCELAIN versus PORCELAIN_NEW; module 9 is a single object.
                    if (!ValidateUtils.isEmptyValue(data)) {
                        HomeBean homeBean = new HomeBean(HomeBean.PORCELAIN, 5);
                        homeBean.porcelainList = data;
                        homeItems.add(homeBean);
                    }
                } else if ("9".equals(moduleType)) {
                    HomeBean.NotifyBannerModule data = GsonUtils.fromJson(temp.jsonContent, HomeBean.NotifyBannerModule.class);
                    if (!ValidateUtils.isEmptyValue(data)) {
                        HomeBean homeBean = new HomeBean(HomeBean.NOTIFY, 5);
                        homeBean.notifyBannerModule = data;
                        homeItems.add(homeBean);
                    }
                } else if ("10".equals(moduleType)) {
                    List<HomeBean.SpecialAreaListBean.BannerModuleListBean> data = GsonUtils.parseJsonArray(temp.jsonContent, HomeBean.SpecialAreaListBean.BannerModuleListBean.class);
                    if (!ValidateUtils.isEmptyValue(data)) {
                        HomeBean homeBean = new HomeBean(HomeBean.PORCELAIN_NEW, 5);
                        homeBean.porcelainList = data;
                        homeItems.add(homeBean);
                    }
                }
            }
        }

        return homeItems;
    }
}
