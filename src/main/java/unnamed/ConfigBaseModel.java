/*
 * Abstract base for configuration models that only forwards the context and SafeHandler to
 * BaseModel, giving those models a common parent type.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;

public abstract class ConfigBaseModel extends BaseModel {

    public ConfigBaseModel(Context ctx, SafeHandler handler) {
        super(ctx, handler);
    }
}
