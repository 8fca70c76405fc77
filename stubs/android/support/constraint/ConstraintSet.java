// Stand-in for the ConstraintLayout library's ConstraintSet: copies the children's constraints, edits connections and writes them back.
package android.support.constraint;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class ConstraintSet {
    public static final int UNSET = ConstraintLayout.LayoutParams.UNSET;
    public static final int PARENT_ID = ConstraintLayout.LayoutParams.PARENT_ID;
    public static final int MATCH_CONSTRAINT = 0;
    public static final int WRAP_CONTENT = -2;
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    public static final int TOP = 3;
    public static final int BOTTOM = 4;
    public static final int BASELINE = 5;
    public static final int START = 6;
    public static final int END = 7;

    private final Map<Integer, ConstraintLayout.LayoutParams> mConstraints = new HashMap<>();

    public void clone(ConstraintLayout constraintLayout) {
        mConstraints.clear();
        for (int i = 0; i < constraintLayout.getChildCount(); i++) {
            View view = constraintLayout.getChildAt(i);
            int id = view.getId();
            if (id == View.NO_ID) {
                throw new RuntimeException("All children of ConstraintLayout must have ids to use ConstraintSet");
            }
            mConstraints.put(id, new ConstraintLayout.LayoutParams((ConstraintLayout.LayoutParams) view.getLayoutParams()));
        }
    }

    private ConstraintLayout.LayoutParams get(int id) {
        ConstraintLayout.LayoutParams params = mConstraints.get(id);
        if (params == null) {
            params = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            mConstraints.put(id, params);
        }
        return params;
    }

    public void connect(int startID, int startSide, int endID, int endSide) {
        ConstraintLayout.LayoutParams c = get(startID);
        switch (startSide) {
            case LEFT:
                if (endSide == LEFT) {
                    c.leftToLeft = endID;
                    c.leftToRight = UNSET;
                } else if (endSide == RIGHT) {
                    c.leftToRight = endID;
                    c.leftToLeft = UNSET;
                } else {
                    throw new IllegalArgumentException("left to " + sideToString(endSide) + " undefined");
                }
                break;
            case RIGHT:
                if (endSide == LEFT) {
                    c.f = endID;
                    c.g = UNSET;
                } else if (endSide == RIGHT) {
                    c.g = endID;
                    c.f = UNSET;
                } else {
                    throw new IllegalArgumentException("right to " + sideToString(endSide) + " undefined");
                }
                break;
            case TOP:
                if (endSide == TOP) {
                    c.topToTop = endID;
                    c.topToBottom = UNSET;
                    c.baselineToBaseline = UNSET;
                } else if (endSide == BOTTOM) {
                    c.topToBottom = endID;
                    c.topToTop = UNSET;
                    c.baselineToBaseline = UNSET;
                } else {
                    throw new IllegalArgumentException("top to " + sideToString(endSide) + " undefined");
                }
                break;
            case BOTTOM:
                if (endSide == BOTTOM) {
                    c.bottomToBottom = endID;
                    c.bottomToTop = UNSET;
                    c.baselineToBaseline = UNSET;
                } else if (endSide == TOP) {
                    c.bottomToTop = endID;
                    c.bottomToBottom = UNSET;
                    c.baselineToBaseline = UNSET;
                } else {
                    throw new IllegalArgumentException("bottom to " + sideToString(endSide) + " undefined");
                }
                break;
            case BASELINE:
                if (endSide != BASELINE) {
                    throw new IllegalArgumentException("baseline to " + sideToString(endSide) + " undefined");
                }
                c.baselineToBaseline = endID;
                c.bottomToBottom = UNSET;
                c.bottomToTop = UNSET;
                c.topToTop = UNSET;
                c.topToBottom = UNSET;
                break;
            case START:
                if (endSide == START) {
                    c.startToStart = endID;
                    c.startToEnd = UNSET;
                } else if (endSide == END) {
                    c.startToEnd = endID;
                    c.startToStart = UNSET;
                } else {
                    throw new IllegalArgumentException("start to " + sideToString(endSide) + " undefined");
                }
                break;
            case END:
                if (endSide == END) {
                    c.endToEnd = endID;
                    c.endToStart = UNSET;
                } else if (endSide == START) {
                    c.endToStart = endID;
                    c.endToEnd = UNSET;
                } else {
                    throw new IllegalArgumentException("end to " + sideToString(endSide) + " undefined");
                }
                break;
            default:
                throw new IllegalArgumentException(sideToString(startSide) + " to " + sideToString(endSide) + " unknown");
        }
    }

    public void applyTo(ConstraintLayout constraintLayout) {
        for (int i = 0; i < constraintLayout.getChildCount(); i++) {
            View view = constraintLayout.getChildAt(i);
            ConstraintLayout.LayoutParams stored = mConstraints.get(view.getId());
            if (stored == null) {
                continue;
            }
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            ConstraintLayout.LayoutParams.copyConstraints(stored, params);
            view.setLayoutParams(params);
        }
        constraintLayout.requestLayout();
    }

    private static String sideToString(int side) {
        switch (side) {
            case LEFT: return "left";
            case RIGHT: return "right";
            case TOP: return "top";
            case BOTTOM: return "bottom";
            case BASELINE: return "baseline";
            case START: return "start";
            case END: return "end";
            default: return "undefined";
        }
    }
}
