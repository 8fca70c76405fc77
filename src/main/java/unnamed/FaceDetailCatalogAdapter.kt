/*
 * Shows face records grouped by date, with each group drawn as a row holding a date label and a
 * nested four-column grid. childAdapters runs in parallel with catalogs, so index i of one matches
 * index i of the other, and removeSelected rebuilds both together. Selection is stored on the
 * record beans themselves. Counting, select-all and removal therefore read the beans, and the
 * child adapters are only asked to redraw. Select-mode calls are passed on to every child adapter.
 */
package unnamed

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.tuya.smart.ipc.recognition.R
import com.tuya.smart.ipc.recognition.adapter.FaceDetailChildAdapter
import com.tuya.smart.ipc.recognition.bean.FaceDetailCatalogBean
import com.tuya.smart.ipc.recognition.bean.FaceRecordAllBean

class FaceDetailCatalogAdapter(
    private val context: Context,
    catalogList: MutableList<FaceDetailCatalogBean>,
    private val listener: FaceDetailChildAdapter.OnClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds one child adapter per catalog, in the same order as catalogs; onBindViewHolder looks
     * it up by row position.
     */
    private val childAdapters = mutableListOf<FaceDetailChildAdapter>()
    /**
     * Readable from outside, but only removeSelected replaces it.
     */
    var catalogs: MutableList<FaceDetailCatalogBean> = catalogList
        private set

    init {
        for (catalog in catalogList) {
            childAdapters.add(FaceDetailChildAdapter(context, catalog.getBeanList(), listener))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createCatalogHolder(parent, viewType)
    }

    /**
     * viewType is ignored, so every row must be a CatalogHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder as CatalogHolder, position)
    }

    override fun getItemCount(): Int = catalogs.size

    fun createCatalogHolder(parent: ViewGroup, viewType: Int): CatalogHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.camera_layout_detail_child_list, parent, false)
        return CatalogHolder(view)
    }

    /**
     * A new GridLayoutManager is made on each bind, while the child adapter is the one built for
     * that position earlier and is reused.
     */
    fun onBindViewHolder(holder: CatalogHolder, position: Int) {
        holder.dateView.text = catalogs[position].getDate()
        val layoutManager = GridLayoutManager(context, 4)
        holder.recyclerView.setLayoutManager(layoutManager)
        holder.recyclerView.setAdapter(childAdapters[position])
    }

    fun enterSelectMode() {
        for (adapter in childAdapters) {
            adapter.enterSelectMode()
        }
    }

    /**
     * The same position goes to every child adapter, not only to one catalog's adapter.
     */
    fun setSelectMode(position: Int) {
        for (adapter in childAdapters) {
            adapter.enterSelectModeAndSelect(position)
        }
    }

    fun exitSelectMode() {
        for (adapter in childAdapters) {
            adapter.exitSelectMode()
        }
    }

    /**
     * Returns true when there are no catalogs or no records, because nothing fails the check.
     */
    fun isAllSelected(): Boolean {
        for (catalog in catalogs) {
            for (record in catalog.getBeanList()) {
                if (!record.isSelect()) return false
            }
        }
        return true
    }

    /**
     * Returns false and changes nothing when there are no catalogs; a catalog with an empty record
     * list still counts as present.
     */
    fun selectAll(): Boolean {
        if (catalogs.size == 0) return false
        for (catalog in catalogs) {
            for (record in catalog.getBeanList()) {
                record.setSelect(true)
            }
        }
        for (adapter in childAdapters) {
            adapter.notifyDataSetChanged()
        }
        return true
    }

    fun getSelectedCount(): Int {
        var count = 0
        for (catalog in catalogs) {
            for (record in catalog.getBeanList()) {
                if (record.isSelect()) count++
            }
        }
        return count
    }

    fun deselectAll() {
        for (catalog in catalogs) {
            for (record in catalog.getBeanList()) {
                record.setSelect(false)
            }
        }
        for (adapter in childAdapters) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Example: catalog A holds a1 (selected) and a2, and B holds b1 (selected). The result is A
     * with only a2, B is dropped, and the returned list is [a1, b1]. Surviving groups keep their
     * date.
     */
    fun removeSelected(): MutableList<FaceRecordAllBean> {
        val selected = mutableListOf<FaceRecordAllBean>()
        val updatedCatalogs = mutableListOf<FaceDetailCatalogBean>()

        for (catalog in catalogs) {
            val kept = mutableListOf<FaceRecordAllBean>()
            for (record in catalog.getBeanList()) {
                if (!record.isSelect()) {
                    kept.add(record)
                } else {
                    selected.add(record)
                }
            }
            if (kept.size > 0) {
                updatedCatalogs.add(FaceDetailCatalogBean(kept, catalog.getDate()))
            }
        }

        catalogs = updatedCatalogs
        // The old adapters are discarded because catalogs may now be shorter; keeping them would
        // break the index match used in onBindViewHolder.
        childAdapters.clear()
        for (catalog in catalogs) {
            childAdapters.add(FaceDetailChildAdapter(context, catalog.getBeanList(), listener))
        }
        notifyDataSetChanged()
        return selected
    }

    inner class CatalogHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dateView: TextView = itemView.findViewById(R.id.tv_date)
        val recyclerView: RecyclerView = itemView.findViewById(R.id.rv_face_detail_list)
    }
}
