/*
 * Lists scanned hotspots in a RecyclerView and adds one extra entry after them, inflated from a
 * separate layout. Items and the extra entry share WifiListAdapter.ViewHolder2. A click passes the
 * adapter position to the listener, and a position equal to wifiList.size means the extra entry.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.tuya.smart.deviceconfig.R

import kotlinx.android.synthetic.main.config_wifi_item_wifi_hotspot_choose.view.*

class WifiHotspotAdapter(private val wifiList: List<WifiScanResult>) : RecyclerView.Adapter<WifiListAdapter.ViewHolder2>() {


    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_BUTTON = 1
    }

    private var listener: ((Int) -> Unit)? = null

    // The click lambdas read this field at click time, so it may be set after binding.
    fun setListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    // The last position is an extra entry shown after the hotspot list.
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) TYPE_BUTTON else TYPE_ITEM
    }

    override fun onBindViewHolder(holder: WifiListAdapter.ViewHolder2, position: Int) {
        // The extra entry has no scan result, so only its click listener is set. For an empty list
        // it is position 0.
        if (position != itemCount - 1) {
            val wifiItem = wifiList[position]
            holder.itemView.tvSSID.text = wifiItem.ssid
            // signalLevel indexes rssiIconIds directly, so it must be 0 to 3 or the lookup throws.
            holder.itemView.ivRSSI.setImageResource(rssiIconIds[wifiItem.signalLevel])
        }
        holder.itemView.setOnClickListener {
            listener?.invoke(position)
        }
    }

    override fun getItemCount(): Int {
        return wifiList.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WifiListAdapter.ViewHolder2 {
        // viewType comes from getItemViewType, so only the last position gets the other layout.
        val view = if (viewType == TYPE_ITEM)
            LayoutInflater.from(parent.context).inflate(R.layout.config_wifi_item_wifi_hotspot_choose, parent, false)
        else
            LayoutInflater.from(parent.context).inflate(R.layout.config_wifi_item_wifi_hotspot_other, parent, false)
        return WifiListAdapter.ViewHolder2(view)
    }
}
