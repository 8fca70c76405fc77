/*
 * Shows help categories as rows, each with an icon set from the item's icon value and its name. A
 * tap passes the row position to an optional listener, and the caller uses that position to look
 * up the category in the same list it gave this adapter.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tuya.smart.deviceconfig.R
import com.tuya.smart.deviceconfig.base.bean.CategoryLevelThirdBean
import kotlinx.android.synthetic.main.config_item_device_config_help.view.*

class HelpItemAdapter(private val mDataSource: List<CategoryLevelThirdBean>) :
    RecyclerView.Adapter<HelpItemAdapter.HelpItemHolder>() {

    private var onItemClickListener: ((Int) -> Unit)? = null

    override fun onBindViewHolder(holder: HelpItemHolder, position: Int) {
        val item = mDataSource[position]
        holder.itemView.ivIcon.setImageURI(item.icon)
        holder.itemView.tvName.text = item.name
        holder.itemView.setOnClickListener {
            // Uses the position captured at bind time.
            onItemClickListener?.invoke(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpItemHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.config_item_device_config_help,
            parent,
            false
        )
        return HelpItemHolder(itemView)
    }

    override fun getItemCount(): Int = mDataSource.size

    class HelpItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // Passing null removes the listener, and taps are then ignored.
    fun setOnItemClickListener(listener: ((Int) -> Unit)?) {
        onItemClickListener = listener
    }
}
