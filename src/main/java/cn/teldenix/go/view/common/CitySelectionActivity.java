/*
 * Builds a flat list of section titles and cities from the intent extras and shows it through an
 * inline adapter. A String row is a grey, untappable title; a CityEntity row is a black, tappable
 * city. Callers start the screen through newIntent, which packs the city list, the located city
 * and the type. A tap runs onCitySelected, which updates the shared current city only for the
 * home-page type, posts the event, sets the result and closes the screen.
 */
package cn.teldenix.go.view.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teldenix.go.GoApplication;
import cn.teldenix.go.R;
import cn.teldenix.go.event.ViolationReportEvent;
import cn.teldenix.go.model.entitiy.violationreport.CityEntity;
import cn.teldenix.go.view.DividerItemDecoration;
import cn.teldenix.go.view.GoBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Picks a city: the located city first, then every city of the list given (from report/allCitys).
 * The pick is posted as ViolationReportEvent.CityChanged and returned as the result extra "city";
 * opened from the home page (type TYPE_HOME_PAGE) it also becomes GoApplication.currentCity.
 */
public class CitySelectionActivity extends GoBaseActivity {

    /**
     * Any other value, including the 0 that the three-argument newIntent passes, skips the update
     * of GoApplication.currentCity.
     */
    public static final int TYPE_HOME_PAGE = 1;
    private static final String EXTRA_CITY_LIST = "city_list";
    private static final String EXTRA_LOCATED_CITY = "located_city";
    private static final String EXTRA_TYPE = "type";

    /**
     * Rows of the list: a String is a section title, a CityEntity a city.
     */
    private List<Object> rows = new ArrayList<>();
    private int type;

    /**
     * Passes type 0, so the pick is only posted and returned.
     */
    public static Intent newIntent(Context context, ArrayList<CityEntity> cityList, CityEntity locatedCity) {
        return newIntent(context, cityList, locatedCity, 0);
    }

    /**
     * Both extras go in as Serializable and onCreate reads them back with getSerializableExtra;
     * either may be null.
     */
    public static Intent newIntent(Context context, ArrayList<CityEntity> cityList, CityEntity locatedCity, int type) {
        Intent intent = new Intent(context, CitySelectionActivity.class);
        intent.putExtra(EXTRA_CITY_LIST, cityList);
        intent.putExtra(EXTRA_LOCATED_CITY, locatedCity);
        intent.putExtra(EXTRA_TYPE, type);
        return intent;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_bar_list);
        // Set before onPostCreate, where setupTopBar shows it.
        titleText = "选择城市";
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);

        CityEntity locatedCity = (CityEntity) getIntent().getSerializableExtra(EXTRA_LOCATED_CITY);
        rows.add("定位城市");
        // Without a located city this row becomes a grey notice instead, so the first three rows
        // are always present; e.g. with two cities given, the rows are title, located city or
        // notice, title, city, city.
        rows.add(locatedCity != null ? locatedCity : "未能定位到已开通的城市");
        rows.add("全部城市");
        // A missing list leaves only the three fixed rows.
        ArrayList<CityEntity> cityList = (ArrayList<CityEntity>) getIntent().getSerializableExtra(EXTRA_CITY_LIST);
        if (cityList != null) {
            rows.addAll(cityList);
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView textView = new TextView(parent.getContext());
                // 12 dp converted to pixels, e.g. 36 px at density 3.0.
                int padding = (int) (12 * getResources().getDisplayMetrics().density);
                textView.setPadding(padding, padding, padding, padding);
                // Full width, so the whole line is the touch target and the divider, which spans
                // the child's left to right, covers it.
                textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(textView) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                TextView textView = (TextView) holder.itemView;
                // Captured as final so the click handler uses the city from this bind.
                final Object row = rows.get(position);
                if (row instanceof CityEntity) {
                    textView.setText(((CityEntity) row).getCityName());
                    textView.setTextColor(Color.BLACK);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onCitySelected((CityEntity) row);
                        }
                    });
                } else {
                    textView.setText((String) row);
                    textView.setTextColor(Color.GRAY);
                    // A view last bound to a city may be reused for a title row, so its listener
                    // is cleared to stop the title from staying tappable.
                    textView.setOnClickListener(null);
                }
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        });
    }

    private void onCitySelected(CityEntity city) {
        if (type == TYPE_HOME_PAGE) {
            // Only the home page changes the app-wide current city; other callers get just the
            // event and the result.
            GoApplication.currentCity.setCityEntity(city);
        }
        ViolationReportEvent.CityChanged event = new ViolationReportEvent.CityChanged();
        event.setCity(city);
        EventBus.getDefault().post(event);
        // The result carries the same CityEntity as the posted event, under the extra "city".
        setResult(RESULT_OK, new Intent().putExtra("city", city));
        finish();
    }
}
