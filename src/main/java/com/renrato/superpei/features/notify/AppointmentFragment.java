/*
 * Shows the user's appointments in a paged list with pull-to-refresh, and keeps each row current
 * from bus events. onCreateView binds the view, registers on the EventBus, builds
 * InviteListAdapter over an empty meetList and requests page 0. loadPage sends page and pageSize
 * to AppointmentApi on an io thread and passes the result to AppointmentLoadCallback on the main
 * thread. InviteBus changes the matching MeetModel in place and redraws only that row, so meetList
 * is the state shared by the adapter, the callback and the bus handler.
 */
package com.renrato.superpei.features.notify;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.renrato.superpei.R;
import com.renrato.superpei.database.UserAction;
import com.renrato.superpei.event.InviteEvent;
import com.renrato.superpei.features.notify.adapter.InviteListAdapter;
import com.renrato.superpei.features.notify.api.AppointmentApi;
import com.renrato.superpei.features.notify.model.MeetModel;
import com.renrato.superpei.network.NetBase;
import com.renrato.superpei.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppointmentFragment extends Fragment {

    @Bind(R.id.list) SuperRecyclerView superRecyclerView;

    ArrayList<MeetModel> meetList;
    InviteListAdapter adapter;
    /**
     * loadNextPage asks for this page, while refresh ignores it and always asks for page 0.
     */
    int currentPage = 0;
    private int pageSize = 10;

    /**
     * Runs on the main thread, so it can touch the adapter directly. Only the first item whose id
     * equals event.meetId is changed. For example, the action "comment see you at 8" splits with
     * limit 2 into "comment" and "see you at 8". The text goes to the receiver comment when the
     * current user is the receiver, and to the sender comment otherwise. An unknown action changes
     * no field, but the row is still redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InviteBus(InviteEvent event) {
        for (MeetModel item:meetList) {
            if (item.getId().equals(event.meetId)) {
                // the first word is the action, a comment text may follow it
                switch (event.action.split(" ")[0]) {
                    case "agree":
                        item.setIsReceived(1);
                        break;
                    case "refuse":
                        item.setIsReceived(0);
                        break;
                    case "cancel":
                        item.setIsAlive(0);
                        break;
                    case "comment":
                        if (item.getReceiverId().equals(UserAction.getUser().getUserId())) {
                            item.setReceiverComment(event.action.split(" ", 2)[1]);
                        }else {
                            item.setSenderComment(event.action.split(" ", 2)[1]);
                        }
                        break;
                }
                adapter.notifyItemChanged(meetList.indexOf(item));
                // Leaves any later item with the same id untouched.
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_notify_appointment, null);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView; events that arrive before meetList is
        // set would hit a null list.
        EventBus.getDefault().register(this);

        meetList = new ArrayList<>();
        // The adapter draws meetList itself, so changing this list is what changes the rows, and
        // it must exist before refresh below.
        adapter = new InviteListAdapter(meetList, getActivity());
        superRecyclerView.setAdapter(adapter);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        superRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1,
                R.color.divider));
        // Pull-to-refresh reloads from page 0, and load-more fetches currentPage; both listeners
        // receive this fragment.
        superRecyclerView.setRefreshListener(new RefreshListener(this));
        superRecyclerView.setOnMoreListener(new LoadMoreListener(this));

        // The first load starts at once, with reload set to true.
        refresh();
        return view;
    }

    final void refresh() {
        loadPage(0, true);
    }


    final void loadNextPage() {
        loadPage(currentPage, false);
    }

    /**
     * Builds the query from page and pageSize, for example page 0 and size 10, and NetBase.getUrl
     * turns it into the request URL. The request runs on an io scheduler, and the callback gets
     * the result on the main thread together with reload and page.
     */
    public void loadPage(final int page, final boolean reload) {

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("page", page);
        params.put("pageSize", pageSize);
        NetBase.getInstance().create(AppointmentApi.class).getAppointmentList(NetBase.getUrl(params))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AppointmentLoadCallback(this, reload, page));

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Pairs with the register in onCreateView, so bus events stop once the view and
        // superRecyclerView are gone.
        EventBus.getDefault().unregister(this);
    }
}
