/*
 * Shows a list of users as heart-rate cards in a RecyclerView and opens a small action popup over
 * a tapped card. getItemViewType picks one layout for every row from the total list size and
 * stores it in the type field, which the click handler later reads to size the popup.
 * onBindViewHolder fills each card from the user's sport data, pulses it when the current rate
 * reaches the alarm limit and tints it by percentage. Popup buttons route to the detail, compare
 * and mark listeners, while the state listener hears false when a popup opens and true when it
 * closes. The four listeners are called without null checks, so they must be set before any card
 * is tapped.
 */
package cn.lanbefen.polar.ui.rvadapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.lanbefen.polar.R;
import cn.lanbefen.polar.Utils.UserUtils;
import cn.lanbefen.polar.Utils.log.LogUtil;
import cn.lanbefen.polar.net.bean.UsersBean;

import com.squareup.picasso.Picasso;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MainAllInfoAdapter extends RecyclerView.Adapter<MainAllInfoAdapter.MainAllInfoHolder> {
    private List<UsersBean> data;
    private Context context;
    /**
     * When true, the popup hides its mark button; set once in the constructor.
     */
    boolean hideMark;
    /**
     * Holds the one popup currently shown; each tap replaces it after dismissing the old one.
     */
    PopupWindow popupWindow = null;
    /**
     * Last value written by getItemViewType, read later by the click handler to choose the popup
     * size.
     */
    int type;
    OnItemClickListener onItemMarkClickListener;
    OnItemClickListener onItemAddClickListener;
    OnItemClickListener onItemDetClickListener;
    OnItemClickListener1 onStateClickListener;

    public MainAllInfoAdapter(Context context, boolean hideMark) {
        this.context = context;
        this.hideMark = hideMark;
    }

    @Override
    public MainAllInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MainAllInfoHolder holder = null;

        // viewType is the size bucket from getItemViewType, and each bucket has its own layout,
        // e.g. 7 to 9 users give 9 and inflate item_f_a9.
        switch (viewType) {
            case 1:
                holder = new MainAllInfoHolder(LayoutInflater.from(context).inflate(R.layout.item_f_a, parent, false));
                break;
            case 2:
                holder = new MainAllInfoHolder(LayoutInflater.from(context).inflate(R.layout.item_f_a2, parent, false));
                break;
            case 4:
                holder = new MainAllInfoHolder(LayoutInflater.from(context).inflate(R.layout.item_f_a4, parent, false));
                break;
            case 6:
                holder = new MainAllInfoHolder(LayoutInflater.from(context).inflate(R.layout.item_f_a6, parent, false));
                break;
            case 9:
                holder = new MainAllInfoHolder(LayoutInflater.from(context).inflate(R.layout.item_f_a9, parent, false));
                break;
            case 12:
                holder = new MainAllInfoHolder(LayoutInflater.from(context).inflate(R.layout.item_f_a12, parent, false));
                break;
            case 16:
                holder = new MainAllInfoHolder(LayoutInflater.from(context).inflate(R.layout.item_f_a16, parent, false));
                break;
            case 20:
                holder = new MainAllInfoHolder(LayoutInflater.from(context).inflate(R.layout.item_f_a20, parent, false));
                break;
            case 25:
                holder = new MainAllInfoHolder(LayoutInflater.from(context).inflate(R.layout.item_f_a25, parent, false));
                break;
            case 30:
                holder = new MainAllInfoHolder(LayoutInflater.from(context).inflate(R.layout.item_f_a30, parent, false));
                break;
            case 36:
                holder = new MainAllInfoHolder(LayoutInflater.from(context).inflate(R.layout.item_f_a36, parent, false));
                break;
            case 42:
                holder = new MainAllInfoHolder(LayoutInflater.from(context).inflate(R.layout.item_f_a42, parent, false));
                break;
            case 49:
                holder = new MainAllInfoHolder(LayoutInflater.from(context).inflate(R.layout.item_f_a49, parent, false));
                break;
            case 56:
                holder = new MainAllInfoHolder(LayoutInflater.from(context).inflate(R.layout.item_f_a56, parent, false));
                break;
            case 60:
                holder = new MainAllInfoHolder(LayoutInflater.from(context).inflate(R.layout.item_f_a60, parent, false));
                break;

        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final MainAllInfoHolder holder, final int position) {
        // data is non-null here because getItemCount returns 0 until setData supplies a list.
        final UsersBean usersBean = data.get(position);

        holder.tv_i_f_a_n.setText(usersBean.getName());
        holder.dangQianXinLv.setText(usersBean.getSportData().getCurrHr()+"");
        holder.tv_i_f_a_h.setText(usersBean.getSportData().getMaxHeartRate()+"");
        // The cast drops any fraction of the calorie value, so 123.8 shows as 123.
        holder.tv_i_f_a_k.setText((int)usersBean.getSportData().getCalorie()+"");
        holder.tv_i_f_a_b.setText(usersBean.getSportData().getAvgHr()+"");
        holder.tv_i_f_a_p.setText(usersBean.getSportData().getPercentum()+"%");

        // When the current heart rate reaches the user's alarm limit, the card pulses between full
        // and 0.6 opacity every 800 ms; below it, it stands still.
        if(usersBean.getSportData().getCurrHr()>=usersBean.getMaxAlarmHr()){
            AlphaAnimation alpha = new AlphaAnimation(1.0F,0.6F);
            alpha.setDuration(800);
            alpha.setFillBefore(true);
            //往返播放
            alpha.setRepeatMode(AlphaAnimation.REVERSE);
            //循环
            alpha.setRepeatCount(AlphaAnimation.INFINITE);
            //添加动画效果
            holder.card.startAnimation(alpha);
        } else {
            // Holders are recycled, so a card that pulsed for one user must stop when rebound to a
            // user below the limit.
            holder.card.clearAnimation();
        }

        // Five tiers by percentage: above 90, 80 to 90, 70 to 79, 60 to 69, and everything else.
        // For example 85 fails the first test, passes below 91 and above 79, and gets gradual_bg2
        // with pic_yuan2.
        if (usersBean.getSportData().getPercentum() > 90) {
            holder.card.setBackgroundResource(R.drawable.gradual_bg1);
            holder.tv_i_f_a_p.setBackgroundResource(R.drawable.yuan1);
        } else if (usersBean.getSportData().getPercentum() < 91 && usersBean.getSportData().getPercentum() > 79) {
            holder.card.setBackgroundResource(R.drawable.gradual_bg2);
            holder.tv_i_f_a_p.setBackgroundResource(R.drawable.pic_yuan2);
        } else if (usersBean.getSportData().getPercentum() < 80 && usersBean.getSportData().getPercentum() > 69) {
            holder.card.setBackgroundResource(R.drawable.gradual_bg3);
            holder.tv_i_f_a_p.setBackgroundResource(R.drawable.pic_yuan4);
        } else if (usersBean.getSportData().getPercentum() < 70 && usersBean.getSportData().getPercentum() > 59) {
            holder.card.setBackgroundResource(R.drawable.gradual_bg4);
            holder.tv_i_f_a_p.setBackgroundResource(R.drawable.pic_yuan5);
        } else {
            holder.card.setBackgroundResource(R.drawable.gradual_bg5);
            holder.tv_i_f_a_p.setBackgroundResource(R.drawable.pic_yuan3);

        }

        // The listener is set again on every bind so it captures the user and holder of this
        // binding.
        holder.card.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Tells the host a popup is opening; the dismiss listener below reports true when
                // it closes.
                onStateClickListener.onItemClick(false);
                // Read at tap time and passed only to the compare callback; detail and mark pass
                // the position from when the card was bound.
                final int layoutPosition = holder.getLayoutPosition();
                LogUtil.e(layoutPosition + "======");
                // Dismissing the earlier popup also runs its dismiss listener before the new one
                // is built.
                if (popupWindow != null) {
                    popupWindow.dismiss();

                }
                // Defaults apply where a branch leaves them alone: types 49, 56 and 60 keep the 90
                // height.
                int mWidth = 0;
                int mHeight = 90;
                View popView = LayoutInflater.from(context).inflate(R.layout.pop_i_f_a, null);

                holder.card.measure(0, 0);
                // The ranges mirror the buckets from getItemViewType, so e.g. type 9 gives a 390
                // by 130 popup. The final else only catches values outside 1 to 64, such as the
                // initial 0, and yields a 0 by 0 popup.
                if (type == 1 || type == 2) {
                    mHeight = 160;
                    mWidth = 550;
                } else if (type > 2 && type < 5) {
                    mHeight = 150;
                    mWidth = 550;
                } else if (type > 4 && type < 7) {
                    mWidth = 490;
                    mHeight = 140;
                } else if (type > 6 && type < 10) {
                    mWidth = 390;
                    mHeight = 130;
                } else if (type > 9 && type < 13) {
                    mWidth = 370;
                    mHeight = 130;
                } else if (type > 12 && type < 17) {
                    mHeight = 120;
                    mWidth = 360;
                } else if (type > 16 && type < 21) {
                    mWidth = 360;
                    mHeight = 130;
                } else if (type > 20 && type < 26) {
                    mWidth = 320;
                    mHeight = 120;
                } else if (type > 25 && type < 31) {
                    mWidth = 270;
                    mHeight = 100;
                } else if (type > 30 && type < 37) {
                    mWidth = 260;
                    mHeight = 100;
                } else if (type > 36 && type < 43) {
                    mWidth = 260;
                    mHeight = 100;
                } else if (type > 42 && type < 50) {
                    mWidth = 240;
                } else if (type > 49 && type < 57) {
                    mWidth = 240;
                } else if (type > 56 && type < 65) {
                    mWidth = 240;
                } else {
                    mHeight = 0;
                }


                ImageView detailView = popView.findViewById(R.id.iv_p_i_f_a_d);
                ImageView compareView = popView.findViewById(R.id.iv_p_i_f_a_vs);
                ImageView markView = popView.findViewById(R.id.iv_p_i_f_a_w);

                if (hideMark) {
                    markView.setVisibility(View.GONE);
                }

                // The compare icon is vsr when UserUtils.containsPreUser reports this user and vsp
                // otherwise.
                if (UserUtils.containsPreUser(usersBean)) {
                    Picasso.with(context).load(R.drawable.vsr).into(compareView);
                } else {
                    Picasso.with(context).load(R.drawable.vsp).into(compareView);
                }

                // Each button calls its listener and then dismisses the popup, which also sends
                // true to the state listener.
                detailView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        onItemDetClickListener.onItemClick(holder.itemView, usersBean, position);
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                });
                compareView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemAddClickListener.onItemClick(holder.itemView, usersBean, layoutPosition);
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                });
                markView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        onItemMarkClickListener.onItemClick(holder.itemView, usersBean, position);
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                });
                // The last argument makes the popup focusable, so it takes input while shown.
                popupWindow = new PopupWindow(popView, mWidth, mHeight, true);
                // A background together with outside touchable lets a touch outside the popup
                // close it.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setOutsideTouchable(true);
                // Runs on every close, whether from a button, an outside touch or a newer tap
                // replacing it.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        onStateClickListener.onItemClick(true);
                    }
                });
                // The offsets centre the popup over the card. showAsDropDown places it below the
                // card's bottom-left, so with card width 600 and mWidth 550 x is 300 - 275 = 25;
                // with card height 300 and mHeight 160 y is -(300 - 70) = -230, putting the popup
                // 70 below the card's top and 70 above its bottom.
                popupWindow.showAsDropDown(holder.card, holder.card.getWidth() / 2 - mWidth / 2, -(holder.card.getHeight()-(holder.card.getHeight()-mHeight)/2));

            }
        });

    }

    @Override
    public int getItemCount() {

        // Null data counts as empty, so nothing is bound before setData.
        return data != null ? data.size() : 0;
    }

    /**
     * Takes a raw List, but onBindViewHolder reads each element as UsersBean, so only such
     * elements may be passed; the list is kept by reference, not copied.
     */
    public void setData(List data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The result depends only on the list size, so every position gets the same type and all
        // cards share one layout. Sizes 3 and 4 give 4, sizes 57 to 64 give 60, and a size above
        // 64 matches no branch and returns whatever type already held.
        int size = data.size();
        if (size == 1) {
            type = 1;
        } else if (size == 2) {
            type = 2;
        } else if (size > 2 && size < 5) {
            type = 4;
        } else if (size > 4 && size < 7) {
            type = 6;
        } else if (size > 6 && size < 10) {
            type = 9;
        } else if (size > 9 && size < 13) {
            type = 12;
        } else if (size > 12 && size < 17) {
            type = 16;
        } else if (size > 16 && size < 21) {
            type = 20;
        } else if (size > 20 && size < 26) {
            type = 25;
        } else if (size > 25 && size < 31) {
            type = 30;
        } else if (size > 30 && size < 37) {
            type = 36;
        } else if (size > 36 && size < 43) {
            type = 42;
        } else if (size > 42 && size < 50) {
            type = 49;
        } else if (size > 49 && size < 57) {
            type = 56;
        } else if (size > 56 && size < 65) {
            type = 60;
        }

        return type;
    }

    /**
     * Caches the card's views once per inflated layout; each item_f_a layout must contain all of
     * these ids.
     */
    class MainAllInfoHolder extends RecyclerView.ViewHolder {
        TextView tv_i_f_a_n;
        TextView dangQianXinLv;

        TextView tv_i_f_a_h;

        TextView tv_i_f_a_b;

        TextView tv_i_f_a_k;
        TextView tv_i_f_a_p;
        AutoLinearLayout card;

        public MainAllInfoHolder(View itemView) {
            super(itemView);
            // Lets the AutoLayout library rescale the inflated item's sizes before its views are
            // looked up.
            AutoUtils.autoSize(itemView);
            tv_i_f_a_n = itemView.findViewById(R.id.tv_i_f_a_n);
            dangQianXinLv = itemView.findViewById(R.id.dangQianXinLv);
            tv_i_f_a_h = itemView.findViewById(R.id.tv_i_f_a_h);
            tv_i_f_a_b = itemView.findViewById(R.id.tv_i_f_a_b);
            tv_i_f_a_k = itemView.findViewById(R.id.tv_i_f_a_k);
            tv_i_f_a_p = itemView.findViewById(R.id.tv_i_f_a_p);
            // The view with id PercentRelativeLayout is assigned to an AutoLinearLayout field, so
            // it must be that type in every item layout or this cast fails.
            card = itemView.findViewById(R.id.PercentRelativeLayout);
        }
    }

    /**
     * Shared by the detail, compare and mark callbacks, which receive the card's item view, its
     * user and a position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, UsersBean usersBean, int position);
    }
    /**
     * Receives false when a popup opens and true when it is dismissed.
     */
    public interface OnItemClickListener1 {
        void onItemClick(Boolean state);
    }

    public void setOnItemMarkClickListener(OnItemClickListener onItemMarkClickListener){
        this.onItemMarkClickListener=onItemMarkClickListener;
    }
    public void setOnItemAddClickListener(OnItemClickListener onItemAddClickListener){
        this.onItemAddClickListener=onItemAddClickListener;
    }
    public void setOnItemDetClickListener(OnItemClickListener onItemDetClickListener){
        this.onItemDetClickListener=onItemDetClickListener;
    }
    /**
     * Needed before any tap, since the card click calls this listener first.
     */
    public void setonStateClickListener(OnItemClickListener1 onStateClickListener){
        this.onStateClickListener=onStateClickListener;
    }

}
