/*
 * Shows a single text value between a left and a right tap area, and forwards taps to an
 * OnLRClickListener. initView inflates the layout, wires both areas and sets a bold condensed font
 * from the app assets. setCurrentValue passes the string through the optional UIFormatter before
 * showing it, and getFormatString reads back that displayed text.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.uispecs.R;
import com.tuya.smart.uispecs.component.iview.IDisplayView;
import com.tuya.smart.uispecs.component.iview.UIFormatter;

/**
 * IDisplayView default implement
 */
public class DisplayDataView extends LinearLayout implements IDisplayView {

    private OnLRClickListener listener;
    private TextView valueText;
    private Context context;
    private UIFormatter formatter;

    public DisplayDataView(Context context) {
        super(context);

        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.uispecs_layout_display_data, this);

        valueText = findViewById(R.id.tv_display);
        View leftView = findViewById(R.id.rl_left);
        View rightView = findViewById(R.id.rl_right);

        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be unset, and taps are then ignored; it is read at click time,
                // so setting it after construction works.
                if (listener != null) {
                    listener.onLeftClick();
                }
            }
        });

        rightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightClick();
                }
            }
        });

        Typeface faceExtraBold = Typeface.createFromAsset(getContext().getAssets(), "fonts/UispecsSansCondensed-Bold.ttf");
        valueText.setTypeface(faceExtraBold);
    }

    @Override
    public void setCurrentValue(String value) {
        String resultValue = value;

        // The formatter is applied only when a value is set, so calling setFormatter afterwards
        // leaves the current text unchanged until the next setCurrentValue.
        if (this.formatter != null) {
            resultValue = this.formatter.format(value);
        }

        valueText.setText(resultValue);
    }

    public void setFormatter(UIFormatter formatter) {
        this.formatter = formatter;
    }

    @Override
    public void setOnLRClickListener(OnLRClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the formatted, displayed text, not the raw value that was passed in.
     */
    public String getFormatString() {
        return valueText.getText().toString();
    }

}
