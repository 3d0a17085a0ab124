/*
 * Shows at most two inbox messages as themed home-screen cards, each with a title, a relative
 * time, a type icon and a read or unread dot. onBindViewHolder reads each InboxData and asks the
 * static BaseActivity.getActivityContext for the time text and for the venue colour of the
 * message's SystemID. It then calls getVenueThemeforWidgetNotification and right after reads that
 * activity's widget colour fields to colour the card. How the dot is tinted depends on
 * Constant.isAppSupportMultipleCommandCall for the app system id and on whether the venue colour
 * is non-empty. Taps are passed on only when mClickListener is non-null.
 */
package com.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.common.activities.BaseActivity;
import com.product.util.Constant;
import com.velverio.api.InboxData;
import com.velverio.patron.CommApp;

import java.util.ArrayList;

import velverio.patron.common.R;

public class InboxAdapter extends RecyclerView.Adapter<InboxAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private HomeMyRewardsAdapter.ItemClickListener mClickListener;

    private ArrayList<InboxData> notifyList;
    Context context;
    /**
     * The application context cast to CommApp; the cast throws ClassCastException for any other
     * application class.
     */
    CommApp app;

    public InboxAdapter(Context context, ArrayList<InboxData> notifyItems) {
        this.mInflater = LayoutInflater.from(context);
        this.notifyList = notifyItems;
        this.context = context;
        app = (CommApp)context.getApplicationContext();

    }

    // total number of rows
    @Override
    public int getItemCount() {
        // Caps the rows at two: three messages show rows 0 and 1, one message shows one row, and
        // an empty list shows none.
        return notifyList.size() <=2 ? notifyList.size() : 2;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.home_inbox_item_layout, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        InboxData nItem = notifyList.get(position);
        // Null title, type and status become "", so the toUpperCase and equals calls below cannot
        // throw.
        String title = CommApp.ReplaceNullsWithEmpty(nItem.Title);
        String type = CommApp.ReplaceNullsWithEmpty(nItem.Type);
        String status = CommApp.ReplaceNullsWithEmpty(nItem.Status);
        String time = BaseActivity.getActivityContext.getTimeAgoFormat(nItem.MsgDT);
        holder.titleView.setText(title);

        holder.timeView.setText(time);

        String systemid = app.getAppSystemId();
        // The venue colour comes from the message's own SystemID, not from the app system id.
        String hexValue= BaseActivity.getActivityContext.getVenueThemeColor(nItem.SystemID);
        Drawable unwrappedUnreadDrawable;
        int color ;
        // The status match ignores case. UNREAD tints the dot with the notification_un_read
        // resource colour, and any other status tints it with the venue colour; both only happen
        // when multiple command calls are supported and the venue colour is non-empty.
        if (status.toUpperCase().equals("UNREAD")){
            if (Constant.isAppSupportMultipleCommandCall(systemid)) {
                holder.unreadDot.setVisibility(View.VISIBLE);
                if (hexValue != null && hexValue.length() > 0 ) {
                    // mutate gives this view its own drawable state, so the tint does not spread
                    // to other views that share the same drawable.
                    unwrappedUnreadDrawable = DrawableCompat.wrap(holder.unreadDot.getBackground().mutate());
                    color = ContextCompat.getColor(context, R.color.notification_un_read);
                    DrawableCompat.setTint(unwrappedUnreadDrawable, color);
                }
            }
        }
        else {
            if (Constant.isAppSupportMultipleCommandCall(app.getAppSystemId())) {
                holder.unreadDot.setVisibility(View.VISIBLE);
                if (hexValue != null && hexValue.length() > 0) {
                    unwrappedUnreadDrawable = DrawableCompat.wrap(holder.unreadDot.getBackground().mutate());
                    // Color.parseColor throws IllegalArgumentException if the venue colour string
                    // is not a valid colour.
                    color = Color.parseColor(hexValue);
                    DrawableCompat.setTint(unwrappedUnreadDrawable, color);
                }
            }
        }

        // Types other than SMS, EMAIL and PUSH clear the background, so a recycled row
        // does not keep the icon it last showed.
        if(type.toUpperCase().equals("SMS")){
            holder.typeIcon.setBackgroundResource(R.drawable.inbox_sms_icon_home);
        } else if (type.toUpperCase().equals("EMAIL")){
            holder.typeIcon.setBackgroundResource(R.drawable.inbox_email_icon_home);
        } else if (type.toUpperCase().equals("PUSH")){
            holder.typeIcon.setBackgroundResource(R.drawable.inbox_push_icon_home);
        } else {
            holder.typeIcon.setBackgroundResource(0);
        }
        // Loads the widget theme for this message's SystemID; the colour fields read below come
        // from the activity right after this call.
        BaseActivity.getActivityContext.getVenueThemeforWidgetNotification(nItem.SystemID);
        // Fills the icon container with a gradient between the widget's side start and end
        // colours.
        BaseActivity.getActivityContext.setGradientinLayout(holder.iconContainer, BaseActivity.getActivityContext.notificationWidgetSideStartClr, BaseActivity.getActivityContext.notificationWidgetSideEndClr);

        // layout Theme Set;
        holder.titleView.setTextColor( Color.parseColor(BaseActivity.getActivityContext.notificationWidgetTitleClr));
        // Each of these theme colour strings is parsed on every bind, and a malformed value throws
        // at bind time.
        holder.timeView.setTextColor( Color.parseColor(BaseActivity.getActivityContext.notificationWidgetTimeStampClr));
        holder.cardView.setCardBackgroundColor(Color.parseColor(BaseActivity.getActivityContext.notificationWidgetbgClr));
        holder.typeIcon.setColorFilter(Color.parseColor(BaseActivity.getActivityContext.notificationWidgetIconClr));
        // When the status branch set no tint, the dot is tinted with
        // notificationWidgetDotClr.
        if (!Constant.isAppSupportMultipleCommandCall(systemid) || hexValue == null || hexValue.length() == 0) {
            unwrappedUnreadDrawable = DrawableCompat.wrap(holder.unreadDot.getBackground().mutate());
            DrawableCompat.setTint(unwrappedUnreadDrawable, Color.parseColor(BaseActivity.getActivityContext.notificationWidgetDotClr));
        }

    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleView, timeView;
        LinearLayout itemLayout, iconContainer;
        ImageView typeIcon, unreadDot;
        CardView cardView;
        ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvTitle);
            timeView = itemView.findViewById(R.id.tvDateTime);
            itemLayout = itemView.findViewById(R.id.llInboxItem);
            typeIcon = itemView.findViewById(R.id.imgInboxItem);
            unreadDot = itemView.findViewById(R.id.imgReadUnread);
            cardView = itemView.findViewById(R.id.lyt_inbox);
            iconContainer = itemView.findViewById(R.id.inbox_imglyt);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The adapter position is passed on unchanged, so a listener can receive
            // RecyclerView.NO_POSITION (-1) for a row that is being removed.
            if(mClickListener!=null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }


}
