// Stand-in for the B4A runtime's BALayout: a ViewGroup that places each child at the left, top,
// width and height of its LayoutParams.
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class BALayout extends ViewGroup {
    public BALayout(Context context) {
        super(context);
    }

    public static void setDeviceScale(float scale) {
        anywheresoftware.b4a.keywords.Common.Density = scale;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            child.measure(spec(lp.width, MeasureSpec.getSize(widthMeasureSpec)), spec(lp.height, MeasureSpec.getSize(heightMeasureSpec)));
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    private static int spec(int size, int parent) {
        if (size >= 0)
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        if (size == ViewGroup.LayoutParams.MATCH_PARENT)
            return MeasureSpec.makeMeasureSpec(parent, MeasureSpec.EXACTLY);
        return MeasureSpec.makeMeasureSpec(parent, MeasureSpec.AT_MOST);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = 0, top = 0;
            if (child.getLayoutParams() instanceof LayoutParams) {
                left = ((LayoutParams) child.getLayoutParams()).left;
                top = ((LayoutParams) child.getLayoutParams()).top;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(0, 0, p.width, p.height);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(android.util.AttributeSet attrs) {
        return generateDefaultLayoutParams();
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int left;
        public int top;

        public LayoutParams(int left, int top, int width, int height) {
            super(width, height);
            this.left = left;
            this.top = top;
        }
    }
}
