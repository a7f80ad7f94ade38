/*
 * Adds nothing to BaseRequestBean and carries only the common request fields.
 */
package com.zensavia.ui.bean.http;

import com.zensavia.ui.bean.base.BaseRequestBean;

public class WebRequestBean extends BaseRequestBean {
}
