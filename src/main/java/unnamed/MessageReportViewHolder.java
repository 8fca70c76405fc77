/*
 * Shows a report message card with a title, a time, a description that may end in a clickable
 * details link, an alarm tag, and at most one media preview taken from the attached videos, audios
 * or pictures. Its bind overload takes an extra isSingle flag, runs the base bind, resets the
 * media area and shows the first kind of attachment it finds. Every click handler does nothing in
 * edit mode or when no listener is set. Otherwise it reports the position, media type and source
 * to the listener. parseMediaType classifies a picture string by what it contains.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.drawee.view.DecryptImageView;
import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.adapter.message.MessageListAdapter;
import com.tuya.smart.personal.base.bean.MessageStatusBean;
import com.tuya.smart.sdk.bean.message.MessageBean;
import com.tuya.smart.video.bean.MediaType;

public class MessageReportViewHolder extends MessageBaseViewHolder {

    private TextView timeView;
    private TextView titleView;
    private TextView descriptionView;
    private ImageView tagView;
    private DecryptImageView bgImageView;
    private View lineView;
    private ImageView videoFlagView;

    private View bgView;

    private View audioView;
    private TextView audioLongView;

    public MessageReportViewHolder(View itemView) {
        super(itemView);
        timeView = itemView.findViewById(R.id.tv_time);
        titleView = itemView.findViewById(R.id.tv_title);
        descriptionView = itemView.findViewById(R.id.tv_content);
        tagView = itemView.findViewById(R.id.iv_tag);
        bgImageView = itemView.findViewById(R.id.iv_bg);
        lineView = itemView.findViewById(R.id.view_line);
        videoFlagView = itemView.findViewById(R.id.iv_video_flag);
        bgView = itemView.findViewById(R.id.rl_bg);
        audioView = itemView.findViewById(R.id.rl_audio);
        audioLongView = itemView.findViewById(R.id.tv_audio_long);

        View layout = itemView.findViewById(R.id.fl_content);
        Context context = itemView.getContext();
        ShadowDrawable.applyShadow(layout, -1
                , context.getResources().getDimensionPixelOffset(R.dimen.dp_8)
                , android.support.v4.content.ContextCompat.getColor(context, R.color.personal_card_shadows)
                , context.getResources().getDimensionPixelOffset(R.dimen.dp_4)
                , context.getResources().getDimensionPixelOffset(R.dimen.dp_0)
                , context.getResources().getDimensionPixelOffset(R.dimen.dp_2));
    }

    /**
     * Overloads the base bind rather than overriding it, so this version runs only when it is
     * called with the isSingle argument.
     */
    public void bind(final MessageStatusBean bean, final int position, boolean isSingle, boolean isNeedAnim, final MessageListAdapter.OnItemClickListener itemClickListener) {
        super.bind(bean, position, isNeedAnim, itemClickListener);
        final MessageBean data = bean.getData();

        // A single row hides the divider line but keeps its space; otherwise the tag and the line
        // follow the inverse of edit mode.
        if (isSingle) {
            lineView.setVisibility(View.INVISIBLE);
        } else {
            lineView.setVisibility(View.VISIBLE);
            EditAnimUtils.setVisible(tagView, !bean.isEdit(), isNeedAnim);
            EditAnimUtils.setVisible(lineView, !bean.isEdit(), isNeedAnim);
        }
        titleView.setText(bean.getData().getMsgTypeContent());

        // With no action URL the message text is shown plainly; with one, the localized details
        // word is appended as a link, or stands alone if the message text is empty.
        if (null == data.getActionURL()) {
            descriptionView.setText(data.getMsgContent());
        } else {
            String details = itemView.getContext().getString(R.string.message_center_detail);
            String content;
            if (TextUtils.isEmpty(data.getMsgContent())) {
                content = details;
            } else {
                content = data.getMsgContent() + " " + details;
            }
            SpannableString spannableString = new SpannableString(content);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {//onClick事件中实现点击后的效果
                    // Clicks are ignored while the row is in edit mode or when no listener was
                    // given.
                    if (itemClickListener != null && !bean.isEdit()) {
                        itemClickListener.onDetailClick(widget, position, bean);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Colors the link with the action text color and underlines it.
                    ds.setColor(android.support.v4.content.ContextCompat.getColor(itemView.getContext(), R.color.personal_text_action));
                    ds.setUnderlineText(true);
                }
            };
            // The span covers only the appended details text. For example, "Motion seen" plus a
            // space and a seven-letter details word makes 19 characters, so the span runs from 12
            // to 19.
            spannableString.setSpan(clickableSpan, spannableString.length() - details.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            descriptionView.setText(spannableString);
            // LinkMovementMethod is what routes touches to the ClickableSpan; without it the link
            // is drawn but never fires.
            descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        descriptionView.setContentDescription(ServiceLocator.getContext().getString(R.string.auto_test_message_view_more));
        // The time is in seconds and is multiplied to milliseconds before formatting.
        timeView.setText(DateFormatter.formatTime(ServiceLocator.getContext(), bean.getData().getTime() * 1000L));

        // Both media areas start hidden on every bind, so a recycled row does not keep an earlier
        // preview; the branches below reopen at most one of them.
        bgView.setVisibility(View.GONE);
        audioView.setVisibility(View.GONE);

        // Videos take priority over audios, and audios take priority over pictures.
        if (bean.getData().getAttachVideos() != null && bean.getData().getAttachVideos().size() > 0) {
            bgView.setVisibility(View.VISIBLE);
            bgImageView.setVisibility(View.VISIBLE);
            videoFlagView.setVisibility(View.VISIBLE);
            // With videos attached, the picture string is the preview. If splitting on "@" yields
            // two or more parts, the first part and the second part's bytes go to
            // setDecryptImageURI; a string without "@" is loaded as a plain URI.
            String[] picArray = bean.getData().getAttachPics().split("@");
            if (picArray.length > 1) {
                bgImageView.setDecryptImageURI(picArray[0], picArray[1].getBytes());
            } else {
                bgImageView.setImageURI(picArray[0]);
            }
            bgImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null && !bean.isEdit()) {
                        // Only the first attached video is reported, typed as ENCRYPT_VIDEO.
                        itemClickListener.onMediaClick(view, MediaType.ENCRYPT_VIDEO, position, (String) bean.getData().getAttachVideos()
                                .get(0), bean);
                    }
                }
            });
        } else if (bean.getData().getAttachAudios() != null && bean.getData().getAttachAudios().size() > 0) {
            audioView.setVisibility(View.VISIBLE);
            // The duration text is cleared; a click reports only the first audio.
            audioLongView.setText("");
            audioView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null && !bean.isEdit()) {
                        itemClickListener.onMediaClick(view, MediaType.AUDIO, position, (String) bean.getData().getAttachAudios().get(0), bean);
                    }
                }
            });
        } else if (!TextUtils.isEmpty(bean.getData().getAttachPics())) {
            // Picture strings are routed by parseMediaType; NA matches no case, so the preview
            // stays hidden from the reset above.
            final MediaType type = parseMediaType(data.getAttachPics());
            switch (type) {
                case ENCRYPT_PIC:
                    bgView.setVisibility(View.VISIBLE);
                    videoFlagView.setVisibility(View.GONE);
                    String[] picArray = bean.getData().getAttachPics().split("@");
                    // Loads only when both parts are present; the click reports the whole string,
                    // not the split parts.
                    if (picArray.length >= 2) {
                        bgImageView.setDecryptImageURI(picArray[0], picArray[1].getBytes());
                        bgImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (itemClickListener != null && !bean.isEdit()) {
                                    itemClickListener.onMediaClick(view, MediaType.ENCRYPT_PIC, position, bean.getData().getAttachPics(), bean);
                                }
                            }
                        });
                    }
                    break;
                case PIC:
                    bgView.setVisibility(View.VISIBLE);
                    videoFlagView.setVisibility(View.GONE);
                    bgImageView.setImageURI(bean.getData().getAttachPics());
                    bgImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (itemClickListener != null && !bean.isEdit()) {
                                itemClickListener.onMediaClick(view, MediaType.PIC, position, bean.getData().getAttachPics(), bean);
                            }
                        }
                    });
                    break;
                case VIDEO:
                    // A video picture string is split on ";" into exactly two parts: the first is
                    // reported as the video source on click and the second is loaded as the
                    // thumbnail. Any other part count hides the preview.
                    final String[] pics = bean.getData().getAttachPics().split(";");
                    if (pics.length == 2) {
                        bgView.setVisibility(View.VISIBLE);
                        bgImageView.setVisibility(View.VISIBLE);
                        videoFlagView.setVisibility(View.VISIBLE);
                        bgImageView.setImageURI(pics[1]);
                        bgImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (itemClickListener != null && !bean.isEdit()) {
                                    itemClickListener.onMediaClick(view, type, position, pics[0], bean);
                                }
                            }
                        });
                    } else {
                        bgView.setVisibility(View.GONE);
                    }
                    break;
            }
        }
        // Alarm type 1 shows the urgency tag and type 2 the normal tag; other values leave the tag
        // image as it was.
        if (data.getAlarmType() == 1) {
            tagView.setImageResource(R.drawable.personal_message_report_urgency);
        } else if (data.getAlarmType() == 2) {
            tagView.setImageResource(R.drawable.personal_message_report_normal);
        }
    }

    /**
     * Checks run in order: no URI path gives NA, ".mp4" in the path gives VIDEO, "@" anywhere in
     * the string gives ENCRYPT_PIC, and anything else gives PIC. For example, "a.mp4;b.jpg" parses
     * as a relative URI whose path contains ".mp4", so it is VIDEO before the "@" test runs.
     */
    private static MediaType parseMediaType(String attachPics) {
        String path = Uri.parse(attachPics).getPath();
        if (path == null) {
            return MediaType.NA;
        }
        if (path.contains(".mp4")) {
            return MediaType.VIDEO;
        }
        if (attachPics.contains("@")) {
            return MediaType.ENCRYPT_PIC;
        }
        return MediaType.PIC;
    }

    public static MessageReportViewHolder create(ViewGroup parent) {
        // Inflates the report layout without attaching it; RecyclerView attaches the row itself.
        return new MessageReportViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.personal_item_message_report, parent, false));
    }
}
