/*
 * Hands album loading and file deletion to a helper object, which calls this model back, and turns
 * those callbacks into handler results. Loaded album catalogs go out under code 100 and an empty
 * path under code 101. The callback is registered once in init, before any load or delete can be
 * requested.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mvp.model.BaseModel
import com.tuya.smart.ipc.localphotovideo.bean.AlbumCatalogBean
import com.tuya.smart.ipc.localphotovideo.bean.MediaBean
import com.tuya.smart.ipc.localphotovideo.model.IPhotoAndVideoModel
import com.tuya.smart.ipc.localphotovideo.utils.AlbumTools

class LocalAlbumModel (ctx: Context, handler: SafeHandler): BaseModel(ctx, handler), IPhotoAndVideoModel,
    AlbumTools.AlbumCallback {

    private val albumTools = AlbumTools();
    private val photoList: MutableList<MediaBean> = ArrayList<MediaBean>();
    private val videoList: MutableList<MediaBean> = ArrayList<MediaBean>();


    init {
        albumTools.setCallback(this);
    }

    /**
     * Reports only a null or empty path, passing that path as the result object; a non-empty path
     * is ignored.
     */
    override fun onEmptyPath(path: String?) {
        if (TextUtils.isEmpty(path)) {
            resultSuccess(101, path);
        }

    }

    override fun onDestroy() {
        videoList.clear()
        photoList.clear();
    }

    override fun loadAlbums(devId: String) {
        albumTools.loadAlbums(devId)
    }

    override fun deleteMedia(paths: List<String>) {
        albumTools.deleteFiles(paths)
    }

    override fun deleteMediaItem(path: String) {
        albumTools.deleteFile(path)
    }

    override fun onAlbumsLoaded(albums: MutableList<AlbumCatalogBean>) {

        resultSuccess(100, albums);

    }

}
