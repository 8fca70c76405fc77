/*
 * Shows discovered devices in a RecyclerView, with subclasses supplying the list and deciding what
 * happens when one is picked. initRecyclerView must run once the layout's views exist: it wraps
 * getDevices() in a DiscoverAdapter whose per-row add button hands that row's bean to
 * onDeviceSelected. The cancel button and any ActivityCloseEvent delivered to onEvent both finish
 * the screen.
 */
package unnamed

import android.net.Uri
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tuya.smart.deviceconfig.R
import com.tuya.smart.deviceconfig.discover.bean.DiscoverDataBean
import com.tuyasmart.stencil.event.PageCloseEvent
import kotlinx.android.synthetic.main.config_activity_discover_list.*
import kotlinx.android.synthetic.main.config_activity_discover_list_item.view.*

abstract class BaseDiscoverListActivity : BaseDeviceConfigActivity(), PageCloseEvent {
    override fun getLayoutResId(): Int {
        return R.layout.config_activity_discover_list
    }

    fun initRecyclerView() {
        rv.layoutManager = LinearLayoutManager(this)
        // getDevices() is called once per call here, and the adapter keeps that list for its row
        // count and bindings.
        rv.adapter = DiscoverAdapter(getDevices()).apply {
            setItemClickListener { onDeviceSelected(it) }
        }
    }

    override fun onLoadComplete() {
        tvCancel.setOnClickListener { finish() }
    }

    abstract fun getDevices(): List<DiscoverDataBean>
    abstract fun onDeviceSelected(device: DiscoverDataBean)

    class DiscoverAdapter(private val devices: List<DiscoverDataBean>) :
        RecyclerView.Adapter<DiscoverAdapter.DiscoverViewHolder>() {

        // Null until setItemClickListener is called, so clicks before then do nothing.
        private var itemClickListener: ((DiscoverDataBean) -> Unit)? = null
        fun setItemClickListener(listener: ((DiscoverDataBean) -> Unit)?) {
            itemClickListener = listener
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscoverViewHolder {
            return DiscoverViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.config_activity_discover_list_item,
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: DiscoverViewHolder, position: Int) {
            val device = devices[position]
            holder.itemView.apply {
                // A missing or empty icon string shows the bundled default icon instead of parsing
                // a blank URI.
                if (!device.deviceIcon.isNullOrEmpty()) {
                    ivIcon.setImageURI(device.deviceIcon?.let { Uri.parse(it) })
                } else {
                    ivIcon.setImageResource(R.drawable.config_popup_default_ble_icon)
                }
                // A null or empty name shows the generic new-device label.
                if (device.deviceName.isNullOrEmpty()) {
                    tvName.text = StringResolver.resolve(R.string.config_new_device)
                } else {
                    tvName.text = device.deviceName
                }
                // Only the add button reports a selection, not the whole row. The listener is read
                // at click time, so a later setter call still takes effect.
                tvAdd.setOnClickListener {
                    itemClickListener?.invoke(device)
                }
            }
        }

        override fun getItemCount(): Int {
            return devices.size
        }

        class DiscoverViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    // Closes the list when the close event arrives, such as the one the failure fragments post
    // before reopening the full configuration screen.
    override fun onEvent(event: ActivityCloseEvent?) {
        finish()
    }
}
