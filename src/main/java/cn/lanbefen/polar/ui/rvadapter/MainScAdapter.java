/*
 * RecyclerView adapter that lays out a list of users as a tile grid showing each user's live sport
 * readings, and offers a popup of actions per tile. setData stores the list and refreshes.
 * getItemViewType then maps the list size to a bucket value and keeps it in the shared type field.
 * onCreateViewHolder turns that value into a tile layout, and the click handler turns it into a
 * popup size. Binding fills the texts, makes a tile blink at the alarm heart rate and colours it
 * by percentage band. The popup's detail, remove and mark buttons report to listeners set from
 * outside, and the state listener hears false when a popup opens and true when it closes.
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
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.lanbefen.polar.R;
import cn.lanbefen.polar.Utils.UserUtils;
import cn.lanbefen.polar.net.bean.UsersBean;

import com.squareup.picasso.Picasso;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MainScAdapter extends RecyclerView.Adapter<MainScAdapter.MainScHolder>{
    private Context context;
    private List<UsersBean> data;
    /**
     * Last bucket written by getItemViewType. It depends only on the list size, so every position
     * gets the same value, and the click handler reads it to size the popup.
     */
    int type;
    /**
     * When true, the mark button is removed from every popup.
     */
    boolean hideMark;
    /**
     * The one popup this adapter tracks; each tap replaces it, so at most one is referenced at a
     * time.
     */
    PopupWindow popupWindow = null;
    public MainScAdapter(Context context,boolean hideMark) {
        this.context = context;
        this.hideMark = hideMark;
    }
    @Override
    public  MainScHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MainScHolder holder = null;
        // viewType is one of the bucket values that getItemViewType returns, and each value
        // inflates its own tile layout.
        switch (viewType) {
            case 1:
                holder = new MainScHolder(LayoutInflater.from(context).inflate(R.layout.item_f_a, parent, false));
                break;
            case 2:
                holder = new MainScHolder(LayoutInflater.from(context).inflate(R.layout.item_f_a2, parent, false));
                break;
            case 4:
                holder = new MainScHolder(LayoutInflater.from(context).inflate(R.layout.item_f_a4, parent, false));
                break;
            case 6:
                holder = new MainScHolder(LayoutInflater.from(context).inflate(R.layout.item_f_a6, parent, false));
                break;
            case 9:
                holder = new MainScHolder(LayoutInflater.from(context).inflate(R.layout.item_f_a9, parent, false));
                break;
            case 12:
                holder = new MainScHolder(LayoutInflater.from(context).inflate(R.layout.item_f_a12, parent, false));
                break;
            case 16:
                holder = new MainScHolder(LayoutInflater.from(context).inflate(R.layout.item_f_a16, parent, false));
                break;
            case 20:
                holder = new MainScHolder(LayoutInflater.from(context).inflate(R.layout.item_f_a20, parent, false));
                break;
            case 25:
                holder = new MainScHolder(LayoutInflater.from(context).inflate(R.layout.item_f_a25, parent, false));
                break;
            case 30:
                holder = new MainScHolder(LayoutInflater.from(context).inflate(R.layout.item_f_a30, parent, false));
                break;
            case 36:
                holder = new MainScHolder(LayoutInflater.from(context).inflate(R.layout.item_f_a36, parent, false));
                break;
            case 42:
                holder = new MainScHolder(LayoutInflater.from(context).inflate(R.layout.item_f_a42, parent, false));
                break;
            case 49:
                holder = new MainScHolder(LayoutInflater.from(context).inflate(R.layout.item_f_a49, parent, false));
                break;
            case 56:
                holder = new MainScHolder(LayoutInflater.from(context).inflate(R.layout.item_f_a56, parent, false));
                break;
            case 60:
                holder = new MainScHolder(LayoutInflater.from(context).inflate(R.layout.item_f_a60, parent, false));
                break;
        }
        return holder;
    }
    @Override
    public void onBindViewHolder(final MainScHolder holder, final int position) {
        final UsersBean usersBean = data.get(position);
        holder.tv_i_f_a_n.setText(usersBean.getName() );
        // Appending "" makes the argument a String, so setText(CharSequence) runs rather than
        // setText(int), which would read the number as a resource id.
        holder.dangQianXinLv.setText( usersBean.getSportData().getCurrHr() +"");
        holder.tv_i_f_a_h.setText( usersBean.getSportData().getMaxHeartRate() +"");
        // The calorie value is truncated to an int before display, so 123.9 shows as "123".
        holder.tv_i_f_a_k.setText((int) usersBean.getSportData().getCalorie() +"");
        holder.tv_i_f_a_b.setText( usersBean.getSportData().getAvgHr() +"");
        holder.tv_i_f_a_p.setText(usersBean.getSportData().getPercentum() + "%");
        // Rows blink once the current heart rate reaches the user's alarm limit: alpha goes from 1
        // to 0.3 over 2 s and back, repeating without end; below it, they stand still.
        if(usersBean.getSportData().getCurrHr() >= usersBean.getMaxAlarmHr()) {
            AlphaAnimation animation = new AlphaAnimation(1f,0.3f);
            animation.setDuration(2000);
            animation.setFillBefore(true);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);
            holder.arl_i_f_a.startAnimation(animation);
        } else {
            // Holders are recycled, so a tile that blinked for one user would keep blinking when
            // rebound to another without this clear.
            holder.arl_i_f_a.clearAnimation();
        }
        // Bands are above 90, 80 to 90, 70 to 79, 60 to 69, and everything else, including below
        // 60. For example, 85 gives pic_bg2/pic_yuan2 and 55 gives pic_bg3/pic_yuan3. Each branch
        // sets both backgrounds, so a recycled tile never keeps the previous user's colours.
        if (usersBean.getSportData().getPercentum() > 90){
            holder.arl_i_f_a.setBackgroundResource(R.drawable.pic_bg);
            holder.tv_i_f_a_p.setBackgroundResource(R.drawable.pic_yuan);
        }else if(usersBean.getSportData().getPercentum() < 91&&usersBean.getSportData().getPercentum()>79){
            holder.arl_i_f_a.setBackgroundResource(R.drawable.pic_bg2);
            holder.tv_i_f_a_p.setBackgroundResource(R.drawable.pic_yuan2);
        }else if(usersBean.getSportData().getPercentum() < 80&&usersBean.getSportData().getPercentum() > 69){
            holder.arl_i_f_a.setBackgroundResource(R.drawable.pic_bg4);
            holder.tv_i_f_a_p.setBackgroundResource(R.drawable.pic_yuan4);
        }else if(usersBean.getSportData().getPercentum() < 70&&usersBean.getSportData().getPercentum() > 59){
            holder.arl_i_f_a.setBackgroundResource(R.drawable.pic_bg5);
            holder.tv_i_f_a_p.setBackgroundResource(R.drawable.pic_yuan5);
        }else {
            holder.arl_i_f_a.setBackgroundResource(R.drawable.pic_bg3);
            holder.tv_i_f_a_p.setBackgroundResource(R.drawable.pic_yuan3);
        }
        // Set again on every bind, replacing the recycled view's old listener. It captures this
        // bind's usersBean and position for the popup buttons.
        holder.itemView.setOnClickListener(new  View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {
                // Reports false before the new popup appears; the dismiss listener below reports
                // true, so the two calls bracket the popup's life.
                onStateClickListener.onItemClick(false);
                // Dismissing the previous popup runs its own dismiss listener, which reports true
                // to the state listener after the false just sent.
                if(popupWindow != null){
                    popupWindow.dismiss();
                }
                // Inflated with no parent, so the root's layout params are not applied; the
                // popup's size comes only from width and height below.
                View   popupView = LayoutInflater.from(context).inflate(R.layout.pop_i_f_a, null);
                holder.itemView.measure(0,0);
                // popup size follows the grid layout chosen for the item count
                int width = 0;
                int height = 0;
                // The ranges mirror the buckets in getItemViewType, and type only holds those
                // bucket values, so each range catches exactly one of them. For example, type 9
                // gives a 390 by 130 popup. The numbers go straight to the PopupWindow constructor
                // as pixels.
                if(type == 1||type == 2) {
                    width = 550;
                    height = 160;
                }else if(type > 2&&type < 5) {
                    width = 550;
                    height = 150;
                }else if(type > 4&&type < 7) {
                    width = 490;
                    height = 140;
                }else if(type > 6&&type < 10) {
                    width = 390;
                    height = 130;
                }else if(type > 9&&type < 13) {
                    width = 370;
                    height = 130;
                }else if(type > 12&&type < 17) {
                    width = 360;
                    height = 120;
                }else if(type > 16&&type < 21) {
                    width = 360;
                    height = 130;
                }else if(type > 20&&type < 26) {
                    width = 320;
                    height = 120;
                }else if(type > 25&&type < 31) {
                    width = 270;
                    height = 100;
                }else if(type > 30&&type < 37) {
                    width = 260;
                    height = 100;
                }else if(type > 36&&type < 43) {
                    width = 260;
                    height = 100;
                }else if(type > 42&&type < 50) {
                    width = 240;
                    height = 90;
                }else if(type > 49&&type < 57) {
                    width = 240;
                    height = 90;
                }else if(type > 56&&type < 65) {
                    width = 240;
                    height = 90;
                }
                ImageView detailView = popupView.findViewById(R.id.iv_p_i_f_a_d);
                ImageView removeView = popupView.findViewById(R.id.iv_p_i_f_a_vs);
                ImageView markView = popupView.findViewById(R.id.iv_p_i_f_a_w);
                // GONE also frees the button's space in the popup row, unlike INVISIBLE.
                if(hideMark) {
                    markView.setVisibility(View.GONE);
                }
                Picasso.with(context).load(R.drawable.vsr).into(removeView);
                detailView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void  onClick(View view) {
                        // Each action passes the bean and position captured at bind time to its
                        // listener, then closes the popup.
                        onItemDetClickListener.onItemClick(usersBean, position);
                        if(popupWindow != null){
                        popupWindow.dismiss();}
                    }
                });
                removeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void  onClick(View view) {
                        // The remove listener is called only when UserUtils.containsPreUser
                        // accepts this user; otherwise the tap just closes the popup.
                        if(UserUtils.containsPreUser(usersBean)) {
                            onItemRemClickListener.onItemClick(usersBean, position);
                        }
                        if(popupWindow != null){
                            popupWindow.dismiss();}
                    }
                });
                markView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void  onClick(View view) {
                        onItemMarkClickListener.onItemClick(usersBean, position);
                        if(popupWindow != null){
                            popupWindow.dismiss();}
                    }
                });
                // The true argument makes the popup focusable. Together with a background drawable
                // and outside-touchable, a touch outside the popup dismisses it, which fires the
                // dismiss listener.
                popupWindow = new  PopupWindow(popupView,width,height,true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setOutsideTouchable(true);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        onStateClickListener.onItemClick(true);
                    }
                });
                // showAsDropDown places the popup below the anchor's bottom-left corner. The x
                // offset centres it horizontally: a 600-wide tile with a 550-wide popup gives 300
                // - 275 = 25. The y offset pulls it up over the tile: a 300-high tile with a
                // 160-high popup gives (300 - 160) / 2 = 70 and -(300 - 70) = -230. The popup's
                // top then sits 70 below the tile's top, centred vertically.
                popupWindow.showAsDropDown(holder.itemView,(holder.itemView.getWidth()/2) -(width/2), -(holder.itemView.getHeight()-(holder.itemView.getHeight()-height)/2));
            }
        });
    }
    @Override
    public int getItemCount() {
        // With no list set the count is 0, so binding and getItemViewType, which both read data,
        // are not reached before setData.
        return data != null ? data.size() : 0;
    }
    /**
     * Keeps the caller's list reference, and notifyDataSetChanged rebinds every tile. That reruns
     * getItemViewType, so the bucket and layout follow the new size.
     */
    public void setData(List data) {
        this.data = data;
        notifyDataSetChanged();
    }
    @Override
    public int getItemViewType(int position) {
        // Sizes map to the smallest bucket that holds them; for example, 7 items give 9 and 13
        // give 16. For more than 64 items no branch matches, and the previously stored type is
        // returned.
        int size = data.size();
        if(size == 1){
            type = 1;
        }else  if(size ==2){
            type = 2;
        }else if(size >2&&size<5){
            type = 4;
        }else if(size >4&&size<7){
            type = 6;
        }else if(size >6&&size<10){
            type = 9;
        }else if(size >9&&size<13){
            type = 12;
        }else if(size >12&&size<17){
            type = 16;
        }else if(size >16&&size<21){
            type = 20;
        }else if(size >20&&size<26){
            type = 25;
        }else if(size >25&&size<31){
            type = 30;
        }else if(size >30&&size<37){
            type = 36;
        }else if(size >36&&size<43){
            type = 42;
        }else if(size >42&&size<50){
            type = 49;
        }else if(size >49&&size<57){
            type = 56;
        }else if(size >56&&size<65){
            type = 60;
        }
        return type;
    }
    class  MainScHolder extends RecyclerView.ViewHolder {
        TextView tv_i_f_a_n;
        TextView dangQianXinLv;
        TextView tv_i_f_a_h;
        TextView tv_i_f_a_b;
        TextView tv_i_f_a_k;
        TextView tv_i_f_a_p;
        AutoLinearLayout arl_i_f_a;
        public MainScHolder(View itemView) {
            super(itemView);
            // Applies AutoLayout's screen scaling to the inflated tile before its views are looked
            // up.
            AutoUtils.autoSize(itemView);
            tv_i_f_a_n = itemView.findViewById(R.id.tv_i_f_a_n) ;
            dangQianXinLv = itemView.findViewById(R.id.dangQianXinLv) ;
            tv_i_f_a_h = itemView.findViewById(R.id.tv_i_f_a_h) ;
            tv_i_f_a_b = itemView.findViewById(R.id.tv_i_f_a_b) ;
            tv_i_f_a_k = itemView.findViewById(R.id.tv_i_f_a_k) ;
            tv_i_f_a_p = itemView.findViewById(R.id.tv_i_f_a_p) ;
            // The layout id PercentRelativeLayout is found as an AutoLinearLayout; the layout and
            // this field's type have to agree.
            arl_i_f_a = itemView.findViewById(R.id.PercentRelativeLayout);
        }
    }
    /**
     * All four listeners stay null until their setters run, and the click handlers call them
     * directly. The matching setters have to be called before tiles are tapped.
     */
    OnItemClickListener onItemDetClickListener;
    OnItemClickListener onItemRemClickListener;
    OnItemClickListener onItemMarkClickListener;
    OnItemClickListener1 onStateClickListener;
    public interface OnItemClickListener {
        void onItemClick(UsersBean bean, int position);
    }
    public void setonStateClickListener(OnItemClickListener1  onStateClickListener) {
        this.onStateClickListener = onStateClickListener;
    }
    /**
     * Receives false when a tile's popup opens and true when any popup is dismissed.
     */
    public interface OnItemClickListener1 {
        void onItemClick(Boolean state);
    }
    public void setOnItemMarkClickListener(OnItemClickListener onItemMarkClickListener) {
        this.onItemMarkClickListener = onItemMarkClickListener;
    }
    public void setOnItemDetClickListener(OnItemClickListener onItemDetClickListener) {
        this.onItemDetClickListener = onItemDetClickListener;
    }
    public void setOnItemRemClickListener(OnItemClickListener onItemRemClickListener) {
        this.onItemRemClickListener = onItemRemClickListener;
    }
    /**
     * Fades a layout fully out and back in, 1 s each way with eased start and end, repeating
     * forever. Unlike startAnimation in onBindViewHolder, setAnimation only attaches the animation
     * to the view.
     */
    private void setFlickerAnimation(final AutoLinearLayout autoLinearLayout) {
        final Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(1000);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        autoLinearLayout.setAnimation(animation);
    }
}
