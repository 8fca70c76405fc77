/*
 * React Native view manager for a top bar inflated from panel_tabs_toolbar. Props toggle the back
 * button, set the title, and show right-side text or a drawable. Every click sends a "topChange"
 * event to JavaScript, carrying clickedAction "leftBtn", "centerBtn" or "rightBtn" and addressed
 * by the view's id. The context stored in createViewInstance is shared by all views from this
 * manager and is needed for dp conversion, drawable lookup and event delivery.
 */
package com.tuya.smart.rnplugin.tyrctnewtopbar;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import unnamed.DensityUtils2;

public class TYRCTNewTopBar extends SimpleViewManager<RelativeLayout> implements ITYRCTNewTopBarSpec<RelativeLayout> {

    private ReactContext mReactContext;

    @Override
    @ReactProp(name = "centerText")
    public void setCenterText(View view, @Nullable String centerText) {
        // The cast makes overload resolution pick the RelativeLayout version; without it this call
        // would resolve back to itself.
        setCenterText((RelativeLayout)view,centerText);
    }

    @Override
    @ReactProp(name = "isLeftBack")
    public void setIsLeftBack(View view, boolean isLeftBack) {
        setIsLeftBack((RelativeLayout)view,isLeftBack);
    }

    @Override
    @ReactProp(name = "rightImage")
    public void setRightImage(View view, @Nullable String rightImage) {
        setRightImage((RelativeLayout)view,rightImage);

    }

    @Override
    @ReactProp(name = "rightText")
    public void setRightText(View view, @Nullable String rightText) {
        setRightText((RelativeLayout)view,rightText);
    }
    @ReactProp(name = "isLeftBack")
    public void setIsLeftBack(final RelativeLayout layout, boolean isLeftBack){
        ViewGroup leftBackButton = layout.findViewById(R.id.left_button);
        TextView textView = layout.findViewById(R.id.title);
        if(isLeftBack){
            leftBackButton.setVisibility(View.VISIBLE);
            leftBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendEvent(layout,"leftBtn");
                }
            });
            // With the back button shown the title sits 5dp from it; without it the title gets
            // 16dp of left padding instead.
            textView.setPadding(DensityUtils2.dpToPx(mReactContext,5),0,0,0);
        }else {
            leftBackButton.setVisibility(View.GONE);
            textView.setPadding(DensityUtils2.dpToPx(mReactContext,16),0,0,0);
        }
    }
    @ReactProp(name = "centerText")
    public void setCenterText(final RelativeLayout layout, @Nullable String centerText) {
        TextView textView = layout.findViewById(R.id.title);
        textView.setText(centerText);
        // Setting the prop again replaces the earlier listener, so the title always sends exactly
        // one "centerBtn" event per tap.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEvent(layout,"centerBtn");
            }
        });
    }

    @ReactProp(name = "rightText")
    public void setRightText(final RelativeLayout layout, @Nullable String rightText) {
        TextView textView = layout.findViewById(R.id.right_text);
        textView.setText(rightText);
        // The text button is made visible whenever this prop is set, even to null or an empty
        // string.
        layout.findViewById(R.id.right_text_button).setVisibility(View.VISIBLE);
        // right_button is also wired by setRightImage; both listeners send "rightBtn", so
        // whichever was set last gives the same event.
        layout.findViewById(R.id.right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEvent(layout,"rightBtn");
            }
        });
    }

    @ReactProp(name = "rightImage")
    public void setRightImage(final RelativeLayout layout, @Nullable String rightImage) {
        // Null or empty hides only the image; right_image_button keeps whatever visibility it had.
        if (TextUtils.isEmpty(rightImage)){
            layout.findViewById(R.id.right_image).setVisibility(View.GONE);
            return;
        }
        // Without a context that has an active catalyst instance, the image is left in its
        // previous state.
        if (mReactContext != null && mReactContext.hasActiveCatalystInstance()){
            // Example: rightImage "setting" looks up drawable "panel_setting" in the app package;
            // Android returns 0 when no such drawable exists.
            int identifier = mReactContext.getResources().getIdentifier("panel_" + rightImage,
                    "drawable",
                    mReactContext.getPackageName());
            ImageView imageView = layout.findViewById(R.id.right_image);
            imageView.setImageResource(identifier);
            layout.findViewById(R.id.right_image).setVisibility(View.VISIBLE);
            layout.findViewById(R.id.right_image_button).setVisibility(View.VISIBLE);
            layout.findViewById(R.id.right_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendEvent(layout,"rightBtn");
                }
            });
        }

    }

    public void onChange(View layout, WritableMap event) {
        // The event is dropped silently when no context has been stored yet or the view is null.
        if (getReactApplicationContext() != null && layout != null) {
            getReactApplicationContext()
                    .getJSModule(RCTEventEmitter.class)
                    .receiveEvent(layout.getId(), "topChange", event);
        }
    }
    public ReactContext getReactApplicationContext() {
        return mReactContext;
    }
    @Override
    protected RelativeLayout createViewInstance(ThemedReactContext reactContext) {
        // Overwritten on each view creation, so all views share the most recently supplied
        // context.
        mReactContext = reactContext;
        // Inflated with a null root, so the layout params of the XML root are not applied here.
        final RelativeLayout layout = (RelativeLayout) LayoutInflater.from(reactContext).inflate(R.layout.panel_tabs_toolbar,null);
        ImageView rightImage = layout.findViewById(R.id.right_image);
        // The image itself is clickable too, so "rightBtn" can come from the image or from the
        // right_button container.
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEvent(layout,"rightBtn");
            }
        });
        return layout;
    }
    private void sendEvent(RelativeLayout layout,String action){
        WritableMap event = Arguments.createMap();
        event.putString("clickedAction", action);
        onChange(layout, event);
    }
    @Override
    public String getName() {
        return "TYRCTNewTopBar";
    }
}
