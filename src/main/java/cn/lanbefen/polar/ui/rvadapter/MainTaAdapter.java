/*
 * Shows one card per user, and picks the card layout, the badge spacing and the popup size from
 * the number of users, so every row in the list uses the same size bucket. getItemViewType maps
 * the list size to a bucket value and stores it in the shared field type. onCreateViewHolder
 * inflates the layout for that bucket, and onBindViewHolder reads type again for badge margins and
 * popup size. Binding fills in the name, the total time, a background tier from the percentage, an
 * alarm icon from heart-rate limits, a zone arrow and a row of badges. Tapping a card opens a
 * popup whose buttons call the registered listeners, and the state listener receives false when
 * the popup opens and true when it is dismissed.
 */
package cn.lanbefen.polar.ui.rvadapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.lanbefen.polar.R;
import cn.lanbefen.polar.Utils.TimeUtils;
import cn.lanbefen.polar.Utils.UserUtils;
import cn.lanbefen.polar.Utils.log.LogUtil;
import cn.lanbefen.polar.net.bean.UsersBean;

import com.squareup.picasso.Picasso;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MainTaAdapter extends RecyclerView.Adapter<MainTaAdapter.MainTaHolder> {
    private Context context;
    private List<UsersBean> data;
    /**
     * Holds the only popup that can be open; each tap dismisses the previous one before this
     * reference is replaced.
     */
    PopupWindow popupWindow=null;
    /**
     * When true, the mark button inside the popup is hidden.
     */
    boolean hideMark=false;

    public MainTaAdapter(Context context, boolean hideMark) {
        this.context = context;
        this.hideMark = hideMark;
    }

    @Override
    public MainTaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MainTaHolder holder = null;
        // viewType is the bucket value from getItemViewType, so the layout follows the list size:
        // for example, 7 users give type 9 and inflate item_f_ta9.
        switch (viewType) {
            case 1:
                holder = new MainTaHolder(LayoutInflater.from(context).inflate(R.layout.item_f_ta, parent, false));
                break;
            case 2:
                holder = new MainTaHolder(LayoutInflater.from(context).inflate(R.layout.item_f_ta2, parent, false));
                break;
            case 4:
                holder = new MainTaHolder(LayoutInflater.from(context).inflate(R.layout.item_f_ta4, parent, false));
                break;
            case 6:
                holder = new MainTaHolder(LayoutInflater.from(context).inflate(R.layout.item_f_ta6, parent, false));
                break;
            case 9:
                holder = new MainTaHolder(LayoutInflater.from(context).inflate(R.layout.item_f_ta9, parent, false));
                break;
            case 12:
                holder = new MainTaHolder(LayoutInflater.from(context).inflate(R.layout.item_f_ta12, parent, false));
                break;
            case 16:
                holder = new MainTaHolder(LayoutInflater.from(context).inflate(R.layout.item_f_ta16, parent, false));
                break;
            case 20:
                holder = new MainTaHolder(LayoutInflater.from(context).inflate(R.layout.item_f_ta20, parent, false));
                break;
            case 25:
                holder = new MainTaHolder(LayoutInflater.from(context).inflate(R.layout.item_f_ta25, parent, false));
                break;
            case 30:
                holder = new MainTaHolder(LayoutInflater.from(context).inflate(R.layout.item_f_ta30, parent, false));
                break;
            case 36:
                holder = new MainTaHolder(LayoutInflater.from(context).inflate(R.layout.item_f_ta36, parent, false));
                break;
            case 42:
                holder = new MainTaHolder(LayoutInflater.from(context).inflate(R.layout.item_f_ta42, parent, false));
                break;
            case 49:
                holder = new MainTaHolder(LayoutInflater.from(context).inflate(R.layout.item_f_ta49, parent, false));
                break;
            case 56:
                holder = new MainTaHolder(LayoutInflater.from(context).inflate(R.layout.item_f_ta56, parent, false));
                break;
            case 60:
                holder = new MainTaHolder(LayoutInflater.from(context).inflate(R.layout.item_f_ta60, parent, false));
                break;


        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final MainTaHolder holder, int position) {

        final UsersBean usersBean = data.get(position);

        holder.tv_i_f_ta_n.setText(usersBean.getName());

        holder.tv_i_f_ta_t.setText(TimeUtils.secToTime(usersBean.getSportData().getAllTime()));

        // Background tiers by percentage: above 90 uses bg1, 80 to 90 uses bg2, 70 to 79 uses bg3
        // and 60 to 69 uses bg4. Anything lower, such as 59, falls through to bg5.
        if (usersBean.getSportData().getPercentum() > 90) {
            holder.itemView.setBackgroundResource(R.drawable.gradual_bg1);
        } else if (usersBean.getSportData().getPercentum() < 91 && usersBean.getSportData().getPercentum() > 79) {
            holder.itemView.setBackgroundResource(R.drawable.gradual_bg2);
        } else if (usersBean.getSportData().getPercentum() < 80 && usersBean.getSportData().getPercentum() > 69) {
            holder.itemView.setBackgroundResource(R.drawable.gradual_bg3);
        } else if (usersBean.getSportData().getPercentum() < 70 && usersBean.getSportData().getPercentum() > 59) {
            holder.itemView.setBackgroundResource(R.drawable.gradual_bg4);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.gradual_bg5);
        }

        // The alarm icon shows when the current heart rate is at or above the user's max alarm
        // value, or at or below the min alarm value, and is hidden in between.
        if (usersBean.getSportData().getCurrHr() >= usersBean.getMaxAlarmHr()) {
            holder.iv_i_f_ta_a.setVisibility(View.VISIBLE);
        } else if (usersBean.getSportData().getCurrHr() <= usersBean.getMinAlarmHr()) {
            holder.iv_i_f_ta_a.setVisibility(View.VISIBLE);
        } else {
            holder.iv_i_f_ta_a.setVisibility(View.GONE);
        }
        // Values 1, 2 and 3 pick the bottom, in-range and top arrows; any other value leaves
        // whatever image the recycled holder already shows.
        switch (usersBean.getSportData().getIsBetweenArea()) {
            case 1:
                Picasso.with(context).load(R.drawable.arrow_bottom).into(holder.iv_i_f_ta);
                break;
            case 2:
                Picasso.with(context).load(R.drawable.arrow_yes).into(holder.iv_i_f_ta);
                break;
            case 3:
                Picasso.with(context).load(R.drawable.arrow_top).into(holder.iv_i_f_ta);
                break;
        }
        // Holders are recycled, so old badge views are cleared first; without this, each rebind
        // would append another row of badges.
        holder.all_i_f_ta.removeAllViews();
        // Both arrays have six entries and are indexed by the loop counter, so getBadgeNum must
        // not exceed six.
        int[] yes_logo = {R.drawable.yes_logo1, R.drawable.yes_logo2, R.drawable.yes_logo3, R.drawable.yes_logo4, R.drawable.yes_logo5, R.drawable.yes_logo6};
        int[] no_logo = {R.drawable.no_logo1, R.drawable.no_logo2, R.drawable.no_logo3, R.drawable.no_logo4, R.drawable.no_logo5, R.drawable.no_logo6};
        // The first getYseBadgeNum badges use the earned icon and the rest use the unearned one:
        // with 4 badges and 2 earned, this gives yes1, yes2, no3, no4.
        for (int i = 0; i < usersBean.getBadgeNum(); i++) {
            ImageView iv = new ImageView(context);
            if (usersBean.getSportData().getYseBadgeNum() > i) {
                Picasso.with(context).load(yes_logo[i]).into(iv);
            } else {
                Picasso.with(context).load(no_logo[i]).into(iv);
            }
                // Equal weight gives every badge the same share of the badge row.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
             // The vertical margin shrinks as the bucket grows, from 17 px for type 1 down to 3 px
             // for types 57 to 64, so badges stay proportionate on smaller cards.
             if (type==1){
                params.setMargins(0,17,0,17);
            }else if (type==2){
                params.setMargins(0,16,0,16);
            }else if (type>2&&type<5){
                params.setMargins(0,15,0,15);
            }else if (type>4&&type<7){
                params.setMargins(0,14,0,14);
            }else if (type>6&&type<10){
                params.setMargins(0,13,0,13);
            }else if (type>9&&type<13){
                params.setMargins(0,12,0,12);
            }else if (type>12&&type<17){
                params.setMargins(0,11,0,11);
            }else if (type>16&&type<21){
                params.setMargins(0,10,0,10);
            }else if (type>20&&type<26){
                params.setMargins(0,9,0,9);
            }else if (type>25&&type<31){
                params.setMargins(0,8,0,8);
            }else if (type>30&&type<37){
                params.setMargins(0,7,0,7);
            }else if (type>36&&type<43){
                params.setMargins(0,6,0,6);
            }else if (type>42&&type<50){
                params.setMargins(0,5,0,5);
            }else if (type>49&&type<57){
                params.setMargins(0,4,0,4);
            }else if (type>56&&type<65){
                params.setMargins(0,3,0,3);
            }
            iv.setLayoutParams(params);
            holder.all_i_f_ta.addView(iv);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {
                // Tells the host that a popup is opening; the dismiss listener below sends true
                // when it closes.
                onStateClickListener.onItemClick(false);
                // Taken at click time, so it reflects the holder's current place in the layout
                // rather than the position captured when the holder was bound.
                final int layoutPosition =holder.getLayoutPosition();
                LogUtil.e(layoutPosition+"======");
                // Closes any popup from an earlier tap, which also fires that popup's dismiss
                // listener.
                if (popupWindow!=null){
                    popupWindow.dismiss();
                }
               View pView= LayoutInflater.from(context).inflate(R.layout.pop_i_f_a, null);
                int width;
                int height;
                // 测量itemView的宽高
                holder.itemView.measure(0, 0);
                // Popup size in pixels per bucket: for example, type 9 gives 390 by 130, and
                // larger buckets get smaller popups to match smaller cards.
                if (type==1){
                    width=550;
                    height=160;
                }else if (type==2){
                    width=550;
                    height=160;
                }else if (type>2&&type<5){
                    width=550;
                    height=150;
                }else if (type>4&&type<7){
                    width=490;
                    height=140;
                }else if (type>6&&type<10){
                    width=390;
                    height=130;
                }else if (type>9&&type<13){
                    width=370;
                    height=130;
                }else if (type>12&&type<17){
                    width=360;
                    height=120;
                }else if (type>16&&type<21){
                    width=360;
                    height=130;
                }else if (type>20&&type<26){
                    width=320;
                    height=120;
                }else if (type>25&&type<31){
                    width=270;
                    height=100;
                }else if (type>30&&type<37){
                    width=260;
                    height=100;
                }else if (type>36&&type<43){
                    width=260;
                    height=100;
                }else if (type>42&&type<50){
                    width=240;
                    height=90;
                }else if (type>49&&type<57){
                    width=240;
                    height=90;
                }else if (type>56&&type<65){
                    width=240;
                    height=90;
                }else {
                    // A type outside every bucket gives a zero-sized popup.
                    width=0;
                    height=0;
                }
                ImageView iv_p_i_f_a_d=pView.findViewById(R.id.iv_p_i_f_a_d);
                ImageView iv_p_i_f_a_vs=pView.findViewById(R.id.iv_p_i_f_a_vs);
                ImageView iv_p_i_f_a_w=pView.findViewById(R.id.iv_p_i_f_a_w);
                if (hideMark){
                    iv_p_i_f_a_w.setVisibility(View.GONE);
                }
                // The compare button's icon depends on whether UserUtils already holds this user.
                if (UserUtils.containsPreUser(usersBean)){
                    Picasso.with(context).load(R.drawable.vsr).into(iv_p_i_f_a_vs);
                }else {
                    Picasso.with(context).load(R.drawable.vsp).into(iv_p_i_f_a_vs);
                }

                // The detail and mark buttons pass the position captured at bind time, while the
                // compare button below passes layoutPosition; each button closes the popup after
                // notifying its listener.
                iv_p_i_f_a_d.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemDetClickListener.onItemClick(usersBean,position);
                        if (popupWindow!=null){
                            popupWindow.dismiss();
                        }
                    }
                });
                iv_p_i_f_a_vs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        onItemRemClickListener.onItemClick(usersBean,layoutPosition);
                        if (popupWindow!=null){
                        popupWindow.dismiss();
                    }
                    }
                });

                iv_p_i_f_a_w.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemMarkClickListener.onItemClick(usersBean,position);
                        if (popupWindow!=null){
                            popupWindow.dismiss();
                        }
                    }
                });

                // Passing true makes the popup focusable, so it takes key and touch focus while
                // shown.
                popupWindow = new PopupWindow(pView,
                        width,height, true);
                // Setting a background together with outside-touchable lets a touch outside the
                // popup dismiss it.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setOutsideTouchable(true);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        /**
                         * 退出时的监听
                         */
                        @Override
                        public void onDismiss() {
                            onStateClickListener.onItemClick(true);

                        }
                    });
                // Centers the popup over the card. Take a card 400 wide and 200 tall with a 390 by
                // 130 popup: x = 200 - 195 = 5, and y = -(200 - 35) = -165, which lifts the popup
                // from the card's bottom edge to 35 px below its top.
                popupWindow.showAsDropDown(holder.itemView, holder.itemView.getWidth()/2 - width/2, -(holder.itemView.getHeight()-(holder.itemView.getHeight()-height)/2));

            }
        });

    }

    /**
     * 返回Item的数量
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // Returns zero until setData has supplied a list.
        return data != null ? data.size() : 0;
    }

    /**
     * 设置数据源
     */
    public void setData(List data) {
        // Replaces the whole list and redraws every row, which is needed because the size bucket
        // and so every row's layout depends on the total count.
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Written by getItemViewType and read during binding and clicks; it is the same for every row
     * because it depends only on the list size.
     */
    int type;

    @Override
    public int getItemViewType(int position) {
        // 布局类型由数据总数决定
        int count = data.size();
        // Buckets by count: 1 gives 1, 2 gives 2, 3 to 4 give 4, 5 to 6 give 6, and so on up to 57
        // to 64, which give 60. RecyclerView only asks for positions below getItemCount, so data
        // is non-null here.
        if (count == 1) {
            type = 1;
        } else if (count == 2) {
            type = 2;
        } else if (count > 2 && count < 5) {
            type = 4;
        } else if (count > 4 && count < 7) {
            type = 6;
        } else if (count > 6 && count < 10) {
            type = 9;
        } else if (count > 9 && count < 13) {
            type = 12;
        } else if (count > 12 && count < 17) {
            type = 16;
        } else if (count > 16 && count < 21) {
            type = 20;
        } else if (count > 20 && count < 26) {
            type = 25;
        } else if (count > 25 && count < 31) {
            type = 30;
        } else if (count > 30 && count < 37) {
            type = 36;
        } else if (count > 36 && count < 43) {
            type = 42;
        } else if (count > 42 && count < 50) {
            type = 49;
        } else if (count > 49 && count < 57) {
            type = 56;
        } else if (count > 56 && count < 65) {
            type = 60;
        }
        // For a count above 64 no branch matches and the value from the previous call is returned.
        return type;
    }


    public  interface OnItemClickListener{
        void onItemClick(UsersBean usersBean, int position);
    }
    /**
     * Receives false when a card's popup opens and true when it is dismissed.
     */
    public  interface OnItemClickListener1{
        void onItemClick(Boolean state);
    }
    /**
     * This listener and the three click listeners below are called without null checks, so each
     * must be set before a card or popup button is tapped.
     */
    OnItemClickListener1 onStateClickListener;
    public void setonStateClickListener(OnItemClickListener1 onItemClickListener) {
        this.onStateClickListener= onItemClickListener;
    }

    OnItemClickListener onItemMarkClickListener;
    public void setOnItemMarkClickListener(OnItemClickListener onItemClickListener) {
        this.onItemMarkClickListener= onItemClickListener;
    }

    OnItemClickListener onItemDetClickListener;
    public void setOnItemDetClickListener(OnItemClickListener onItemClickListener) {
        this.onItemDetClickListener= onItemClickListener;
    }
    OnItemClickListener onItemRemClickListener;
    public void setOnItemRemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemRemClickListener= onItemClickListener;
    }


    class MainTaHolder extends RecyclerView.ViewHolder {
        TextView tv_i_f_ta_n;
        TextView tv_i_f_ta_t;
        AutoLinearLayout all_i_f_ta;
        ImageView iv_i_f_ta;
        ImageView iv_i_f_ta_a;

        public MainTaHolder(View view) {
            super(view);
            // Lets the AutoLayout library scale the inflated view's sizes to the screen before its
            // child views are looked up.
            AutoUtils.autoSize(view);
            tv_i_f_ta_n = view.findViewById(R.id.tv_i_f_ta_n);
            tv_i_f_ta_t = view.findViewById(R.id.tv_i_f_ta_t);
            all_i_f_ta = view.findViewById(R.id.all_i_f_ta);
            iv_i_f_ta = view.findViewById(R.id.iv_i_f_ta);
            iv_i_f_ta_a = view.findViewById(R.id.iv_i_f_ta_a);

        }
    }
}
