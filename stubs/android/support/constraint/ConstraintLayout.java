// Stand-in for the ConstraintLayout library's ConstraintLayout: a RelativeLayout that turns each child's constraints into relative rules.
package android.support.constraint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class ConstraintLayout extends RelativeLayout {
    private static final int RELATIVE_VERB_COUNT = 22;

    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof LayoutParams) {
            return new LayoutParams((LayoutParams) p);
        } else if (p instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int[] savedWidths = new int[count];
        int[] savedHeights = new int[count];
        for (int i = 0; i < count; i++) {
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            savedWidths[i] = lp.width;
            savedHeights[i] = lp.height;
            lp.applyRules();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < count; i++) {
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            lp.width = savedWidths[i];
            lp.height = savedHeights[i];
        }
    }

    public static class LayoutParams extends RelativeLayout.LayoutParams {
        public static final int UNSET = -1;
        public static final int PARENT_ID = 0;
        public static final int MATCH_CONSTRAINT = 0;

        public int leftToLeft = UNSET;
        public int leftToRight = UNSET;
        // Obfuscated name of rightToLeft.
        public int f = UNSET;
        // Obfuscated name of rightToRight.
        public int g = UNSET;
        public int topToTop = UNSET;
        public int topToBottom = UNSET;
        public int bottomToTop = UNSET;
        public int bottomToBottom = UNSET;
        public int baselineToBaseline = UNSET;
        public int startToEnd = UNSET;
        public int startToStart = UNSET;
        public int endToStart = UNSET;
        public int endToEnd = UNSET;
        public float horizontalBias = 0.5f;
        public float verticalBias = 0.5f;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            if (attrs == null) {
                return;
            }
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if (name == null || !name.startsWith("layout_constraint")) {
                    continue;
                }
                if (name.endsWith("_bias")) {
                    float bias = attrs.getAttributeFloatValue(i, 0.5f);
                    if (name.contains("Horizontal")) {
                        horizontalBias = bias;
                    } else {
                        verticalBias = bias;
                    }
                    continue;
                }
                int target = readTarget(attrs, i);
                switch (name) {
                    case "layout_constraintLeft_toLeftOf": leftToLeft = target; break;
                    case "layout_constraintLeft_toRightOf": leftToRight = target; break;
                    case "layout_constraintRight_toLeftOf": f = target; break;
                    case "layout_constraintRight_toRightOf": g = target; break;
                    case "layout_constraintTop_toTopOf": topToTop = target; break;
                    case "layout_constraintTop_toBottomOf": topToBottom = target; break;
                    case "layout_constraintBottom_toTopOf": bottomToTop = target; break;
                    case "layout_constraintBottom_toBottomOf": bottomToBottom = target; break;
                    case "layout_constraintBaseline_toBaselineOf": baselineToBaseline = target; break;
                    case "layout_constraintStart_toEndOf": startToEnd = target; break;
                    case "layout_constraintStart_toStartOf": startToStart = target; break;
                    case "layout_constraintEnd_toStartOf": endToStart = target; break;
                    case "layout_constraintEnd_toEndOf": endToEnd = target; break;
                    default: break;
                }
            }
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super((RelativeLayout.LayoutParams) source);
            copyConstraints(source, this);
        }

        // A constraint target is an id reference, or "parent" (compiled as 0 when declared as an enum).
        private static int readTarget(AttributeSet attrs, int index) {
            int ref = attrs.getAttributeResourceValue(index, UNSET);
            if (ref != UNSET) {
                return ref;
            }
            String value = attrs.getAttributeValue(index);
            if ("parent".equals(value) || "0".equals(value)) {
                return PARENT_ID;
            }
            return UNSET;
        }

        static void copyConstraints(LayoutParams from, LayoutParams to) {
            to.leftToLeft = from.leftToLeft;
            to.leftToRight = from.leftToRight;
            to.f = from.f;
            to.g = from.g;
            to.topToTop = from.topToTop;
            to.topToBottom = from.topToBottom;
            to.bottomToTop = from.bottomToTop;
            to.bottomToBottom = from.bottomToBottom;
            to.baselineToBaseline = from.baselineToBaseline;
            to.startToEnd = from.startToEnd;
            to.startToStart = from.startToStart;
            to.endToStart = from.endToStart;
            to.endToEnd = from.endToEnd;
            to.horizontalBias = from.horizontalBias;
            to.verticalBias = from.verticalBias;
        }

        // Rewrites the relative rules from the constraints (start/end read as left/right).
        void applyRules() {
            for (int verb = 0; verb < RELATIVE_VERB_COUNT; verb++) {
                removeRule(verb);
            }
            int leftSame = leftToLeft != UNSET ? leftToLeft : startToStart;
            int leftOther = leftToRight != UNSET ? leftToRight : startToEnd;
            int rightOther = f != UNSET ? f : endToStart;
            int rightSame = g != UNSET ? g : endToEnd;
            boolean hasLeft = leftSame != UNSET || leftOther != UNSET;
            boolean hasRight = rightSame != UNSET || rightOther != UNSET;
            boolean keepLeft = hasLeft;
            boolean keepRight = hasRight;
            if (hasLeft && hasRight && width != MATCH_CONSTRAINT) {
                if (leftSame == PARENT_ID && rightSame == PARENT_ID && horizontalBias == 0.5f) {
                    addRule(CENTER_HORIZONTAL);
                    keepLeft = false;
                    keepRight = false;
                } else if (horizontalBias > 0.5f) {
                    keepLeft = false;
                } else {
                    keepRight = false;
                }
            } else if (width == MATCH_CONSTRAINT && !(hasLeft && hasRight)) {
                width = WRAP_CONTENT;
            }
            if (keepLeft) {
                if (leftOther != UNSET) {
                    addRule(RIGHT_OF, leftOther);
                } else if (leftSame == PARENT_ID) {
                    addRule(ALIGN_PARENT_LEFT);
                } else {
                    addRule(ALIGN_LEFT, leftSame);
                }
            }
            if (keepRight) {
                if (rightOther != UNSET) {
                    addRule(LEFT_OF, rightOther);
                } else if (rightSame == PARENT_ID) {
                    addRule(ALIGN_PARENT_RIGHT);
                } else {
                    addRule(ALIGN_RIGHT, rightSame);
                }
            }

            if (baselineToBaseline != UNSET && baselineToBaseline != PARENT_ID) {
                addRule(ALIGN_BASELINE, baselineToBaseline);
                return;
            }
            boolean hasTop = topToTop != UNSET || topToBottom != UNSET;
            boolean hasBottom = bottomToBottom != UNSET || bottomToTop != UNSET;
            boolean keepTop = hasTop;
            boolean keepBottom = hasBottom;
            if (hasTop && hasBottom && height != MATCH_CONSTRAINT) {
                if (topToTop == PARENT_ID && bottomToBottom == PARENT_ID && verticalBias == 0.5f) {
                    addRule(CENTER_VERTICAL);
                    keepTop = false;
                    keepBottom = false;
                } else if (verticalBias > 0.5f) {
                    keepTop = false;
                } else {
                    keepBottom = false;
                }
            } else if (height == MATCH_CONSTRAINT && !(hasTop && hasBottom)) {
                height = WRAP_CONTENT;
            }
            if (keepTop) {
                if (topToBottom != UNSET) {
                    addRule(BELOW, topToBottom);
                } else if (topToTop == PARENT_ID) {
                    addRule(ALIGN_PARENT_TOP);
                } else {
                    addRule(ALIGN_TOP, topToTop);
                }
            }
            if (keepBottom) {
                if (bottomToTop != UNSET) {
                    addRule(ABOVE, bottomToTop);
                } else if (bottomToBottom == PARENT_ID) {
                    addRule(ALIGN_PARENT_BOTTOM);
                } else {
                    addRule(ALIGN_BOTTOM, bottomToBottom);
                }
            }
        }
    }

}
