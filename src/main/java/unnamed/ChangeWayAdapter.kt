/*
 * Binds link-mode choices into popup list rows. Each row shows the mode's title, a hook mark when
 * the item is selected, and the description, which is hidden when it is empty. A tap reports the
 * row's position to the one listener set through setOnItemClickListener, and the caller maps that
 * position back to its own list.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tuya.smart.deviceconfig.R
import kotlinx.android.synthetic.main.config_wifi_change_config_way_item_popup_window.view.*

class ChangeWayAdapter(private val mData: List<ChangeWayModels.ChangeWayItem>) :
    RecyclerView.Adapter<ChangeWayAdapter.ChangeWayHolder>() {

    // Null until set, so taps before then do nothing.
    private var onItemClickListener: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): ChangeWayHolder {
        val view = LayoutInflater.from(container.context).inflate(
            R.layout.config_wifi_change_config_way_item_popup_window,
            container,
            false
        )
        return ChangeWayHolder(view)
    }

    override fun onBindViewHolder(holder: ChangeWayHolder, position: Int) {
        val item = mData[position]
        val mode = item.linkMode

        holder.itemView.tvTitle.text = mode.title
        // INVISIBLE keeps the hook's space, so rows line up whether or not they are selected.
        holder.itemView.ivHook.visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
        // An empty description is removed with GONE, so the row takes no room for it.
        if (mode.desc == "") {
            holder.itemView.tvDesc.visibility = View.GONE
        } else {
            holder.itemView.tvDesc.visibility = View.VISIBLE
        }
        holder.itemView.tvDesc.text = mode.desc
        holder.itemView.setOnClickListener {
            // Passes the position captured at bind time, so a moved item needs rebinding to report
            // its new index.
            onItemClickListener?.invoke(position)
        }
    }

    override fun getItemCount(): Int = mData.size

    class ChangeWayHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClickListener = listener
    }
}
