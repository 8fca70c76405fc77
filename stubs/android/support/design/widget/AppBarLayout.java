// Stand-in for the design library's AppBarLayout: a vertical LinearLayout; without a CoordinatorLayout its offset stays 0, reported to listeners after layout.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {
    private final List<OnOffsetChangedListener> mListeners = new ArrayList<>();
    private int mOffset = Integer.MIN_VALUE;

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeOnOffsetChangedListener(OnOffsetChangedListener listener) {
        mListeners.remove(listener);
    }

    public final int getTotalScrollRange() {
        return 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mOffset != 0) {
            mOffset = 0;
            for (OnOffsetChangedListener listener : new ArrayList<>(mListeners)) {
                listener.onOffsetChanged(this, mOffset);
            }
        }
    }
}
