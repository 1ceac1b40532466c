/*
 * Binds insured orders into rows that show goods info, policy number, cover period, a policy-file
 * link and a claim action. With no insurance record, the row shows placeholders and hides the
 * claim area. Otherwise the claim area appears only while the state is "保障中", and the apply state
 * sets the button's text and visibility. The claim button either opens ApplyCompensateActivity or
 * confirms a withdrawal through the presenter. The policy link parses the voucher JSON and then
 * opens the downloaded PDF or manages an Aria download into the app's own Downloads folder.
 */
package com.galbevex.swy.ui.insurance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.widget.TextView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.mvp.bean.OrderBean;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.ValidateUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InsuranceOrderAdapter extends BaseListAdapter<OrderBean.OrderInfo> {
    /**
     * Presenter that performs the withdraw request; it is set once in the constructor.
     */
    InsuranceClaimPresenter callback;
    private Context context;
    /**
     * Claim-button labels indexed by apply state: 0, 2 and 3 give 撤销申请; 1, 4 and 7 give 重新申请; 5
     * gives 待打款; 6 gives 理赔完成. These match the branches of the click handler below.
     */
    private String[] applyStateTexts = new String[]{"撤销申请", "重新申请", "撤销申请", "撤销申请", "重新申请", "待打款", "理赔完成", "重新申请"};

    /**
     * Same canonical-prefix containment test as in CompensateDownloadAdapter; an IOException
     * counts as outside the folder.
     */
    private static boolean isInsideDir(File file, String dir) {
        try {
            String base = new File(dir).getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    public InsuranceOrderAdapter(Context context, List<OrderBean.OrderInfo> data, InsuranceClaimPresenter callback) {
        super(data, R.layout.item_insurance_manager);
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        OrderBean.OrderInfo orderInfo = getData().get(position);

        holder.setImageUrl(R.id.order_img, orderInfo.goodsImage);
        holder.setText(R.id.order_name, orderInfo.goodsName);
        holder.setText(R.id.order_standard, "规格" + ":" + orderInfo.notos);
        holder.setText(R.id.order_num, "x" + orderInfo.buyNum);

        TextView insuranceNo = (TextView) holder.getView(R.id.order_insurance_no);
        TextView insuranceTime = (TextView) holder.getView(R.id.order_insurance_time);
        TextView orderInsuranceFile = (TextView) holder.getView(R.id.order_insurance_file);

        OrderBean.OrderAuthInsuranceBean orderAuthInsuranceBean = orderInfo.orderAuthInsurance;
        // A null insurance record means the policy is still being issued, so every field shows a
        // placeholder and no claim area appears.
        if (orderAuthInsuranceBean == null) {
            insuranceNo.setText("生成中");
            insuranceTime.setText("生成中");
            orderInsuranceFile.setTextColor(Color.parseColor("#999999"));
            orderInsuranceFile.setText("生成中");
            holder.setVisible(R.id.ll_insurance_state, false);
            holder.setTextAndColor(R.id.order_state, (CharSequence) "投保中", Color.parseColor("#444444"));
        } else {
            holder.setTextAndColor(R.id.order_state, (CharSequence) orderAuthInsuranceBean.getInsuranceState(), Color.parseColor("#5A91E8"));
            insuranceNo.setText(orderAuthInsuranceBean.getInsuranceNo());
            insuranceTime.setText(orderAuthInsuranceBean.getIndateStartDate() + "至" + orderAuthInsuranceBean.getIndateEndDate());
            // A non-empty voucher string is what marks the policy file as ready to view.
            if (ValidateUtils.isEmptyValue(orderAuthInsuranceBean.getInsuranceVoucher())) {
                orderInsuranceFile.setTextColor(Color.parseColor("#999999"));
                orderInsuranceFile.setText("生成中");
            } else {
                orderInsuranceFile.setTextColor(Color.parseColor("#2FC789"));
                orderInsuranceFile.setText("查看保单");
            }
            // Only an insurance in force shows the claim area; any other state hides it.
            if ("保障中".equals(orderAuthInsuranceBean.getInsuranceState())) {
                holder.setVisible(R.id.ll_insurance_state, true);
                // No apply state means no claim has been made yet, so only the apply button shows.
                if (orderAuthInsuranceBean.getApplyState() == null) {
                    holder.setVisible(R.id.insurance_detail, false);
                    holder.setVisible(R.id.insurance_state, true);
                    holder.setText(R.id.insurance_state, "申请理赔");
                } else {
                    holder.setVisible(R.id.insurance_detail, true);
                    holder.setText(R.id.insurance_detail, orderAuthInsuranceBean.getApplyStateStr());
                    // States 5 and 6 hide the button; their labels are still set below but not
                    // seen.
                    if (orderAuthInsuranceBean.getApplyState() == 6 || orderAuthInsuranceBean.getApplyState() == 5) {
                        holder.setVisible(R.id.insurance_state, false);
                    } else {
                        holder.setVisible(R.id.insurance_state, true);
                    }
                    int state = orderAuthInsuranceBean.getApplyState();
                    // The modulo keeps larger states within the eight labels; for example, state 9
                    // maps to index 1, which is 重新申请.
                    holder.setText(R.id.insurance_state, applyStateTexts[state % 8]);
                }
            } else {
                holder.setVisible(R.id.ll_insurance_state, false);
            }
        }
        holder.setOnClickListener(R.id.insurance_state, view -> {
            // A null state or state 7, 1 or 4 reopens the application form; states 0, 2 and 3 ask
            // for withdrawal; states 5 and 6 do nothing here.
            if (orderAuthInsuranceBean.getApplyState() == null || orderAuthInsuranceBean.getApplyState() == 7 || orderAuthInsuranceBean.getApplyState() == 1 || orderAuthInsuranceBean.getApplyState() == 4) {
                Intent intent = new Intent(context, ApplyCompensateActivity.class);
                // The whole order is passed on as a JSON string under the key data.
                intent.putExtra("data", GsonUtils.toJson(orderInfo));
                context.startActivity(intent);
            } else if (orderAuthInsuranceBean.getApplyState() == 0 || orderAuthInsuranceBean.getApplyState() == 2 || orderAuthInsuranceBean.getApplyState() == 3) {
                // The withdrawal runs only after the user confirms and the click throttle allows
                // it; the last application id is sent as a string.
                new HintDialog2(context, "您将撤销本次申请，撤销后如需理赔，需重新发起理赔申请。", (dialog, ok) -> {
                    if (ok && ClickThrottle.isClickAllowed()) {
                        callback.withdrawClaim(context, orderAuthInsuranceBean.getLastCompensateApplyId() + "");
                    }
                }).dismissOnSure().show();
            }
        });
        holder.setOnClickListener(R.id.insurance_detail, view -> {
            Intent intent = new Intent(context, CompensateDetailActivity.class);
            // The detail screen gets the last application id under the key compensateApplyId.
            intent.putExtra("compensateApplyId", orderInfo.orderAuthInsurance.getLastCompensateApplyId());
            context.startActivity(intent);
        });

        orderInsuranceFile.setOnClickListener(view -> {
            if (orderAuthInsuranceBean != null && !ValidateUtils.isEmptyValue(orderAuthInsuranceBean.getInsuranceVoucher())) {
                try {
                    JSONObject jsonObject = new JSONObject(orderAuthInsuranceBean.getInsuranceVoucher());
                    // Policies go into the app-specific external Downloads folder, unlike the
                    // public folder that CompensateDownloadAdapter uses.
                    String downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                    // The voucher JSON must hold name and url keys; a missing key throws
                    // JSONException, which is caught below and only printed.
                    String downloadPath = downloadDir + File.separator + jsonObject.getString("name");
                    File file = new File(downloadPath);
                    // A name that resolves outside the folder ends the click without any action.
                    if (!isInsideDir(file, downloadDir)) {
                        return;
                    }
                    if (!file.exists()) {
                        //未下载 则检查下载任务
                        List<DownloadEntity> allTaskList = Aria.download(context).getTaskList();
                        if (allTaskList != null && allTaskList.size() > 0) {
                            for (DownloadEntity task : allTaskList) {
                                switch (task.getState()) {
                                    case IEntity.STATE_FAIL:
                                    case IEntity.STATE_STOP:
                                        //移除异常任务
                                        Aria.download(context).loadFtp(task.getId()).cancel();
                                        break;
                                    case IEntity.STATE_COMPLETE:
                                    case IEntity.STATE_WAIT:
                                    case IEntity.STATE_RUNNING:
                                    case IEntity.STATE_PRE:
                                    case IEntity.STATE_POST_PRE:
                                        // A live or completed task for this path is cancelled and
                                        // nothing new is created, so tapping again during a
                                        // download stops it.
                                        if (downloadPath.equals(task.getFilePath())) {
                                            Aria.download(context).load(task.getId()).cancel();
                                            return;
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        //创建新任务
                        Aria.download(context).load(jsonObject.getString("url")).setFilePath(downloadPath).create();
                    } else {
                        // An existing file opens in PdfPreviewActivity, which gets its path under
                        // the key file.
                        Intent intent = new Intent(context, PdfPreviewActivity.class);
                        intent.putExtra("file", downloadPath);
                        context.startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
