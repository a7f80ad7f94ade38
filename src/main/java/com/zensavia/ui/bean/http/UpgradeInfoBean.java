/*
 * Upgrade details read by DkTipsActivity through LoginHelper: version name and text, an int
 * isForce flag, a download URL, an MD5 string and a resume flag.
 */
package com.zensavia.ui.bean.http;

public class UpgradeInfoBean {
    public String versionName, versionContent;
    public int isForce;
    public String downloadUrl, fileMd5;
    public boolean isBreakpoint;
}
