/*
 * Shows post-login notices one after another through a ViewStackManager. An upgrade view is queued
 * when LoginHelper holds upgrade info, and an identity view when the user's idcard flag is not
 * "1". beforeDownloadApk starts the upgrade view's download, requesting storage write permission
 * first if it is not yet granted. onResume re-queries user info once the identity view reports
 * isClickSure.
 */
package com.zensavia.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.zensavia.ui.http.LoginHelper;
import com.zensavia.ui.view.ViewStackManager;
import com.zensavia.ui.view.tips.DkTipsIdentityView;
import com.zensavia.ui.view.tips.DkTipsUpgradeView;

public class DkTipsActivity extends Activity {
    public final ViewStackManager viewStackManager = new ViewStackManager();
    private DkTipsUpgradeView upgradeView;
    private DkTipsIdentityView identityView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are queued in order, so an upgrade notice always comes before the identity notice.
        if (LoginHelper.upgradeInfo != null) {
            upgradeView = new DkTipsUpgradeView(this);
            upgradeView.setupData(LoginHelper.upgradeInfo);
            viewStackManager.addView(upgradeView);
        }
        // Comparing from the literal side treats a null idcard as not "1" instead of throwing.
        if (!"1".equals(LoginHelper.userInfo.idcard)) {
            identityView = new DkTipsIdentityView(this);
            viewStackManager.addView(identityView);
        }
        viewStackManager.showNextView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this activity, so after the identity view reports isClickSure,
        // coming back from elsewhere triggers a fresh user-info query.
        if (identityView != null && identityView.isClickSure()) {
            identityView.queryUserInfo();
        }
    }

    public void beforeDownloadApk() {
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            upgradeView.downloadApk();
        } else {
            // Uses request code 1; the answer arrives in onRequestPermissionsResult, which does
            // not check the code.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array means the request was interrupted; a denial leaves the download
        // unstarted.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            upgradeView.downloadApk();
        }
    }
}
