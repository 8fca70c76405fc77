/*
 * Steps from the current media item to the next one across the device's local albums.
 * loadMediaCatalog starts an album load and asks for the current item's file to be deleted. When
 * the catalogs arrive as message 100, their items are flattened in album order, and the item after
 * the current one becomes current and is shown. If the current item is last, or the flattened list
 * has at most one item, the view is told it is at the last media instead.
 */
package unnamed

import android.content.Context
import android.os.Message
import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.ipc.localphotovideo.bean.AlbumCatalogBean
import com.tuya.smart.ipc.localphotovideo.bean.MediaBean
import com.tuya.smart.ipc.localphotovideo.view.IAlbumContentView

class MediaNavigationPresenter (context: Context, view: IAlbumContentView, devId: String, currentMedia: MediaBean?): BasePresenter() {

    private val context: Context;
    private val view: IAlbumContentView;
    private val devId: String;
    private var currentMedia: MediaBean?  = null
    private val albumModel: LocalAlbumModel;

    init {
        this.context = context;
        this.view = view;
        this.devId = devId;
        this.currentMedia = currentMedia;
        albumModel = LocalAlbumModel(this.context, mHandler);
    }

    fun loadMediaCatalog() {
        albumModel.loadAlbums(devId);
        albumModel.deleteMediaItem(currentMedia!!.path!!);
    }

    override fun handleMessage(msg: Message?): Boolean {
        val i: Int = msg!!.what
        if (i == 100) {
            val result: Result<*> =
                msg.obj as Result<*>
            val catalogBeanList: MutableList<AlbumCatalogBean> =
                result.obj as MutableList<AlbumCatalogBean>
            val list: MutableList<MediaBean> = ArrayList()
            for (album in catalogBeanList) {
                list.addAll(album.mediaBeans!!)
            }
            if (list.size > 1) {
                val count: Int =  list.size
                var index = 0
                // Items are matched by creation time, not identity, and the first match wins. With
                // no match, index stays 0; for example, with three items and no match, the item at
                // index 1 is shown.
                for (k in 0 until count) {
                    if (currentMedia!!.createTime.equals(list.get(k).createTime)) {
                        index = k
                        break
                    }
                }
                if (list.size - 1 != index) {
                    currentMedia = list.get(index + 1)
                    view.showMedia(currentMedia!!)
                } else {
                    view.setLastMedia(true)
                }
            } else {
                view.setLastMedia(true)

            }
        }
        return super.handleMessage(msg)
    }
}
