/*
 * Identity-verification step shown inside a stack of tips views. The confirm button opens the
 * verification web page in DkWebCenterActivity and sets isClickSure. A caller can read
 * isClickSure() and call queryUserInfo() to fetch the user's status. That status either advances
 * the stack, blocks an underage user with a dialog that kills the app, or only shows a toast.
 * Cancel is shown only when SdkConstants.isShowIdcardClose is "1", and it skips straight to the
 * next view.
 */
package com.zensavia.ui.view.tips;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zensavia.sdk.constant.SdkConstants;
import com.zensavia.sdk.core.Sdk;
import com.zensavia.sdk.core.callback.DialogSureCallback;
import com.zensavia.sdk.core.model.result.UserInfo;
import com.zensavia.sdk.utils.GsonUtils;
import com.zensavia.sdk.utils.ResourcesUtils;
import com.zensavia.sdk.utils.SdkHandlerUtils;
import com.zensavia.ui.activity.DkWebCenterActivity;
import com.zensavia.ui.bean.http.WebRequestBean;
import com.zensavia.ui.helper.CommonHelper;
import com.zensavia.ui.helper.DialogHelper;
import com.zensavia.ui.helper.LoadingDialogHelper;
import com.zensavia.ui.helper.ToastHelper;
import com.zensavia.ui.http.CommonParams;
import com.zensavia.ui.http.LoginHelper;
import com.zensavia.ui.http.WebConfig;
import com.zensavia.ui.http.WebRequest;
import com.zensavia.ui.listener.UserInfoListener;

/**
 * 功能：实名认证
 */
public class DkTipsIdentityView extends DkTipsBaseView implements View.OnClickListener {
    private final String TAG = "DkTipsIdentityView";

    /**
     * Only the confirm click sets this, and each queryUserInfo() resets it, so it shows whether
     * the web page was opened since the last query.
     */
    private boolean isClickSure = false;

    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private View v_divider;

    public DkTipsIdentityView(Context context) {
        super(context);
        setupUI();
    }

    public DkTipsIdentityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupUI();
    }

    public DkTipsIdentityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupUI();
    }

    /**
     * 初始化UI
     */
    private void setupUI() {
        // The layout is inflated and the fields are assigned only when checkConfigParams() passes;
        // otherwise the TextView fields stay null.
        if (checkConfigParams()) {
            LayoutInflater.from(mActivity).inflate(ResourcesUtils.getIdByName(mActivity, "layout", "dk_sdk_include_identity"), this);
            tv_title = findViewById(ResourcesUtils.getIdByName(mActivity, "id", "tv_title"));
            tv_content = findViewById(ResourcesUtils.getIdByName(mActivity, "id", "tv_content"));
            tv_cancel = findViewById(ResourcesUtils.getIdByName(mActivity, "id", "tv_cancel"));
            tv_confirm = findViewById(ResourcesUtils.getIdByName(mActivity, "id", "tv_confirm"));
            v_divider = findViewById(ResourcesUtils.getIdByName(mActivity, "id", "v_divider"));

            tv_cancel.setOnClickListener(this);
            tv_confirm.setOnClickListener(this);
            // Cancel and its divider appear only for the exact string "1"; any other value,
            // including null, hides them and leaves confirm as the only button.
            if ("1".equals(SdkConstants.isShowIdcardClose)) {
                tv_cancel.setVisibility(VISIBLE);
                v_divider.setVisibility(VISIBLE);
            } else {
                tv_cancel.setVisibility(GONE);
                v_divider.setVisibility(GONE);
            }
        }
    }

    public boolean isClickSure() {
        return isClickSure;
    }

    public void queryUserInfo() {
        // Reset before the request, so a later isClickSure() reflects only clicks made after this
        // query.
        isClickSure = false;
        LoadingDialogHelper.showLoadingDialog(mActivity, false);
        LoginHelper.getUserInfo(mActivity, new UserInfoListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                LoadingDialogHelper.dismissLoadingDialog();
                // idcard "1" advances. "-1" advances only when SdkConstants.isUnderAgeEnterGame is
                // "1"; otherwise it shows a dialog whose confirm kills the app. Any other value,
                // such as empty, keeps this view and shows a toast.
                if ("1".equals(userInfo.idcard)) {
                    showNextView();
                } else if ("-1".equals(userInfo.idcard)) {
                    if ("1".equals(SdkConstants.isUnderAgeEnterGame)) {
                        showNextView();
                    } else {
                        DialogHelper.showCallbackTipsDialog(
                                mActivity,
                                "认证结果",
                                "您当前身份认证信息为未成年人，禁止进入游戏，如有疑问请联系客服。",
                                "退出游戏",
                                Gravity.LEFT | Gravity.CENTER_VERTICAL,
                                new DialogSureCallback() {
                                    @Override
                                    public void onSure(Dialog dialog) {
                                        Sdk.getInstance().killApp();
                                    }
                                }
                        );
                    }
                } else {
                    ToastHelper.s("您还未进行实名认证");
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // The loading dialog is dismissed in both outcomes, so it never stays up after the
                // request ends.
                LoadingDialogHelper.dismissLoadingDialog();
                ToastHelper.s(message);
            }
        }, CommonParams.getCommonParams());
    }

    public void showNextView() {
        // The switch to the next view is posted 200 ms later through SdkHandlerUtils instead of
        // running directly in the caller.
        SdkHandlerUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewStackManager.showNextView(mActivity);
            }
        }, 200);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == tv_confirm.getId()) {
            //确认实名认证
            String url = WebConfig.getWebIdentify();
            // The web page receives the common request parameters as URL parameters, built from a
            // default WebRequestBean serialized to JSON and wrapped in a WebRequest.
            WebRequest request = new WebRequest(url, GsonUtils.getGson().toJson(new WebRequestBean()));
            String urlParams = CommonHelper.getUrlObjectParams(request.getHttpParams().getParams());
            DkWebCenterActivity.openActivity(mActivity, url, "实名认证", urlParams);
            isClickSure = true;
        } else if (view.getId() == tv_cancel.getId()) {
            // Cancel advances at once, without the 200 ms delay that showNextView() uses.
            viewStackManager.showNextView(mActivity);
        }
    }
}
