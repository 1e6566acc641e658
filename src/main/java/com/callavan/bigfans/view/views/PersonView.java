/*
 * Shows a paged list of person entries in an EasyRecyclerView with pull-to-refresh and load-more,
 * and leaves fetching to the presenter. Pull-to-refresh calls the presenter, and showContent
 * replaces the adapter's items. Reaching the load-more footer calls onLoadMore, and
 * showMoreContent appends items. A tap on an item opens DetailActivity with that item's id and
 * type 1.
 */
package com.callavan.bigfans.view.views;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.Log;

import butterknife.BindView;

import com.callavan.bigfans.R;
import com.callavan.bigfans.base.RootView;
import com.callavan.bigfans.model.bean.DetailResponse;
import com.callavan.bigfans.model.bean.JsonResponse;
import com.callavan.bigfans.presenter.contract.PersonContract;
import com.callavan.bigfans.utils.Predication;
import com.callavan.bigfans.utils.ScreenUtils;
import com.callavan.bigfans.view.activities.DetailActivity;
import com.callavan.bigfans.view.activities.MutualFansActivity;
import com.callavan.bigfans.view.adapter.PersonAdapter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.List;

public class PersonView extends RootView<PersonContract.Presenter> implements PersonContract.View , SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener{

    @BindView(R.id.person_view)
    EasyRecyclerView recyclerView;

    MutualFansActivity activity;
    PersonAdapter adapter;

    /**
     * Last page number and total page count reported through showContent and showMoreContent.
     * totalNum changes only when a refresh returns at least one item.
     */
    int totalNum,pageNum;

    public PersonView(Context context) {
        super(context);
    }

    public PersonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void getLayout() {
        inflate(mContext, R.layout.fragment_person_view,this);
    }

    @Override
    protected void initView() {

        activity = (MutualFansActivity) mContext;
        // setAdapterWithProgress shows the progress view until data arrives; the adapter is kept
        // in a field so that later calls can add to it.
        recyclerView.setAdapterWithProgress(adapter = new PersonAdapter(mContext));
        // The view_more footer triggers onLoadMore when it is reached; view_nomore is the footer
        // for the end of the list.
        adapter.setMore(R.layout.view_more,this);
        adapter.setNoMore(R.layout.view_nomore);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // A 1 dp gap, converted to pixels, is applied between items and also at the edges, around
        // the header and footer, and at the start.
        SpaceDecoration itemDecoration = new SpaceDecoration(ScreenUtils.dip2px(mContext,1));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingHeaderFooter(true);
        itemDecoration.setPaddingStart(true);
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public void setPresenter(@NonNull PersonContract.Presenter presenter) {
        mPresenter= Predication.checkNotNull(presenter);
    }

    @Override
    protected void initEvent() {
        recyclerView.setRefreshListener(this);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Log.e("id",adapter.getItem(position).id+"");
                Intent intent = new Intent(mContext, DetailActivity.class);
                // The extras carry the clicked item's id, and type is always 1 for this list.
                intent.putExtra("id", adapter.getItem(position).id);
                intent.putExtra("type", 1);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showScreen(List<JsonResponse> results) {
        // Appends without clearing, unlike showContent.
        adapter.addAll(results);
    }

    @Override
    public void showDetails(DetailResponse response) {

    }

    @Override
    public void onLoadMore() {
            mPresenter.onLoad();
    }

    @Override
    public void showContent(List<JsonResponse> currentList, int pageNum, int totalPageNums) {

            // Clearing first makes a refresh replace the list instead of duplicating it; a null
            // list leaves it empty.
            adapter.clear();
            if (currentList != null) {
                adapter.addAll(currentList);
                // An empty page leaves the earlier counters unchanged, so the counts from the last
                // non-empty load remain.
                if(currentList.size()>0){
                    this.totalNum = totalPageNums;
                    this.pageNum = pageNum;
                }
            }

    }

    @Override
    public void onRefresh() {
        mPresenter.onAnotherRefresh(-1);
    }


    @Override
    public void showMoreContent(List<JsonResponse> currentList, int pageNum) {
            // A null page is ignored: nothing is added and pageNum keeps its old value.
            if (currentList != null) {
                adapter.addAll(currentList);
                this.pageNum = pageNum;
        }
    }
}
