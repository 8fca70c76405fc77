/*
 * Shows scanned Wi-Fi networks in a RecyclerView, one row per WifiScanResult with SSID, band
 * label, signal icon and a lock for secured networks. Clicks report the row position to an
 * optional listener. Its plain ViewHolder2 is also reused by WifiHotspotAdapter.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tuya.smart.deviceconfig.R

import kotlinx.android.synthetic.main.config_wifi_item_wifi_choose.view.*

class WifiListAdapter(private val wifiList: List<WifiScanResult>) : RecyclerView.Adapter<WifiListAdapter.ViewHolder2>() {

    private var listener: ((Int) -> Unit)? = null

    fun setListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: ViewHolder2, position: Int) {
        val wifiItem = wifiList[position]
        holder.itemView.tvSSID.text = wifiItem.ssid
        holder.itemView.tvFreq.text = wifiItem.bandLabel
        // signalLevel must be 0 to 3 to index rssiIconIds.
        holder.itemView.ivRSSI.setImageResource(rssiIconIds[wifiItem.signalLevel])
        // INVISIBLE keeps the lock's space, so open and secured rows stay aligned.
        holder.itemView.ivLock.visibility = if (wifiItem.isOpen) View.INVISIBLE else View.VISIBLE
        holder.itemView.setOnClickListener {
            listener?.invoke(position)
        }
    }

    override fun getItemCount(): Int {
        return wifiList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder2 {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.config_wifi_item_wifi_choose, parent, false)
        return ViewHolder2(view)
    }


    // Holds no view references, and rows reach their views through synthetic properties on
    // itemView.
    class ViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView)

}
