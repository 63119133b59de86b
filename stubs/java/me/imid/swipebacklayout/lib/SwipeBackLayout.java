// Stand-in for the SwipeBackLayout library: wraps an activity's content; a drag that starts at a tracked edge slides the content along and, past a third of the width, closes the activity.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;
    private static final int EDGE_SIZE_DP = 20;

    private final Activity mActivity;
    private int mEdgeFlags = EDGE_LEFT;
    private boolean mEnable = true;
    private boolean mTracking;
    private boolean mDragging;
    private float mDownX;

    public SwipeBackLayout(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        mEdgeFlags = edgeFlags;
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /** Moves the window's content into this layout. */
    public void attachToActivity() {
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the left edge is tracked in this stub; the library also supports EDGE_RIGHT and
        // EDGE_BOTTOM.
        if (!mEnable || (mEdgeFlags & EDGE_LEFT) == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mTracking = mDownX < EDGE_SIZE_DP * getResources().getDisplayMetrics().density;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTracking && ev.getX() - mDownX > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return mTracking;
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(Math.max(0, ev.getX() - mDownX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTracking = false;
                mDragging = false;
                if (content.getTranslationX() > getWidth() / 3f) {
                    // In the library a release slides the content fully off screen, or a rightward
                    // fling suffices, before finishing; this stub finishes at once and ignores
                    // fling speed.
                    mActivity.finish();
                    mActivity.overridePendingTransition(0, 0);
                } else {
                    content.animate().translationX(0).start();
                }
                return true;
            default:
                return true;
        }
    }
}
