/*
 * adapter for a feedback-type picker that mixes section titles and selectable type rows in one
 * layout; getView first hides all five optional parts of the row, then bindTitleView or
 * bindTypeView shows only the parts its kind needs, which keeps recycled rows from showing
 * leftovers of the other kind; the bean's type chooses the kind and its place chooses the divider
 * style
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.bean.FeedbackTypeViewBean;

import java.util.ArrayList;

public class FeedbackTypeAdapter extends BaseAdapter {
    private ArrayList<FeedbackTypeViewBean> types;
    private final LayoutInflater inflater;

    public Object getItem(int position) {
        return this.getTypeBean(position);
    }

    /**
     * clears the previous list object and then adopts the caller's list by reference; no notify
     * happens here
     */
    public void setTypes(ArrayList<FeedbackTypeViewBean> list) {
        if (this.types != null) {
            this.types.clear();
        }

        this.types = list;
    }

    public FeedbackTypeAdapter(Context context, ArrayList<FeedbackTypeViewBean> data) {
        this.types = data;
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        // types must not be null
        return this.types.size();
    }

    public FeedbackTypeViewBean getTypeBean(int position) {
        return this.types.get(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.personal_listview_feedback_type, parent, false);
        }

        // every optional part is hidden first because convertView may have been bound to a row of
        // the other kind
        ViewFinder.findCachedView(convertView, R.id.tv_title).setVisibility(View.GONE);
        ViewFinder.findCachedView(convertView, R.id.rl_feedback_type).setVisibility(View.GONE);
        ViewFinder.findCachedView(convertView, R.id.line_long_medium).setVisibility(View.GONE);
        ViewFinder.findCachedView(convertView, R.id.line_long).setVisibility(View.GONE);
        ViewFinder.findCachedView(convertView, R.id.tv_feedback_type_title).setVisibility(View.GONE);
        FeedbackTypeViewBean bean = this.getTypeBean(position);
        // type 0 binds a section title; every other type binds a selectable row
        return bean.getType() == 0 ? this.bindTitleView(convertView, bean) : this.bindTypeView(convertView, bean);
    }

    private View bindTypeView(View convertView, FeedbackTypeViewBean bean) {
        ViewFinder.findCachedView(convertView, R.id.rl_feedback_type).setVisibility(View.VISIBLE);
        // place 1 gets the medium divider and every other place the long one
        if (bean.getPlace() == 1) {
            ViewFinder.findCachedView(convertView, R.id.line_long_medium).setVisibility(View.VISIBLE);
        } else {
            ViewFinder.findCachedView(convertView, R.id.line_long).setVisibility(View.VISIBLE);
        }

        TextView titleView = ViewFinder.findCachedView(convertView, R.id.tv_feedback_type_title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(bean.getTitle());
        // the row's content description is set only when the bean has a non-empty one
        if (!TextUtils.isEmpty(bean.getContentDescription())) {
            convertView.setContentDescription(bean.getContentDescription());
        }

        return convertView;
    }

    /**
     * a title row shows only tv_title and the long divider; the type row container stays hidden
     */
    private View bindTitleView(View convertView, FeedbackTypeViewBean bean) {
        TextView titleView = ViewFinder.findCachedView(convertView, R.id.tv_title);
        ViewFinder.findCachedView(convertView, R.id.line_long).setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(bean.getTitle());
        return convertView;
    }

    public long getItemId(int position) {
        // ids are just positions, so they change when items move
        return (long) position;
    }
}
