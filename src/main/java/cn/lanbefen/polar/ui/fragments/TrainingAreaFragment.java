/*
 * Shows the app's user list in a RecyclerView grid whose column count follows the number of users,
 * and refreshes it once a second while refreshing is switched on. onActivityCreated builds the
 * grid, gives the adapter the list from PolarApp, and routes the adapter's click callbacks either
 * to the host MainActivity or to the pre-user list. The flags detailOpened and refreshOn carry
 * state between those callbacks and the timer. setUserVisibleHint starts the timer when the
 * fragment becomes visible, and each tick recomputes the span count and reloads the adapter only
 * while refreshOn is set.
 */
package cn.lanbefen.polar.ui.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanbefen.polar.PolarApp;
import cn.lanbefen.polar.R;
import cn.lanbefen.polar.Utils.UserUtils;
import cn.lanbefen.polar.net.bean.UsersBean;
import cn.lanbefen.polar.ui.activities.MainActivity;
import cn.lanbefen.polar.ui.rvadapter.MainTaAdapter;
import cn.lanbefen.polar.view.SpaceItemDecoration;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TrainingAreaFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.rv_f_ta)
    RecyclerView rvFTa;
    /**
     * 适配器
     */
    public MainTaAdapter mainTaAdapter;
    public GridLayoutManager gridLayoutManager;
    private List<UsersBean> userInfos;

    private Timer timer;
    private boolean detailOpened = false;
    private boolean refreshOn = false;
    boolean isV;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent and bound here, so rvFTa is set before
        // onActivityCreated uses it. The returned unbinder is released in onDestroyView.
        View v = inflater.inflate(R.layout.fragment_trainingarea, null);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

//      判断已选中的测试者数量
        gridLayoutManager = new GridLayoutManager(getActivity(), 8);
        // The grid starts with 8 spans, and requestData replaces that from the current user count
        // before the manager is attached. With 64 or more users no branch matches, so 8 stays.
        requestData();
//          布局管理器
        rvFTa.setLayoutManager(gridLayoutManager);
        // The casts here and in the listeners require the host activity to be MainActivity. Its
        // isV is read only once, at creation.
        mainTaAdapter = new MainTaAdapter(getActivity(), ((MainActivity) getActivity()).isV);
        rvFTa.addItemDecoration(new SpaceItemDecoration(1));//添加空白的分割线
        rvFTa.setAdapter(mainTaAdapter);

        // userInfos keeps the list reference obtained here. The removal listener indexes into it
        // by pos rather than using the clicked UsersBean.
        userInfos = PolarApp.getPolarApp().getUserInfos();
        mainTaAdapter.setData(userInfos);
        mainTaAdapter.setOnItemMarkClickListener(new MainTaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UsersBean usersBean, int pos) {
                ((MainActivity) getActivity()).initSignDia(usersBean);
                detailOpened = false;
            }
        });
        mainTaAdapter.setOnItemDetClickListener(new MainTaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UsersBean usersBean, int pos) {
                ((MainActivity) getActivity()).bindData(PolarApp.getPolarApp().getUserInfos(), pos, 3);
                detailOpened = true;
            }
        });
        mainTaAdapter.setOnItemRemClickListener(new MainTaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UsersBean usersBean, int pos) {

                //判断是否包含
                if (UserUtils.containsPreUser(userInfos.get(pos))) {
                    //如果包含则删除
                    PolarApp.getPolarApp().getPreUserInfos().remove(userInfos.get(pos));
                } else {
                    //不包含则添加
                    PolarApp.getPolarApp().getPreUserInfos().add(userInfos.get(pos));
                }

                detailOpened = false;
            }
        });
        // A check sets refreshOn only when the last click was not the detail click. An uncheck stops
        // refreshing and clears detailOpened.
        mainTaAdapter.setonStateClickListener(new MainTaAdapter.OnItemClickListener1() {
            @Override
            public void onItemClick(Boolean checked) {
                if (checked) {
                    if (!detailOpened) {
                        refreshOn = true;
                    } else {
                        refreshOn = false;
                    }
                } else {
                    refreshOn = false;
                    detailOpened = false;
                }
            }
        });
        isV = true;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming visible enables refreshing and starts the timer. Becoming hidden only clears
        // refreshOn, so the timer keeps ticking but each tick does nothing.
        if (isVisibleToUser) {
            refreshOn = true;
            time();
        } else {
            refreshOn = false;
        }

    }

    private void time() {
        // Only the first call schedules a task. Later calls find timer already set and return, so
        // repeated visibility changes never add a second task.
        if (timer == null) {
            timer = new Timer("TeamComparedFragment");
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the Timer's own thread. A null activity means the fragment
                    // is detached, so that tick is skipped. The real work is posted to the UI
                    // thread because it changes the layout manager and the adapter.
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (refreshOn) {
                                requestData();
                                mainTaAdapter.setData(PolarApp.getPolarApp().getUserInfos());
                            }

                        }
                    });
                }
            }, 0, 1000);
        }

    }

    /**
     * Forces refreshing back on, for example after a checked state left it off. The next tick of a
     * running timer then reloads the grid.
     */
    public void upData() {
        refreshOn = true;
    }

    public void requestData() {
        // Maps the user count n to a column count for a roughly square grid. For example, 12 users
        // give 4 spans, which is three rows of four. A count of 0, 2, 3 or 4 gives 2 spans, and 64
        // or more matches no branch, so the previous span count stays.
        int n = PolarApp.getPolarApp().getUserInfos().size();
        if (n == 1) {//1
            gridLayoutManager.setSpanCount(1);
        } else if ( n < 5) {//2*2
            gridLayoutManager.setSpanCount(2);
        } else if (n > 4 && n < 10) {//3*3
            gridLayoutManager.setSpanCount(3);
        } else if (n > 9 && n < 17) {//4*4
            gridLayoutManager.setSpanCount(4);
        } else if (n > 16 && n < 26) {//5*5
            gridLayoutManager.setSpanCount(5);
        } else if (n > 25 && n < 37) {//6*6
            gridLayoutManager.setSpanCount(6);
        } else if (n > 36 && n < 50) {//7*7
            gridLayoutManager.setSpanCount(7);
        } else if (n > 49 && n < 57) {//8*8
            gridLayoutManager.setSpanCount(8);
        } else if (n > 56 && n < 64){//9*9
            gridLayoutManager.setSpanCount(9);
        }

    }

    @Override
    public void onDestroyView() {
        // unbinder is null if onCreateView never ran. Unbinding sets rvFTa to null.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();

    }

    public void stopTimer() {
        // Cancelling discards any scheduled ticks. When the timer was never started, nothing
        // happens.
        if (timer != null) {
            timer.cancel();
        }
    }
}
