/*
 * Shows a paged list of won bids in an XListView, fetching ten items per page through
 * HttpUtils.getWinBidList into alllist. Pull-to-refresh restarts from page one and load-more
 * advances the page. It inflates the same fragment_offer layout as the offer list, but it neither
 * drops late load-more responses nor rolls the page back after a failure. Tapping a row posts its
 * order code with model 1 to HttpUtils.updateState and, on success, broadcasts the row's status
 * and finishes the host activity.
 */
package com.daltator.logistics.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.DictListBean;
import com.daltator.logistics.bean.WinBidBean;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.home.adapter.MyNoticeAdapter;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.view.xlistview.XListView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * desc   :已中标列表
 */
public class WinBidFragment extends Fragment implements XListView.IXListViewListener{
    /**
     * Assigned by the generated injector and nulled on reset, so response handlers check it.
     */
    XListView xlList;
    private View view;

    private MyNoticeAdapter adapter;
    private List<WinBidBean> list = new ArrayList<>();  //网络数据源
    private List<WinBidBean> alllist = new ArrayList<>();  //总数据源
    /**
     * page and pageInt hold the same number as text and as int and are always updated together.
     */
    private String page = "1";
    private int pageInt = 1;
    /**
     * Shared by both requests: the list request removes only the update keys, while the update
     * request clears it entirely.
     */
    private HashMap<String,String> map = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_offer, null);
        ButterKnife.inject(this,view);


        initView();
        getDate();
        return view;
    }

    private void initView(){
        xlList.setPullLoadEnable(true);  //启用加载更多
        xlList.setXListViewListener(this);// 此类监听滚动加载和下拉刷新
        xlList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is skipped and the rest shifted by one; position 3 reads alllist
                // index 2.
                if(position>0){
                    setUpdateState(alllist.get(position-1).getOrderCode(),alllist.get(position-1).getStatus());
                }
            }
        });
    }

    private void getDate(){
        if(CommonUtils.getNetworkRequest(getActivity())){
            // Removes keys left behind by a row update so they are not sent with the list query;
            // current and size are overwritten anyway.
            map.remove("orderCode");
            map.remove("model");
            map.put("current",page);
            map.put("size","10");
            HttpUtils.getWinBidList(map, new Consumer<BaseBean<WinBidBean>>() {
                @Override
                public void accept(BaseBean<WinBidBean> winBidBeanBaseBean) throws Exception {
                    // Responses that arrive after onDestroyView has nulled xlList are ignored
                    // completely.
                    if(xlList==null){
                        return;
                    }
                    // page is read when the response arrives, so any response handled while page
                    // is "1" clears alllist and, if it is not empty, becomes the whole list.
                    if("1".equals(page)){
                        alllist.clear();
                        if(adapter!=null){
                            adapter.notifyDataSetChanged();
                        }
                    }
                    if("0".equals(winBidBeanBaseBean.getCode())){
                        list = winBidBeanBaseBean.getData();
                        if(list==null){
                            return;
                        }

                        if(list.size()!=0){
                            if(page.equals("1")){
                                // The first page makes the response list the new alllist and
                                // builds a fresh adapter around it.
                                alllist = list;
                                setAdapter(alllist);
                            }else{
                                if(adapter!=null){
                                    alllist.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    // xlList is known to be non-null here because of the check at
                                    // the top of the handler.
                                    xlList.stopLoadMore(); //停止加载更多
                                }
                            }
                        }else{
                            if("1".equals(page)){
                                // alllist was just cleared above, so this adapter is built over an
                                // empty list.
                                setAdapter(alllist);
                            }else{
                                if(adapter!=null){
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }else{
                        // On a server error page keeps its advanced value; nothing in this class
                        // rolls it back.
                        MyToastView.showToast(winBidBeanBaseBean.getMsg(),getActivity());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Skips the toast when the fragment is no longer attached to an activity.
                    if(getActivity()==null){
                        return;
                    }
                    MyToastView.showToast(getActivity().getResources().getString(R.string.net_exception),getActivity());
                }
            });
        }

    }

    private void setAdapter(List<WinBidBean> mlist){
        adapter = new MyNoticeAdapter(getActivity(),mlist);
        xlList.setAdapter(adapter);
    }

    //刷新监听实现的方法,顶部刷新
    @Override
    public void onRefresh() {
        pageInt = 1;
        page = "1";
        getDate();
        // The refresh indicator stops after two seconds on the application handler, independent of
        // the request.
        MyApplication.mhandler.postDelayed(new Runnable() {
            public void run() {
                if(xlList!=null){
                    xlList.stopRefresh();
                }
            }
        }, 2 * 1000);
    }

    //加载监听
    @Override
    public void onLoadMore() {
        //调用上拉加载方法
        pageInt += 1;
        page = String.valueOf(pageInt);
        getDate();
        // The load-more footer is stopped as soon as the request is issued.
        xlList.stopLoadMore();
    }

    /**
     * Sends index as orderCode with model 1; on success the broadcast carries index 1 and the
     * row's status before the host activity finishes.
     */
    private void setUpdateState(String index,String state){
        if(CommonUtils.getNetworkRequest(getActivity())){
            map.clear();
            map.put("orderCode",index);
            map.put("model","1");
            HttpUtils.updateState(map,new Consumer<BaseBean<DictListBean>>() {
                @Override
                public void accept(BaseBean<DictListBean> dictListBeanBaseBean) throws Exception {
                    if("0".equals(dictListBeanBaseBean.getCode())){
                        Intent mintent = new Intent();
                        mintent.putExtra("index",1);
                        mintent.putExtra("state",state);
                        mintent.setAction("MainActivity");
                        getActivity().sendBroadcast(mintent,null);
                        getActivity().finish();
                    }else{
                        MyToastView.showToast(dictListBeanBaseBean.getMsg(),getActivity());
                    }
                }
            },new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getActivity().getResources().getString(R.string.net_exception),getActivity());
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears xlList through the generated reset.
        ButterKnife.reset(this);
    }
}
