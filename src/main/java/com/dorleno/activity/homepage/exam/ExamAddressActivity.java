/*
 * Lists exam addresses near the device for one exam time, and returns the chosen address to the
 * caller as a result. initView reads "timeid", sets up the adapter, and calls getAddress.
 * getAddress takes the last known location from the network or GPS provider and sends it with
 * timeid. The first address returned goes into tv_near_address, and the rest fill the list.
 * Tapping that label or any row puts the ExamAddress in an "address" extra, sets result code 103,
 * and finishes.
 */
package com.dorleno.activity.homepage.exam;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;

import java.util.ArrayList;
import java.util.List;

public class ExamAddressActivity extends BaseBackActivity implements View.OnClickListener {

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_near_address)
    TextView tv_near_address;

    private ExamAddressAdapter adapter;
    /**
     * Read from the "timeid" extra and sent unchanged in the request.
     */
    private String timeid;
    /**
     * Holds the full response, index 0 included; onClick reads its first element.
     */
    private List<HttpStruct.ExamAddress> examAddressList = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.activity_exam_address;
    }

    @Override
    public void initView() {
        setTopTitle("考级报名");
        timeid = getIntent().getStringExtra("timeid");
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        getAddress();
    }

    private void initAdapter() {
        adapter = new ExamAddressAdapter(examAddressList);
        // The loading layout shows until the response or the location check replaces it.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Of the enabled providers, the network one is preferred over GPS; if neither is enabled, a
     * toast is shown and null is returned.
     */
    private String judgeProvider(LocationManager locationManager) {
        List<String> prodiverlist = locationManager.getProviders(true);
        if (prodiverlist.contains(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        } else if (prodiverlist.contains(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        } else {
            Toast.makeText(this,"没有可用的位置提供器",Toast.LENGTH_SHORT).show();
            return null;
        }
    }
    //开始定位位置，通过提供器类型进行判断
    public Location beginLocatioon() {
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        String prodiver = judgeProvider(locationManager);
        if(prodiver != null){
            // Without either fine or coarse location permission, null is returned, and getAddress
            // then shows the empty layout.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            // Returns the cached last fix, which may be null if the provider has none; getAddress
            // treats that the same as no permission.
            return locationManager.getLastKnownLocation(prodiver);
        }else{
            Toast.makeText(this,"不存在位置提供器的情况",Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    private void getAddress() {
        Location location = beginLocatioon();
        if (location == null) {
            adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
            return;
        }
        // Coordinates are sent as strings, longitude first; for example, a longitude of 116.4 is
        // sent as "116.4".
        HttpRequest.AddExamAddress mRequest = new HttpRequest.AddExamAddress(timeid, location.getLongitude() + "", location.getLatitude() + "");
        HttpNetwork.getInstance().request(mRequest, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    examAddressList = gson.fromJson(response.data, new TypeToken<List<HttpStruct.ExamAddress>>() {
                    }.getType());
                    // The first entry is shown in tv_near_address as the nearest address.
                    if (examAddressList.size() != 0) {
                        tv_near_address.setText(examAddressList.get(0).addresname);
                    }
                    // With 3 addresses, index 0 goes to the label and subList(1, 3) fills two
                    // rows; with a single address, the list shows the empty layout.
                    if(examAddressList.size() >= 2){
                        adapter.setNewData(examAddressList.subList(1, examAddressList.size()));
                        // Marks the list as fully loaded; this screen registers no load-more
                        // listener.
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    } else {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                    }
                } else {
                    // A non-zero response code shows the network-error layout.
                    adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
            }
        });
    }

    @Override
    @OnClick(R.id.tv_near_address)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_near_address:
                // Taps do nothing until a response has returned at least one address.
                if(examAddressList.size() != 0){
                    Intent mIntent = new Intent();
                    mIntent.putExtra("address", examAddressList.get(0));
                    // The caller reads result code 103 and the "address" extra; passing the item
                    // to putExtra needs ExamAddress to be Serializable or Parcelable.
                    setResult(103, mIntent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    public class ExamAddressAdapter extends BaseQuickAdapter<HttpStruct.ExamAddress, BaseViewHolder> {

        public ExamAddressAdapter(List<HttpStruct.ExamAddress> data) {
            super(R.layout.item_exam_address, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HttpStruct.ExamAddress item) {
            helper.setText(R.id.tv_address, item.addresname);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent();
                    // A row gives the same result as the label, but for its own address.
                    mIntent.putExtra("address", item);
                    setResult(103, mIntent);
                    finish();
                }
            });
        }
    }
}
