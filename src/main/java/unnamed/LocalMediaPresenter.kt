/*
 * Presents the local photo and video albums of one device. Construction creates the album model on
 * this presenter's handler and starts the first load. The catalog list that arrives as message 100
 * is cached and shown. hasSelectedMedia and deleteSelected read that cached list, so a load must
 * have completed before either is called. deleteSelected removes selected items from their
 * catalogs, asks the model to delete their files, drops catalogs left empty and refreshes the
 * view.
 */
package unnamed

import android.content.Context
import android.os.Message
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.ipc.localphotovideo.bean.AlbumCatalogBean
import com.tuya.smart.ipc.localphotovideo.bean.MediaBean
import com.tuya.smart.ipc.localphotovideo.view.ILocalPhotoOrVideoView

class LocalMediaPresenter (context: Context, view: ILocalPhotoOrVideoView, devId: String): BasePresenter() {


    private val context: Context
    private val view: ILocalPhotoOrVideoView
    private val devId: String
    private val albumModel: LocalAlbumModel
    private var catalogs: MutableList<AlbumCatalogBean>? = null


    init {
        this.context = context;
        this.view = view;
        this.devId = devId;
        this.albumModel = LocalAlbumModel(this.context, mHandler);
        albumModel.loadAlbums(this.devId);

    }

    fun reloadAlbums() {
        albumModel.loadAlbums(devId);
    }

    override fun handleMessage(msg: Message?): Boolean {
        when(msg!!.what) {
            100 -> {
                val result = msg.obj as Result<*>
                this.catalogs = result.obj as MutableList<AlbumCatalogBean>?
                view.showAlbums(catalogs!!)
            }
            101 -> {
                val errorResult = msg.obj as Result<*>
                L.d("PhotoOrVideoPresenter", "handleMessage: " + errorResult.obj)
            }
            else -> {
            }
        }
        return super.handleMessage(msg)
    }

    /**
     * Throws if no catalogs have loaded yet. Returns true at the first selected item found, and
     * false when every catalog is empty or nothing is selected.
     */
    fun hasSelectedMedia(): Boolean {
        val catalogs: MutableList<AlbumCatalogBean> = CollectionUtils2.toList(
            this.catalogs!!
        )
        for (i in catalogs.indices) {
            for (imageBean in catalogs[i].mediaBeans!!) {
                if (imageBean.isSelect) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Selected beans are removed in place through the iterator while their paths are collected. A
     * selected bean with a null path is still removed, but no path for it reaches deleteMedia.
     */
    fun deleteSelected() {
        val catalogs: MutableList<AlbumCatalogBean> = CollectionUtils2.toList(
            this.catalogs!!
        )
        val ids: MutableList<String> = ArrayList<String>()
        for (i in catalogs.indices) {
            val beanIterator: MutableIterator<MediaBean> = catalogs[i].mediaBeans!!.iterator()
            while (beanIterator.hasNext()) {
                val mediaBean: MediaBean = beanIterator.next()
                if (mediaBean.isSelect) {
                    mediaBean.path?.let { ids.add(it) }
                    beanIterator.remove()
                }
            }
        }

        albumModel.deleteMedia(ids)
        // Second pass: a catalog whose media list is now empty is removed. For example, a catalog
        // holding only two selected photos disappears from the list passed to refreshAlbums.
        val catalogsIt: MutableIterator<AlbumCatalogBean> = catalogs.iterator()
        while (catalogsIt.hasNext()) {
            val act: MutableIterator<MediaBean> = catalogsIt.next().mediaBeans!!.iterator()

            if (!act.hasNext()) {
                catalogsIt.remove()
            }
        }
        view.refreshAlbums(catalogs)

    }


     companion object
}
