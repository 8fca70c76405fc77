/*
 * View holder for adapter rows. It inflates a layout once and stores itself as the root view's
 * tag, so a recycled row returns the same holder, and it caches child lookups by id.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

public class ViewHolder2 {
    private View rootView;
    private Map<Integer, View> views;

    public ViewHolder2(Context context, int resource, ViewGroup parent) {
        rootView = LayoutInflater.from(context).inflate(resource, parent, false);
        views = new HashMap<>();
        rootView.setTag(this);
    }

    public static synchronized ViewHolder2 obtain(Context context,
                                                  int resource, View convertView, ViewGroup parent) {
        // A recycled convertView must come from this class with the same layout, because its tag
        // is cast back to ViewHolder2.
        if (convertView == null) {
            return new ViewHolder2(context, resource, parent);
        } else {
            return (ViewHolder2) convertView.getTag();
        }
    }

    public View getRootView() {
        return rootView;
    }

    public <T extends View> T findView(int viewId) {
        // Missing ids are cached as null too, so a failed lookup is not repeated.
        if (views.containsKey(viewId)) {
            return (T) views.get(viewId);
        }
        View view = rootView.findViewById(viewId);
        views.put(viewId, view);
        return (T) view;
    }

    public ViewHolder2 setText2(int viewId, String text) {
        View view = findView(viewId);
        // Text views get the text and image views parse it as a URI; any other view is left
        // unchanged.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        } else if (view instanceof SimpleDraweeView) {
            Uri uri = Uri.parse(text);
            ((SimpleDraweeView) view).setImageURI(uri);
        }
        return this;
    }
}
