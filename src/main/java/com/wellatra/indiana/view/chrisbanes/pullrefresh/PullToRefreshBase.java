/*
 * Implements a vertical pull-to-refresh container: a header loading strip, a framed refreshable
 * view built by the subclass and a footer strip are stacked in a LinearLayout whose negative
 * padding hides both strips until the whole layout is scrolled. onInterceptTouchEvent decides when
 * a vertical drag becomes a pull, onTouchEvent feeds each move into pullEvent, which scrolls the
 * layout and moves the state between PULL_TO_REFRESH and RELEASE_TO_REFRESH, and lifting the
 * finger either resets or enters REFRESHING. setState is the one place that updates strip labels,
 * scroll offset and listener calls; callers end a refresh with onRefreshComplete.
 */
package com.wellatra.indiana.view.chrisbanes.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatra.indiana.library.R;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Drag distance is divided by this, so the content moves half as far as the finger.
     */
    static final float FRICTION = 2.0f;

    private T mRefreshableView;
    private FrameLayout mRefreshableViewWrapper;
    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;
    private LoadingLayoutProxy mLoadingLayoutProxy;
    /**
     * mMode is the set of pull directions allowed; mCurrentMode is the direction of the current or
     * last pull and picks which strip and which listener callback are used.
     */
    private Mode mMode = Mode.PULL_FROM_START;
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private State mState = State.RESET;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    /**
     * Touch slop in pixels, the Y where the gesture went down, and the Y of the latest handled
     * move; pullEvent measures the pull from the down position.
     */
    private int mTouchSlop;
    private float mInitialMotionY;
    private float mLastMotionY;
    private boolean mIsBeingDragged = false;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderLayout = new LoadingLayout(context);
        mFooterLayout = new LoadingLayout(context);
        mLoadingLayoutProxy = new LoadingLayoutProxy(mHeaderLayout, mFooterLayout);
        // The subclass's view must exist before the wrapper can hold it; the wrapper then takes
        // all leftover height through height 0 with weight 1.
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(mRefreshableView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // super.addView is used because this class's own addView redirects children into the
        // refreshable view.
        super.addView(mHeaderLayout, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeaderLayout.getContentSize()));
        super.addView(mRefreshableViewWrapper, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        super.addView(mFooterLayout, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mFooterLayout.getContentSize()));
        // Negative top and bottom padding equal to the strip heights pushes both strips out of
        // sight; scrolling to -height or +height reveals the header or the footer.
        setPadding(0, -mHeaderLayout.getContentSize(), 0, -mFooterLayout.getContentSize());
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    /**
     * Children added later, such as those inflated from XML, go into the refreshable view when it
     * is a ViewGroup, for example as a ScrollView's content; otherwise they are added to this
     * layout.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    protected FrameLayout getRefreshableViewWrapper() {
        return mRefreshableViewWrapper;
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        return mLoadingLayoutProxy;
    }

    /**
     * A null or unchanged mode is ignored. While refreshing only mMode changes, so the running
     * refresh keeps its direction; otherwise PULL_FROM_END sets the current direction to the end
     * and every other mode sets it to the start.
     */
    public final void setMode(Mode mode) {
        if (mode != null && mode != mMode) {
            mMode = mode;
            if (!isRefreshing()) {
                mCurrentMode = mode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
            }
        }
    }

    public final Mode getCurrentMode() {
        return mCurrentMode;
    }

    public final boolean isRefreshing() {
        return mState == State.REFRESHING;
    }

    public final boolean isPullDownToRefresh() {
        return mCurrentMode == Mode.PULL_FROM_START;
    }

    /**
     * The two listener kinds are exclusive: setting one clears the other, so callRefreshListener
     * calls at most one of them.
     */
    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    /**
     * Starts a refresh from code as if pulled down: a running refresh is reset first, then the
     * header is scrolled fully into view and the listener is called.
     */
    public final void setTopRefreshing() {
        if (isRefreshing()) {
            onRefreshComplete();
        }
        mCurrentMode = Mode.PULL_FROM_START;
        setState(State.REFRESHING, true);
    }

    /**
     * Only a refreshing layout is reset, so extra calls do nothing.
     */
    public final void onRefreshComplete() {
        if (isRefreshing()) {
            setState(State.RESET, true);
        }
    }

    /**
     * Takes the gesture from the child only once a move passes the touch slop in an allowed
     * direction while the child is at that end; until then it returns false so the child keeps
     * scrolling.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mMode.permitsPullToRefresh()) {
            return false;
        }
        int action = event.getAction();
        // An ended gesture clears the drag flag so the next one starts fresh.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        // Once a drag has begun, every later event is claimed so it goes to onTouchEvent.
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = mInitialMotionY = event.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isRefreshing()) {
                    return false;
                }
                // At this point mLastMotionY still equals the down position; with a slop of 16, a
                // move from 100 to 120 gives a diff of 20 and, if the list is at its top, starts a
                // pull from the start.
                float diff = event.getY() - mLastMotionY;
                if (Math.abs(diff) > mTouchSlop) {
                    if (diff > 0 && mMode.permitsPullFromStart() && isReadyForPullStart()) {
                        mLastMotionY = event.getY();
                        mIsBeingDragged = true;
                        mCurrentMode = Mode.PULL_FROM_START;
                    } else if (diff < 0 && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
                        mLastMotionY = event.getY();
                        mIsBeingDragged = true;
                        mCurrentMode = Mode.PULL_FROM_END;
                    }
                }
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // While refreshing no drag is handled, so the layout stays at the refreshing offset until
        // onRefreshComplete.
        if (!mMode.permitsPullToRefresh() || isRefreshing()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on down means this layout only gets a drag's later events after
                // onInterceptTouchEvent has claimed the gesture.
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged) {
                    mLastMotionY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // Lifting past the strip height starts the refresh and leaves the strip fully
                    // shown; lifting earlier scrolls back to 0.
                    if (mState == State.RELEASE_TO_REFRESH) {
                        setState(State.REFRESHING, true);
                    } else {
                        setState(State.RESET, true);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Turns the distance from the down position into a scroll offset, clamped to the pull
     * direction and divided by FRICTION: pulling down 150 px gives round(-150 / 2) = -75, exposing
     * 75 px of header, and moving back past the start gives 0. RELEASE_TO_REFRESH is entered only
     * from PULL_TO_REFRESH once the offset exceeds the strip height, and moving back within it
     * returns to PULL_TO_REFRESH; a first move that already overshoots the strip leaves the state
     * unchanged.
     */
    private void pullEvent() {
        int newScrollValue;
        int itemDimension;
        if (mCurrentMode == Mode.PULL_FROM_END) {
            newScrollValue = Math.round(Math.max(mInitialMotionY - mLastMotionY, 0) / FRICTION);
            itemDimension = mFooterLayout.getContentSize();
        } else {
            newScrollValue = Math.round(Math.min(mInitialMotionY - mLastMotionY, 0) / FRICTION);
            itemDimension = mHeaderLayout.getContentSize();
        }
        scrollTo(0, newScrollValue);
        if (newScrollValue != 0) {
            if (mState != State.PULL_TO_REFRESH && itemDimension >= Math.abs(newScrollValue)) {
                setState(State.PULL_TO_REFRESH, false);
            } else if (mState == State.PULL_TO_REFRESH && itemDimension < Math.abs(newScrollValue)) {
                setState(State.RELEASE_TO_REFRESH, false);
            }
        }
    }

    /**
     * Only the strip of mCurrentMode is updated. RESET clears both strips and scrolls back to 0;
     * REFRESHING shows the spinner, scrolls the strip fully into view when doScroll is set, and
     * then calls the listener.
     */
    final void setState(State state, boolean doScroll) {
        mState = state;
        LoadingLayout layout = mCurrentMode == Mode.PULL_FROM_END ? mFooterLayout : mHeaderLayout;
        switch (state) {
            case RESET:
                mHeaderLayout.reset();
                mFooterLayout.reset();
                scrollTo(0, 0);
                break;
            case PULL_TO_REFRESH:
                layout.pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                layout.releaseToRefresh();
                break;
            case REFRESHING:
                layout.refreshing();
                if (doScroll) {
                    scrollTo(0, onRefreshingScroll(layout));
                }
                callRefreshListener();
                break;
        }
    }

    /**
     * Offset that shows the whole strip: +height scrolls the footer up into view, -height scrolls
     * the header down; a 60 dp strip at density 2 gives ±120 px.
     */
    protected int onRefreshingScroll(LoadingLayout layout) {
        return layout == mFooterLayout ? mFooterLayout.getContentSize() : -mHeaderLayout.getContentSize();
    }

    /**
     * A plain listener takes precedence; with OnRefreshListener2 the current direction picks the
     * callback.
     */
    private void callRefreshListener() {
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (mCurrentMode == Mode.PULL_FROM_START) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else if (mCurrentMode == Mode.PULL_FROM_END) {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    /**
     * BOTH allows pulls from either end; DISABLED turns off both interception and touch handling.
     */
    public static enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullToRefresh() {
            return this != DISABLED;
        }

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public static enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    public static interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public static interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Label setters offered to callers through getLoadingLayoutProxy.
     */
    public static interface ILoadingLayout {
        void setPullLabel(CharSequence pullLabel);

        void setRefreshingLabel(CharSequence refreshingLabel);

        void setReleaseLabel(CharSequence releaseLabel);
    }

    /**
     * Header or footer strip made of a small spinner, hidden until refreshing, and a label; its
     * three state methods only swap the label text and the spinner's visibility.
     */
    static class LoadingLayout extends LinearLayout implements ILoadingLayout {
        private final ProgressBar mProgressBar;
        private final TextView mTextView;
        private final int mContentSize;
        private CharSequence mPullLabel;
        private CharSequence mRefreshingLabel;
        private CharSequence mReleaseLabel;

        LoadingLayout(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setOrientation(LinearLayout.HORIZONTAL);
            // 60 dp converted to pixels and truncated; at density 1.5 this is 90.
            mContentSize = (int) (60 * context.getResources().getDisplayMetrics().density);
            mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            mProgressBar.setVisibility(View.GONE);
            mTextView = new TextView(context);
            addView(mProgressBar, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(mTextView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mPullLabel = context.getString(R.string.pull_to_refresh_pull_label);
            mRefreshingLabel = context.getString(R.string.pull_to_refresh_pull_refreshing_label);
            mReleaseLabel = context.getString(R.string.pull_to_refresh_pull_release_to_refresh);
            reset();
        }

        int getContentSize() {
            return mContentSize;
        }

        void reset() {
            mProgressBar.setVisibility(View.GONE);
            mTextView.setText(mPullLabel);
        }

        void pullToRefresh() {
            mTextView.setText(mPullLabel);
        }

        void releaseToRefresh() {
            mTextView.setText(mReleaseLabel);
        }

        void refreshing() {
            mProgressBar.setVisibility(View.VISIBLE);
            mTextView.setText(mRefreshingLabel);
        }

        /**
         * The pull label is the one shown at rest, so it is applied to the text at once; the other
         * labels take effect on the next state change.
         */
        @Override
        public void setPullLabel(CharSequence pullLabel) {
            mPullLabel = pullLabel;
            mTextView.setText(pullLabel);
        }

        @Override
        public void setRefreshingLabel(CharSequence refreshingLabel) {
            mRefreshingLabel = refreshingLabel;
        }

        @Override
        public void setReleaseLabel(CharSequence releaseLabel) {
            mReleaseLabel = releaseLabel;
        }
    }

    /**
     * Lets callers set each label once for both strips.
     */
    static class LoadingLayoutProxy implements ILoadingLayout {
        private final LoadingLayout mHeader;
        private final LoadingLayout mFooter;

        LoadingLayoutProxy(LoadingLayout header, LoadingLayout footer) {
            mHeader = header;
            mFooter = footer;
        }

        @Override
        public void setPullLabel(CharSequence pullLabel) {
            mHeader.setPullLabel(pullLabel);
            mFooter.setPullLabel(pullLabel);
        }

        @Override
        public void setRefreshingLabel(CharSequence refreshingLabel) {
            mHeader.setRefreshingLabel(refreshingLabel);
            mFooter.setRefreshingLabel(refreshingLabel);
        }

        @Override
        public void setReleaseLabel(CharSequence releaseLabel) {
            mHeader.setReleaseLabel(releaseLabel);
            mFooter.setReleaseLabel(releaseLabel);
        }
    }
}
