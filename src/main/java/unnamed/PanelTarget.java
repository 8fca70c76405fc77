/*
 * Base class for a panel destination: it holds a target key of type T, and subclasses fill bean in
 * loadBean for goPanel to use.
 */
package unnamed;

import android.app.Activity;

public abstract class PanelTarget<T, D>{
    protected T target;
    protected D bean;

    public PanelTarget(T target){
        this.target = target;
    }

    public abstract boolean loadBean();
    public abstract void goPanel(Activity activity);
}
