/*
 * Binds a list of MessageModel items to chat rows inflated from chat_user_item. A recycled row
 * keeps its ViewHolder in the view tag, so findViewById runs once per inflated row. For each
 * position getView sets the chat user as the title and the message as the body, with clickable
 * links. setAlignment then chooses the bubble side, background and avatar from the message's user
 * id: 0 gives a left, yellow bubble with the app logo, and any other id gives a right, green
 * bubble with the profile image.
 */
package com.dordalin.upcitizen.adapter;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordalin.upcitizen.R;
import com.dordalin.upcitizen.models.MessageModel;

import java.util.ArrayList;

public class ChatAdapter extends BaseAdapter {

    Context context;

    /**
     * May be null; getCount then reports 0, so the list view never asks for an item.
     */
    ArrayList<MessageModel> list;

    public ChatAdapter(Context context, ArrayList<MessageModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        if (list != null)
            return list.size();
        return 0;
    }

    @Override
    public MessageModel getItem(int position) {
        // No bounds or null check; it relies on the list view asking only for positions below
        // getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable when messages are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder = null;
        // A new row is inflated and given a holder only when there is no recycled view to reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.chat_user_item, null);
            holder = createViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row may still show an earlier message, which is why every field is set
            // again below on both alignment branches.
            holder = (ViewHolder) convertView.getTag();
        }
        setAlignment(holder,getItem(position).getUserId());
        holder.tv_support_title.setText(getItem(position).getChatUser());
        holder.tv_support.setText(getItem(position).getMessage());
        // Lets links in the message text respond to taps inside the bubble.
        holder.tv_support.setMovementMethod(LinkMovementMethod.getInstance());

        return convertView;
    }

    private void setAlignment(ViewHolder holder, int userId) {
        // For example, a message with user id 0 is drawn left-aligned on bubble_yellow with
        // up_logo, and one with id 7 is drawn right-aligned on bubble_green with
        // profile_image_round.
        if (userId==0) {
            holder.chat_support.setBackgroundResource(R.drawable.bubble_yellow);
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) holder.chat_support.getLayoutParams();
            layoutParams.gravity = Gravity.LEFT;
            holder.chat_support.setLayoutParams(layoutParams);
            holder.img_chat.setImageResource(R.drawable.up_logo);
        } else {
            holder.chat_support.setBackgroundResource(R.drawable.bubble_green);
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) holder.chat_support.getLayoutParams();
            layoutParams.gravity = Gravity.RIGHT;
            holder.chat_support.setLayoutParams(layoutParams);
            holder.img_chat.setImageResource(R.drawable.profile_image_round);
        }
    }

    /**
     * Looks up each row view once, at inflation, and keeps them for later reuse.
     */
    private ViewHolder createViewHolder(View v) {
        ViewHolder holder = new ViewHolder();
        holder.tv_support = (TextView) v.findViewById(R.id.tv_support);
        holder.tv_support_title = (TextView) v.findViewById(R.id.tv_support_title);
        holder.chat_support = (LinearLayout) v.findViewById(R.id.chat_support);
        holder.img_chat = (ImageView)v.findViewById(R.id.imag_chat);
        return holder;
    }

    private static class ViewHolder {
        public TextView tv_support_title;
        public  TextView tv_support;
        public  LinearLayout chat_support;
        public  ImageView img_chat;
    }

}
