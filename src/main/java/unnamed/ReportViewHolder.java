/*
 * Binds one execution-log row: the time, the message, a status icon and a result label whose
 * colour, underline and tap behaviour depend on the execute result code. The label is a
 * ClickableSpan over the whole text, and taps on failure rows are forwarded to the adapter's
 * OnItemClickListener with the bound LogStatusBean.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.logs.adapter.LogsListAdapter;
import com.tuya.smart.scene.logs.presenter.bean.LogStatusBean;

public class ReportViewHolder extends RecyclerView.ViewHolder {
    private TextView time;
    private TextView content;
    private ImageView tag;
    private View line;
    private final TextView result;

    public ReportViewHolder(View itemView) {
        super(itemView);
        time = itemView.findViewById(R.id.tv_time);
        content = itemView.findViewById(R.id.tv_content);
        tag = itemView.findViewById(R.id.iv_tag);
        line = itemView.findViewById(R.id.view_line);
        result = itemView.findViewById(R.id.tv_exec_result);
    }

    /**
     * A null bean returns early and leaves the previous row's content on screen.
     */
    public void bind(final LogStatusBean logStatusBean, boolean gone, final LogsListAdapter.OnItemClickListener listener) {
        if (logStatusBean == null) {
            return;
        }
        if (gone) {
            // INVISIBLE hides the connecting line but keeps its space in the layout.
            line.setVisibility(View.INVISIBLE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        content.setText(logStatusBean.getExecuteMessage());
        time.setText(logStatusBean.getDate());

        final int executeResult = logStatusBean.getExecuteResult();
        String resultText = "";
        int color;
        final boolean isUnderLine;

        // 1: success, 2: executing, anything else: failure
        switch (executeResult) {
            case 1:
                resultText = itemView.getContext().getString(R.string.scene_log_exec_success);
                color = itemView.getContext().getResources().getColor(R.color.gray_81828B);
                isUnderLine = false;
                break;
            case 2:
                resultText = itemView.getContext().getString(R.string.scene_log_exec_ing);
                color = itemView.getContext().getResources().getColor(R.color.gray_81828B);
                isUnderLine = false;
                break;
            // Failure is the only branch that sets isUnderLine, marking the text as a link.
            case 0:
            default:
                resultText = itemView.getContext().getString(R.string.scene_log_exec_failure);
                color = itemView.getContext().getResources().getColor(R.color.scene_log_font_color);
                isUnderLine = true;
                break;
        }
        final int showColor = color;
        SpannableString spannableString = new SpannableString(resultText);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置文字的颜色
                ds.setColor(showColor);
                //设置下划线
                ds.setUnderlineText(isUnderLine);
            }

            @Override
            public void onClick(View widget) {
                // Success and executing rows ignore taps. Only failure rows reach the listener,
                // which must then be non-null.
                if (executeResult == 1 || executeResult == 2) {
                    return;
                }
                listener.onDetailClick(logStatusBean);
            }
        }, spannableString.length() - resultText.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        result.setText(spannableString);
        // LinkMovementMethod routes touches on the TextView to the ClickableSpan; without it,
        // onClick never fires.
        result.setMovementMethod(LinkMovementMethod.getInstance());
        // Only codes 0, 1 and 2 set the tag image. For example, code 3 shows failure text but
        // keeps whatever drawable the view already held.
        if (logStatusBean.getExecuteResult() == 0) {
            tag.setImageResource(R.drawable.scene_log_exec_failure);
        } else if (logStatusBean.getExecuteResult() == 1 || logStatusBean.getExecuteResult() == 2) {
            tag.setImageResource(R.drawable.scene_log_exec_success);
        }
    }

    public static ReportViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.scene_item_log_report, parent, false);
        return new ReportViewHolder(view);
    }
}
