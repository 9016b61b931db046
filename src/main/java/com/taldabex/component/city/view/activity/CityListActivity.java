/*
 * A screen that lists opened cities under pinned section headers, filters them by typed text and
 * opens the project list for a chosen city. getData fetches the location when permission is
 * already held, then asks CityPresenter for the city list. loadCitySuccess flattens the groups
 * into mItems with a header row per group. The Poplulate task then turns a list into mListItems
 * and mListSectionPos and builds a fresh adapter. Search text runs the adapter's filter, and each
 * filtered list goes back through Poplulate. mItems keeps the full list between runs, while the
 * two display lists are replaced on every run.
 */
package com.taldabex.component.city.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpComponentActivity;
import com.taldabex.component.basemodule.permission.AndPermissionUtils;
import com.taldabex.component.basemodule.utils.LocationUtils;
import com.taldabex.component.city.R;
import com.taldabex.component.city.bean.BrickCityBean;
import com.taldabex.component.city.bean.BrickCityCollectBean;
import com.taldabex.component.city.bean.BrickCityListBean;
import com.taldabex.component.city.bean.BrickLocationBean;
import com.taldabex.component.city.mvpview.CityView;
import com.taldabex.component.city.presenter.CityPresenter;
import com.taldabex.component.city.view.adapter.BrickCityPinnedHeaderAdapter;
import com.taldabex.component.city.widget.ClearEditText;
import com.taldabex.component.city.widget.filterlist.PinnedHeaderListView;

import e.p.a.m.PermissionConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CityListActivity extends BaseMvpComponentActivity<CityView, CityPresenter> implements CityView, AdapterView.OnItemClickListener {


    public PinnedHeaderListView listView;
    public ClearEditText searchView;
    public ProgressBar loadingView;
    public TextView emptyView;

    public BrickCityPinnedHeaderAdapter mAdaptor;

    /**
     * The full flattened list with header rows. Only loadCitySuccess sets it, and ListFilter reads
     * it as the source for every search.
     */
    public ArrayList<BrickCityBean> mItems;
    /**
     * The rows currently shown and the indexes of header rows among them; each Poplulate run
     * rebuilds both from scratch.
     */
    public ArrayList<BrickCityBean> mListItems;
    public ArrayList<Integer> mListSectionPos;

    public BrickLocationBean location = null;

    /**
     * The coordinates change only when a location fix arrives; the reload button reuses whatever
     * values are held at that moment.
     */
    public String latitude = "";
    public String longitude = "";

    @Override
    public CityPresenter initPresenter() {
        return new CityPresenter();
    }

    private void getPhoneLocation() {
        // Both callbacks load the city list, so the screen fills whether or not a fix is obtained;
        // on error the last held coordinates are sent.
        LocationUtils.getInstance().startLocalService(new LocationUtils.LocationResult() {
            @Override
            public void getLocation(String lat, String lon) {
                latitude = lat;
                longitude = lon;
                loadData(latitude, longitude);
            }

            @Override
            public void locationError() {
                loadData(latitude, longitude);
            }
        });
    }

    /**
     * This only checks the location permission group and never asks the user for it, so without
     * the permission loadData runs with the held coordinates.
     */
    private boolean hasPermissions() {
        String[] sPermissions = PermissionConstants.Group.LOCATION;
        return AndPermissionUtils.hasPermissions(this, sPermissions);
    }



    /**
     * The letter index bar is hidden while any search text is present and shown again when the
     * text is cleared.
     */
    private void setIndexBarViewVisibility(String constraint) {
        if (constraint != null && constraint.length() > 0) {
            listView.setIndexBarVisibility(false);
        } else {
            listView.setIndexBarVisibility(true);
        }
    }

    private void setListAdaptor() {
        // Every Poplulate run makes a new adapter from the display lists it just rebuilt, and the
        // pinned header view is inflated from the section row layout.
        mAdaptor = new BrickCityPinnedHeaderAdapter(this, mListItems,
                mListSectionPos);
        listView.setAdapter(mAdaptor);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        listView.setPinnedHeaderView(inflater.inflate(
                R.layout.qd_city_section_row_view, listView, false));
    }


    @Override
    public int getQdContentView() {
        return R.layout.qd_city_ac_selected_city;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.qd_city_select_city);
    }

    @Override
    public void initView() {
        listView = findViewById(R.id.list_view);
        searchView = findViewById(R.id.search_view);
        loadingView = findViewById(R.id.loading_view);
        emptyView = findViewById(R.id.empty_view);
    }


    @Override
    public void onQdCreated(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the location service that getPhoneLocation started.
        LocationUtils.getInstance().stopLocalService();
    }

    @Override
    public void getData() {
        // Without location permission the list loads at once with the held coordinates.
        if (hasPermissions()) {
            getPhoneLocation();
        } else {
            loadData(latitude, longitude);
        }
    }

    @Override
    public void setListener() {
        listView.setOnItemClickListener(this);


        //重新加载
        setRightBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reload sends the last held coordinates again and does not retry location.
                loadData(latitude, longitude);
            }
        });

        //返回
        setLeftBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        searchView.addTextChangedListener(filterTextWatcher);
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 加载城市列表数据
     *
     * @param latitude
     * @param longitude
     */
    public void loadData(String latitude, String longitude) {
        presenter.getCityList(latitude, longitude);
    }


    @Override
    public void loadCitySuccess(BrickCityCollectBean collectBean) {
        try {
            // Each group adds a header row (id "-1", name taken from the group title), followed by
            // its cities. Example: groups A [鞍山, 安阳] and B [北京] give [A, 鞍山, 安阳, B, 北京], five rows
            // with two headers.
            mItems = new ArrayList<>();

            List<BrickCityListBean> cityGroups = collectBean.getCityGroups();
            for (BrickCityListBean cityListBean : cityGroups) {
                if (cityListBean != null) {
                    BrickCityBean header = new BrickCityBean();

                    header.setId("-1");
                    header.setName(cityListBean.getGroupTitle());
                    mItems.add(header);

                    mItems.addAll(cityListBean.getCities());
                }
            }
            // A reply with no groups leaves mItems empty and ends with a retry toast; nothing is
            // redrawn.
            if (mItems == null || mItems.size() == 0) {
                showToast("网络不给力，请您重试。");
                return;
            }

            new Poplulate().execute(mItems);

        } catch (Exception e) {
            // Any exception, such as a null group or city list, is caught and shown as a
            // load-failure toast.
            e.printStackTrace();
            showToast("获取城市列表失败");
        }

    }


    /**
     * For gb ignore case, so get the char is english first
     *
     * @param str
     * @return
     */
    public boolean isCnorEn(String str) {
        // Returns true when the first character's code is 0 to 255, which separates Latin letters
        // from CJK characters. Example: "A" is 65, so true; "北" is 21271, so false. An empty
        // string throws, because charAt(0) has nothing to read.
        boolean ret = false;
        char temp = str.charAt(0);
        if (temp >= 0 && temp <= 255) {
            ret = true;
        } else {
            ret = false;
        }
        return ret;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        try {
            BrickCityBean item = ((BrickCityBean) parent.getAdapter().getItem(
                    position));

            // Header rows carry id "-1" and are ignored; any other row opens
            // NewProjectListActivity with its id and name.
            if (!item.getId().equals("-1")) {
                Bundle bundle = new Bundle();
                bundle.putString("cityId", item.getId());
                bundle.putString("cityName", item.getName());
                ActivityUtils.startActivity(bundle, NewProjectListActivity.class);
            }

        } catch (Exception e) {
            // Failures such as a null id are only printed.
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the display lists off the main thread, then swaps the adapter on the main thread.
     * The three show helpers choose which one of list, loading and empty view is visible.
     */
    public class Poplulate extends AsyncTask<ArrayList<BrickCityBean>, Void, Void> {

        private Poplulate() {
        }

        private void showContent(View list, View loading, View empty) {
            list.setVisibility(View.VISIBLE);
            loading.setVisibility(View.GONE);
            empty.setVisibility(View.GONE);
        }

        private void showEmptyText(View list, View loading, View empty) {
            list.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        }

        private void showLoading(View list, View loading, View empty) {
            list.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }

        @Override
        public void onPreExecute() {
            showLoading(listView, loadingView, emptyView);
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(ArrayList<BrickCityBean>... items) {
            mListItems = new ArrayList<BrickCityBean>();
            mListSectionPos = new ArrayList<Integer>();
            // Every row whose name starts with a character in the 0 to 255 range is recorded as a
            // section position, using its first index in the given list. Example: [A, 鞍山, B, 北京]
            // gives positions [0, 2].
            ArrayList<BrickCityBean> cities = items[0];
            // The guard reads mItems, not the list passed in, so a filtered list is processed
            // whenever the full list is non-empty.
            if (mItems.size() > 0) {
                for (BrickCityBean city : cities) {
                    String firstChar = city.getName().substring(0, 1);
                    if (isCnorEn(firstChar)) {// 是拼音
                        mListSectionPos.add(cities.indexOf(city));
                    }

                    mListItems.add(city);
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void param) {
            if (!isCancelled()) {
                // An empty result shows the empty text instead of the list; otherwise a fresh
                // adapter is built and shown.
                if (mListItems.size() <= 0) {
                    showEmptyText(listView, loadingView, emptyView);
                } else {
                    setListAdaptor();
                    showContent(listView, loadingView, emptyView);
                }
            }
            super.onPostExecute(param);
        }
    }



    // ------ 输入过滤 -------
    public TextWatcher filterTextWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {
            String filterString = s.toString();
            // Text typed before the first adapter exists is ignored; after that, each change hands
            // the whole text to the adapter's filter.
            if (mAdaptor != null && filterString != null) {
                mAdaptor.getFilter().filter(filterString);
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

    };


    public class ListFilter extends Filter {

        /**
         * With empty text the full mItems is returned. When the text starts with a character in
         * the 0 to 255 range, a row matches if its first character contains the text. The rows
         * after that row are then collected up to the next such row, so typing a letter yields
         * that section's cities without its header. Otherwise names are matched by prefix.
         */
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            String filterString = constraint.toString().toLowerCase(Locale.getDefault());
            FilterResults results = new FilterResults();
            if (constraint == null || constraint.toString().length() <= 0) {
                synchronized (this) {
                    results.count = mItems.size();
                    results.values = mItems;
                }
            } else {
                ArrayList<BrickCityBean> matches = new ArrayList<BrickCityBean>();
                synchronized (this) {
                    if (isCnorEn(filterString.substring(0, 1))) {

                        for (int i = 0; i < mItems.size(); i++) {
                            BrickCityBean city = mItems.get(i);
                            if (city
                                    .getName()
                                    .substring(0, 1)
                                    .toLowerCase(Locale.getDefault())
                                    .contains(filterString)) {
                                // Example: rows [A, 鞍山, B, 北京, 保定] with text "b" match header B
                                // and collect [北京, 保定]; setting j to the size stops the scan at
                                // the next header.
                                for (int j = i + 1; j < mItems.size(); j++) {
                                    BrickCityBean nextCity = mItems.get(j);
                                    if (!isCnorEn(nextCity.getName())) {
                                        matches.add(mItems.get(j));
                                    } else {
                                        // 结束
                                        j = mItems.size();
                                    }
                                }
                            }

                        }

                    } else {
                        // Example: the text "北" keeps only names that start with it, such as 北京.
                        for (int i = 0; i < mItems.size(); i++) {
                            BrickCityBean city = mItems.get(i);
                            if (city.getName()
                                    .toLowerCase(Locale.getDefault())
                                    .startsWith(filterString)) {
                                matches.add(mItems.get(i));
                            }
                        }
                    }

                    results.count = matches.size();
                    results.values = matches;
                }

            }
            return results;
        }

        /**
         * Filtered rows go back through Poplulate, which rebuilds the section positions and a new
         * adapter for them.
         */
        @Override
        public void publishResults(CharSequence constraint,
                                   FilterResults results) {
            ArrayList<BrickCityBean> filterList = (ArrayList<BrickCityBean>) results.values;
            setIndexBarViewVisibility(constraint.toString());
            synchronized (this) {
                new Poplulate().execute(filterList);
            }

        }

    }
}
