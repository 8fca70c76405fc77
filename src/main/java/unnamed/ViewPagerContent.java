/*
 * Shows a list of beans as swipeable pages. The adapter builds each page into a type-specific
 * DialogContent and caches it by position in contentMap. The pager gets a fixed height, and a
 * dismiss arrow is shown or hidden by page type and compact mode. Selecting a page starts the
 * progress animation on that page and stops it on other cached progress pages. getValue,
 * bindPageValue and setCountDownTime all reach pages through the cache; a countdown time set
 * before its page exists is kept in the bean and used when the page is built.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tuya.smart.commonbiz.bean.IDpParseBean;
import com.tuya.smart.uispecs.R;
import com.tuya.smart.uispecs.component.ScrollViewPager;
import com.tuya.smart.uispecs.component.ScrollWrapContentViewPager;
import com.tuya.smart.uispecs.component.dialog.IDialogListener;
import com.tuya.smart.uispecs.component.dialog.bean.AbsContentTypeViewBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeChooseImageBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeCountDownBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeEnum;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeLightBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeListItem;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeNumberPickerBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypePaletteBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSeekBarBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSingleChooseBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSwitchBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentViewPagerBean;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class ViewPagerContent extends DialogContent {

    private List<ContentViewPagerBean> contentBeans;       //viewpager内容集合
    /**
     * Filled the first time each position is built and never replaced, so later rebuilds of a page
     * reuse the first content object.
     */
    HashMap<Integer, DialogContent> contentMap = new HashMap<>(); //存储每页的子view，便于后期动态修改
    private PageAdapter pagerAdapter;
    /**
     * Holds the most recently built page. When the position is already cached, that new object is
     * dropped.
     */
    private DialogContent pageContent;
    private IDialogListener dialogListener;
    private ScrollWrapContentViewPager viewPager;
    private ImageView arrowView;
    private boolean compact=false;

    public ViewPagerContent(Context context, List<ContentViewPagerBean> beans, boolean compact,IDialogListener dialogListener) {
        super(context, R.layout.uipsecs_layout_family_dialog_content_viewpager, null);
        this.dialogListener = dialogListener;
        this.contentBeans = beans;
        this.compact=compact;
        initViews();
    }


    private void initViews() {
        for (int i = 0; i < contentBeans.size(); i++) {
            // Gives each page bean its index so that its content view knows its own position.
            contentBeans.get(i).getContentTypeViewBean().setPosition(i);   //给不同类型的contentView取一个唯一的tag位置
        }

        viewPager = view.findViewById(R.id.viewpager);
        // Pages within four positions of the current one are kept built, so up to nine pages stay
        // alive at once.
        viewPager.setOffscreenPageLimit(4);   //缓存左右各4页

        arrowView = view.findViewById(R.id.ivArrow);
        pagerAdapter = new PageAdapter();
        viewPager.setAdapter(pagerAdapter);

        // Compact pagers are 259dp tall and others 280dp, which is why adjustLayout leaves this
        // content's height uncapped.
        if (compact){
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils2.dpToPx(contextRef.get(),259 )));
        }else {
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils2.dpToPx(contextRef.get(),280 )));
        }


        //处理箭头的显示
        if (contentBeans.size() == 1 && !contentBeans.get(0).isShowFooter() && contentBeans.get(0).getContentType() != ContentTypeEnum.TYPE_COUNT_DOWN && contentBeans.get(0).getContentType() != ContentTypeEnum.TYPE_COUNT_DOWN_HM || contentBeans.size() > 1 && contentBeans.get(0).getContentType() != ContentTypeEnum.TYPE_COUNT_DOWN && contentBeans.get(0).getContentType() != ContentTypeEnum.TYPE_COUNT_DOWN_HM) { //只有一页且不显示底部栏、非倒计时,或者多页且第一页非倒计时,则显示箭头
            // && binds tighter than ||. The arrow shows for a single page with no footer that is
            // not a countdown, or for several pages whose first is not a countdown. For example,
            // two pages starting with TYPE_COUNT_DOWN keep the layout's default visibility.
            arrowView.setVisibility(View.VISIBLE);
        }
        if (compact){
            // Compact mode overrides every rule above and hides the arrow.
            arrowView.setVisibility(View.INVISIBLE);
        }



        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // For a lone seekbar page, every scroll callback restarts its animation, which
                // expects page 0 to be in the cache already.
                if (contentBeans.size() == 1 && contentBeans.get(0).getContentType() == ContentTypeEnum.TYPE_SEEKBAR ) {
                    ((ProgressContentView)contentMap.get(0)).startAnimation();
                }
            }

            @Override
            public void onPageSelected(int i) {
                // The same rule applies on every selection: hidden on countdown pages, visible
                // elsewhere, and hidden in compact mode regardless.
                if (contentBeans.get(i).getContentType() == ContentTypeEnum.TYPE_COUNT_DOWN || contentBeans.get(i).getContentType() == ContentTypeEnum.TYPE_COUNT_DOWN_HM ) {
                    arrowView.setVisibility(View.INVISIBLE);
                } else {
                    arrowView.setVisibility(View.VISIBLE);
                }
                if (compact){
                    arrowView.setVisibility(View.INVISIBLE);
                }



                // Only cached pages are visited, so a progress page that has not been built yet is
                // left alone.
                Set<HashMap.Entry<Integer, DialogContent>> entrySet=contentMap.entrySet();
                for (HashMap.Entry<Integer, DialogContent> entry:entrySet){
                    int position=entry.getKey();
                    DialogContent dc=entry.getValue();
                    if (dc instanceof ProgressContentView){
                        if (position==i){
                            ((ProgressContentView) dc).startAnimation();
                        }else {
                            ((ProgressContentView)dc).stopAnimation();
                        }
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        ClickUtils.setClickListener(arrowView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow closes the dialog directly without calling any listener, and does
                // nothing if no dialog is attached.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }


    //设定指定页的dp值,也可用于非当前页
    public void bindPageValue(int position, Object dpValue, IDpParseBean parseBean) {
        // An out-of-range position throws inside the try and is only printed. A page that is not
        // built yet does not receive the value.
        try {
            contentBeans.get(position).getContentTypeViewBean();
            if (contentMap.containsKey(position)) {
                contentMap.get(position).bindDpValue(dpValue, parseBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The time is stored in the bean first, so a page built later starts from it. The position
     * must hold a countdown bean, or the cast throws.
     */
    public void setCountDownTime(int position, int time) {//CountDown页也是viewpager中的一页,通过该方法可以设置定时剩余时间,也可设置非当前页
        ((ContentTypeCountDownBean) contentBeans.get(position).getContentTypeViewBean()).setTime(time);
        if (contentMap.containsKey(position)) {
            ((CountDownContentView) contentMap.get(position)).setCountDownSeconds(time);
        }
    }


    public ScrollViewPager getViewPager(){
        return viewPager;
    }


    class PageAdapter extends BasePagerAdapter {

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return contentBeans.get(position).getTitle();
        }

        @Override
        public Spanned getIconFont(int position) {
            return contentBeans.get(position).getIconFont();
        }

        @Override
        public Uri getIconUri(int position) {
            return contentBeans.get(position).getIconUri();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // The identity check works because instantiateItem returns the page view itself as its
            // key object.
            return view == o;
        }

        @Override
        public int getCount() {
            return contentBeans.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            AbsContentTypeViewBean contentTypeViewBean = contentBeans.get(position).getContentTypeViewBean();
            //根据不同的内容类型，加载不同类型的布局
            switch (contentBeans.get(position).getContentType()) {
                default:  //其余类型按灯泡类型处理
                    ContentTypeLightBean beanLight = (ContentTypeLightBean) contentTypeViewBean;
                    pageContent = new LightColorDialogContent(contextRef.get(), contentBeans.get(position).getContentType(), beanLight, dialogListener);
                    break;
                // Number pickers reuse CountDownContentView, and the type argument tells it which
                // mode to use.
                case TYPE_NUMBERPICKER:  //NumberPicker类型
                    ContentTypeNumberPickerBean numberPickerBean = (ContentTypeNumberPickerBean) contentTypeViewBean;
                    pageContent = new CountDownContentView(contextRef.get(), numberPickerBean, ContentTypeEnum.TYPE_NUMBERPICKER,  dialogListener);
                    break;
                case TYPE_PALETTE:  //palette类型
                    ContentTypePaletteBean paletteBean = (ContentTypePaletteBean) contentTypeViewBean;
                    pageContent = new PaletteContentView(contextRef.get(), paletteBean);
                    break;
                case TYPE_SWITCH:  //开关类型
                    ContentTypeSwitchBean switchBean = (ContentTypeSwitchBean) contentTypeViewBean;
                    pageContent = new SwitchDialogContent(contextRef.get(), switchBean,  dialogListener);
                    break;
                case TYPE_SEEKBAR://进度条类型
                    ContentTypeSeekBarBean seekBarBean = (ContentTypeSeekBarBean) contentTypeViewBean;
                    pageContent = new ProgressContentView(contextRef.get(), seekBarBean,  dialogListener);
                    break;
                case TYPE_COUNT_DOWN://倒计时部分
                    ContentTypeCountDownBean countDownBean = (ContentTypeCountDownBean) contentTypeViewBean;
                    pageContent = new CountDownContentView(contextRef.get(), countDownBean, ContentTypeEnum.TYPE_COUNT_DOWN, dialogListener);
                    break;
                case TYPE_COUNT_DOWN_HM://时分倒计时
                    ContentTypeCountDownBean hmbean=(ContentTypeCountDownBean)contentTypeViewBean;
                    pageContent = new CountDownContentView(contextRef.get(),hmbean,ContentTypeEnum.TYPE_COUNT_DOWN_HM,dialogListener);
                    break;

                case TYPE_CHOOSE_PIC:  //选择图片的类型
                    ContentTypeChooseImageBean choosePicBean = (ContentTypeChooseImageBean) contentTypeViewBean;
                    pageContent = new ImageGridDialogContent(contextRef.get(), choosePicBean);
                    break;

                case TYPE_CHOOSE_ICON:  //选择图标的类型
                    ContentTypeChooseImageBean chooseIconBean = (ContentTypeChooseImageBean) contentTypeViewBean;
                    pageContent = new IconGridDialogContent(contextRef.get(), chooseIconBean);
                    break;


                case TYPE_SINGLECHOOSE:  //单选框类型
                    ContentTypeSingleChooseBean singleChooseBean = (ContentTypeSingleChooseBean) contentTypeViewBean;
                    pageContent = new SingleChooseDialogContent(contextRef.get(), singleChooseBean, dialogListener);
                    break;
                case TYPE_LIST_ITEM: //列表类型
                    ContentTypeListItem listItem = (ContentTypeListItem) contentTypeViewBean;
                    pageContent = new ListItemDialogContent(contextRef.get(), listItem, dialogListener);
                    break;
            }
            if (!contentMap.containsKey(position)) {
                contentMap.put(position, pageContent);
            }


            // Pages get no dialog reference. The view is taken from the cached content, not from
            // the object just built.
            View view = contentMap.get(position).getDialogView(null);
            container.addView(view);
            return view;
        }
    }

    @Override
    public Object getValue() {
        // Returns the value of the page currently shown, read from the cache.
        return contentMap.get(viewPager.getCurrentItem()).getValue();
    }

    @Override
    public void bindDpValue(Object dpValue, IDpParseBean parseBean) {
    }
}
