/*
 * Presents up to three labelled options as a single-choice bar. setOperators fills the labels from
 * the list and hides the unused options when fewer than three are given. A tap passes the index 0
 * to 2 to the OnSelectListener and then restyles the options through setMode, which also stores
 * currentPosition. setCurrentPosition restyles without notifying the listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tuya.smart.uispecs.R;
import com.tuya.smart.uispecs.component.iview.IOperatorView;

import java.util.ArrayList;
import java.util.List;

public class SingleChooseBar extends RelativeLayout implements View.OnClickListener, IOperatorView  {

    private Context context;
    private List<String> operators = new ArrayList<>();
    private IOperatorView.OnSelectListener listener;
    private TextView option1;
    private TextView option2;
    private TextView option3;


    public SingleChooseBar(Context context) {
        super(context);
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.uispecs_layout_single_choose_bar, this);

        option1 = rootView.findViewById(R.id.tv_1);
        option2 = rootView.findViewById(R.id.tv_2);
        option3 = rootView.findViewById(R.id.tv_3);

        option1.setOnClickListener(this);
        option2.setOnClickListener(this);
        option3.setOnClickListener(this);
    }

    private void setSelectMode(TextView textView) {
        textView.setBackgroundResource(R.drawable.uispecs_single_choose_bar_select_bg);
        textView.setTextColor(Color.WHITE);
    }


    /**
     * Removes the selected background and sets a fixed text colour, so after setMode with 0, 1 or
     * 2 exactly one option looks selected.
     */
    private void setUnSelectMode(TextView textView) {
        textView.setBackground(null);
        textView.setTextColor(0xff495054);
    }

    @Override
    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setOperators(List<String> operators) {
        this.operators = operators;

        refreshLabels();
    }

    private void refreshLabels() {
        // A null or empty list leaves the labels as they are.
        if (operators == null || operators.isEmpty()) {
            return;
        }

        if (operators.size() == 1) {
            option1.setText(operators.get(0));
            option2.setVisibility(GONE);
            option3.setVisibility(GONE);
        } else if (operators.size() == 2) {
            option1.setText(operators.get(0));
            option2.setText(operators.get(1));

            option3.setVisibility(GONE);
        } else {
            // Three or more entries: only the first three are shown and the rest are ignored.
            option1.setText(operators.get(0));
            option2.setText(operators.get(1));
            option3.setText(operators.get(2));
        }
    }

    /**
     * -1 means nothing is selected yet; no option gets the selected style until a tap or
     * setCurrentPosition.
     */
    private int currentPosition = -1;

    @Override
    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public void setCurrentPosition(int position) {
        setMode(position);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_1) {
            // The listener runs before setMode, so inside onSelect getCurrentPosition still
            // returns the previous position.
            if (listener != null) {
                listener.onSelect(0);
            }
            setMode(0);
        } else if (v.getId() == R.id.tv_2) {
            if (listener != null) {
                listener.onSelect(1);
            }

            setMode(1);

        } else if (v.getId() == R.id.tv_3) {
            if (listener != null) {
                listener.onSelect(2);
            }

            setMode(2);
        }
    }

    private void setMode(int position) {
        // Any int is stored, but only 0, 1 and 2 change the styles; position 5 makes
        // getCurrentPosition return 5 while the old option still looks selected.
        currentPosition = position;
        switch (position) {
            case 0:
                setSelectMode(option1);
                setUnSelectMode(option2);
                setUnSelectMode(option3);
                break;
            case 1:
                setUnSelectMode(option1);
                setSelectMode(option2);
                setUnSelectMode(option3);
                break;
            case 2:
                setUnSelectMode(option1);
                setUnSelectMode(option2);
                setSelectMode(option3);
                break;
            default:
                break;
        }
    }
}
