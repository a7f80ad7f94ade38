/*
 * Base for views shown inside DkTipsActivity. At construction it captures the hosting activity and
 * that activity's ViewStackManager, so subclasses can queue or advance screens through the shared
 * stack. The two shorter constructors delegate to the three-argument one, so the capture happens
 * however the view is created.
 */
package com.zensavia.ui.view.tips;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zensavia.ui.activity.DkTipsActivity;
import com.zensavia.ui.view.ViewStackManager;

public class DkTipsBaseView extends FrameLayout {
    protected DkTipsActivity mActivity;
    protected ViewStackManager viewStackManager;

    public DkTipsBaseView(Context context) {
        this(context, null);
    }

    public DkTipsBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DkTipsBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Any other context, including a wrapper around the activity, leaves both fields null.
        if (context instanceof DkTipsActivity) {
            mActivity = (DkTipsActivity) context;
            viewStackManager = mActivity.viewStackManager;
        }
    }

    /**
     * Returns true only when the constructor saw a DkTipsActivity context; viewStackManager can
     * still be null if the activity's own field was null at that moment.
     */
    protected boolean checkConfigParams() {
        return mActivity != null;
    }
}
