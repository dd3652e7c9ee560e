/*
 * Shows PolarApp's current students as a grid and chooses the column count from how many there
 * are. A Timer started when the fragment first becomes visible recomputes the columns and rebinds
 * the adapter every 2 seconds, but only while refreshOn is true. refreshOn is set by visibility
 * changes, by upData and by the adapter's state callback. That callback keeps refresh off after a
 * detail view was opened, using detailOpened. Cell clicks open a sign dialog or a detail view in
 * MainActivity, or add a student to PolarApp's pre-user list or remove them from it.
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
import cn.lanbefen.polar.ble.LollipopScanner;
import cn.lanbefen.polar.net.bean.UsersBean;
import cn.lanbefen.polar.ui.activities.MainActivity;
import cn.lanbefen.polar.ui.rvadapter.MainAllInfoAdapter;
import cn.lanbefen.polar.view.SpaceItemDecoration;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AllInfoFragment extends BaseFragment {


    @BindView(R.id.rv_f_a)
    RecyclerView rvFA;
    Unbinder unbinder;

    public MainAllInfoAdapter mainAllInfoAdapter;

    private Timer timer;

    /**
     * Set when a detail view is opened from a cell; it makes the next true state callback leave
     * refresh off.
     */
    private boolean detailOpened = false;

    public GridLayoutManager gridLayoutManager;

    /**
     * Gates the rebind on each timer tick.
     */
    private boolean refreshOn = false;


    /**
     * The same list the adapter is given in onActivityCreated; the add-click handler indexes it by
     * position.
     */
    private List<UsersBean> userInfos;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_allinfo, container, false);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Eight columns is only the starting value: requestData resets the span count from the
        // number of students right away, so it must run after this manager exists.
        gridLayoutManager = new GridLayoutManager(getActivity(), 8);


        requestData();

        rvFA.setLayoutManager(gridLayoutManager);

        // Keeps up to 60 off-screen cells bound instead of recycling them.
        rvFA.setItemViewCacheSize(60);


        mainAllInfoAdapter = new MainAllInfoAdapter(getActivity(), ((MainActivity) getActivity()).isV);


        rvFA.addItemDecoration(new SpaceItemDecoration(1));

        rvFA.setAdapter(mainAllInfoAdapter);


        userInfos = PolarApp.getPolarApp().getUserInfos();

        mainAllInfoAdapter.setData(userInfos);


        //设置学生点击标记事件

        mainAllInfoAdapter.setOnItemMarkClickListener(new MainAllInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, UsersBean usersBean, int pos) {
                ((MainActivity) getActivity()).initSignDia(usersBean);

                detailOpened = false;
            }
        });


        mainAllInfoAdapter.setOnItemDetClickListener(new MainAllInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, UsersBean usersBean, int pos) {
                ((MainActivity) getActivity()).bindData(PolarApp.getPolarApp().getUserInfos(), pos, 1);

                // Opening details marks detailOpened, so the next "true" state callback keeps refresh
                // off.
                detailOpened = true;
            }
        });

        //设置添加线下默认学生事件

        mainAllInfoAdapter.setOnItemAddClickListener(new MainAllInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, UsersBean usersBean, int pos) {
                // Uses the list entry at pos rather than the usersBean passed in, and toggles that
                // student's membership in the pre-user list.
                if (UserUtils.containsPreUser(userInfos.get(pos))) { // 如果已经添加
                    PolarApp.getPolarApp().getPreUserInfos().remove(userInfos.get(pos));
                } else {
                    PolarApp.getPolarApp().getPreUserInfos().add(userInfos.get(pos));
                }
                detailOpened = false;
            }
        });

        //界面切换是否重新绑定数据
        mainAllInfoAdapter.setonStateClickListener(new MainAllInfoAdapter.OnItemClickListener1() {
            @Override
            public void onItemClick(Boolean state) {
                // For example, opening a detail view sets detailOpened, so a following true leaves
                // refresh off; a false then clears detailOpened, and the next true turns refresh
                // on again.
                if (state) {
                    if (!detailOpened)
                        refreshOn = true;
                    else
                        refreshOn = false;
                } else {
                    refreshOn = false;
                    detailOpened = false;
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming visible turns refresh on and, on the first call, starts the timer; becoming
        // hidden only pauses the rebind, and the timer keeps ticking.
        if (isVisibleToUser) {
            refreshOn = true;
            time();
        } else {
            refreshOn = false;
        }
    }

    private void time() {
        if (timer == null) {
            timer = new Timer("AllnfoFragment");
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Ticks that come after the fragment is detached from its activity do nothing.
                    if (null == getActivity())
                        return;

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (refreshOn) {

                                // The column count is recomputed on each tick, so the grid follows
                                // changes in the number of students.
                                requestData();

                                mainAllInfoAdapter.setData(PolarApp.getPolarApp().getUserInfos());

                                LollipopScanner.isBluetoothEnabled();

                            }
                        }
                    });
                }
            }, 0, 2000);
        }
    }

    /**
     * Maps the student count to a column count: 1 gets 1 column, up to 4 get 2, 5 to 9 get 3, 10
     * to 16 get 4, and so on up to 57 to 63 getting 9. For 12 students, the 10 to 16 branch gives
     * 4. An empty list falls in the under-5 branch and gets 2, and 64 or more leaves the span
     * count as it was.
     */
    public void requestData() {

        int num = PolarApp.getPolarApp().getUserInfos().size();

        if (num == 1) {
            gridLayoutManager.setSpanCount(1);
        } else if (num < 5) {
            gridLayoutManager.setSpanCount(2);
        } else if (num > 4 && num < 10) {
            gridLayoutManager.setSpanCount(3);
        } else if (num > 9 && num < 17) {
            gridLayoutManager.setSpanCount(4);
        } else if (num > 16 && num < 26) {
            gridLayoutManager.setSpanCount(5);
        } else if (num > 25 && num < 37) {
            gridLayoutManager.setSpanCount(6);
        } else if (num > 36 && num < 50) {
            gridLayoutManager.setSpanCount(7);
        } else if (num > 49 && num < 57) {
            gridLayoutManager.setSpanCount(8);
        } else if (num > 56 && num < 64) {
            gridLayoutManager.setSpanCount(9);
        }
    }


    /**
     * Lets the host activity resume rebinding without a change in visibility.
     */
    public void upData() {
        refreshOn = true;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            // Releases the bound RecyclerView before the view is torn down.
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Stops the periodic refresh; the timer field keeps its value, so a later time() call will not
     * create a new timer.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
