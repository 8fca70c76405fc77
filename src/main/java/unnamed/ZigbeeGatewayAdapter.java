/*
 * Gateway list adapter that reuses GatewayAdapter's holder creation and binding, then sets each
 * row's action text to the connect string and its content description to a test string. Creation
 * and binding go through the overridable createGatewayHolder and bindGatewayHolder, so a subclass
 * can change either step.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.wired.adapter.GatewayAdapter;

public class ZigbeeGatewayAdapter extends GatewayAdapter {

    /**
     * Kept to resolve the content-description string in bindGatewayHolder.
     */
    private Context context;

    public ZigbeeGatewayAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGatewayHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on every holder coming from createGatewayHolder, which returns a
        // GatewayViewHolder.
        bindGatewayHolder((GatewayAdapter.GatewayViewHolder) holder, position);
    }

    @Override
    public GatewayAdapter.GatewayViewHolder createGatewayHolder(ViewGroup parent, int viewType) {
        return super.createGatewayHolder(parent, viewType);
    }

    @Override
    public void bindGatewayHolder(GatewayAdapter.GatewayViewHolder holder, int position) {
        super.bindGatewayHolder(holder, position);
        // Runs after the base binding, so these text and description values are the final ones on
        // the row.
        holder.actionText.setText(R.string.ty_connect);
        holder.actionText.setContentDescription(context.getString(R.string.auto_test_zigbee_gateway_add));
    }
}
