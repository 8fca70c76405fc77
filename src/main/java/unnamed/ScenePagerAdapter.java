/*
 * Backs a two-page pager of SceneListFragment pages, with scenes first and automations second.
 * Each getItem call builds a new fragment for its position and hands it the shared selection
 * listener.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.tuya.smart.family.R;
import com.tuya.smart.family.adapter.SceneAdapter;
import com.tuya.smart.family.fragment.SceneListFragment;

public class ScenePagerAdapter extends BasePagerAdapter2 {

    private SceneAdapter.OnSelectionChangeListener listener;
    private Context mContext;

    public ScenePagerAdapter(Context context, FragmentManager fm, SceneAdapter.OnSelectionChangeListener listener) {
        super(fm);
        mContext = context;
        this.listener = listener;
    }


    @Override
    public Fragment getItem(int position) {
        SceneListFragment fragment = SceneListFragment.newInstance(position);
        fragment.setOnSelectionChangeListener(listener);
        return fragment;
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Any position other than 0 gets the automation title, which covers page 1 since getCount
        // is fixed at 2.
        if (position == 0) {
            return mContext.getString(R.string.ty_scene);
        } else {
            return mContext.getString(R.string.ty_automatic);
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
