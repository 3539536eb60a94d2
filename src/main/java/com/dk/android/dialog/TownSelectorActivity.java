/*
 * Lets the user pick a country, region, city and town on four linked wheels, then returns the
 * chosen ids and names to the calling activity. Each level is read from the local database by an
 * AsyncTask keyed on the parent's id. On the UI thread, each task stores its rows in a static list
 * and sets an adapter that reads that list. The country, region and city tasks then start the load
 * for the next level's first item, so one country choice cascades down to the towns. Listeners on
 * the upper three wheels restart that cascade from whichever wheel moved. The confirm button reads
 * every wheel's current item into the result intent, and finish closes the database helper.
 */
package com.dk.android.dialog;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.dk.android.R;
import com.dk.android.constant.ObjectMapperProducer;
import com.dk.android.constant.TokenManager;
import com.dk.android.customized.DataBaseActivity;
import com.dk.android.orm.DatabaseHelper;
import com.dk.android.pojo.QFCity;
import com.dk.android.pojo.QFCountry;
import com.dk.android.pojo.QFRegion;
import com.dk.android.pojo.QFTown;
import com.j256.ormlite.dao.Dao;

import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Runs as a full-screen picker over the local database; its result carries the picked ids and
 * names on confirm, or nothing on cancel.
 */
public class TownSelectorActivity extends DataBaseActivity
{

    /** The selection wheels. */
    private WheelView countryView, regionView, cityView, townView, siteView;

    /** Scrolling flags of the wheels. */
    private boolean countryScrolling = false;
    /**
     * The region and city flags make their onChanged listeners skip loads while a scroll is in
     * progress, so the next level loads once when the scroll stops instead of for every item
     * passed.
     */
    private boolean regionScrolling = false;
    private boolean cityScrolling = false;
    private boolean townScrolling = false;


    /**
     * These lists back the wheels, and a wheel's current item is an index into its list. The
     * adapters read the lists on every call, so each task assigns its list before setting the
     * adapter.
     */
    private static List<QFCountry> countries;
    private static List<QFRegion> regions;
    private static List<QFCity> cities;
    private static List<QFTown> towns;
    /**
     * Zero items, so setting it on a wheel blanks that wheel until its new list arrives.
     */
    private WaitingAdapter waitingAdapter;
    private NothingAdapter nothingAdapter;

    private static String token;
    private ObjectMapper objectMapper;

    private Button sureButton, cancelButton;

    private SQLiteDatabase sqliteDatabase;
    /**
     * Serves the four DAOs used by the get methods below; it is closed in finish, after which
     * queries through it no longer run against an open database.
     */
    private DatabaseHelper helper;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_cities_layout);
        // Stretches the window to the full screen width and height.
        getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
        objectMapper = ObjectMapperProducer.getInstance();
        token = TokenManager.getInstance().getToken();

        countryView = (WheelView)findViewById(R.id.country);
        regionView = (WheelView)findViewById(R.id.region);
        cityView = (WheelView)findViewById(R.id.city);
        townView = (WheelView)findViewById(R.id.town);
        siteView = (WheelView)findViewById(R.id.site);
        // Only the country, region, city and town wheels are used; the fifth wheel stays hidden.
        siteView.setVisibility(View.GONE);
        nothingAdapter = new NothingAdapter(this);
        waitingAdapter = new WaitingAdapter(this);

        sureButton = (Button)findViewById(R.id.sureButton);
        cancelButton = (Button)findViewById(R.id.cancelButton);

        sqliteDatabase = openOrCreateDatabase(null, MODE_PRIVATE, null);
        helper = new DatabaseHelper(sqliteDatabase);

        sureButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent();

                try
                {
                    // The current town's id decides whether anything was picked; a null id shows
                    // the toast and leaves the activity open.
                    String townId = towns.get(townView.getCurrentItem()).getTypeId();
                    String townName = towns.get(townView.getCurrentItem()).getShortDesc();
                    if (townId == null)
                    {
                        Toast.makeText(TownSelectorActivity.this, "选择为空", Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        intent.putExtra("townId", townId);
                        intent.putExtra("townName", townName);
                        // Each id and name pair is read from the list backing that wheel at the
                        // wheel's current index, so the result reflects the rows the wheels show
                        // now.
                        intent.putExtra("cityId", cities.get(cityView.getCurrentItem()).getTypeId());
                        intent.putExtra("cityName", cities.get(cityView.getCurrentItem()).getShortDesc());
                        intent.putExtra("countryId", countries.get(countryView.getCurrentItem()).getTypeId());
                        intent.putExtra("countryName", countries.get(countryView.getCurrentItem()).getShortDesc());
                        intent.putExtra("regionId", regions.get(regionView.getCurrentItem()).getTypeId());
                        intent.putExtra("regionName", regions.get(regionView.getCurrentItem()).getShortDesc());
                        // The result is set before finish, so the caller receives RESULT_OK with
                        // all eight extras.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                catch (Exception e)
                {
                    // Any failure while reading the current items, such as indexing into an empty
                    // or missing list, shows the same toast as a null town id and keeps the
                    // activity open.
                    Toast.makeText(TownSelectorActivity.this, "选择为空", Toast.LENGTH_LONG).show();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // No result is set here, so the caller gets Android's default RESULT_CANCELED with
                // no extras.
                finish();
            }
        });

        // Starts the cascade: countries first, then regions for the first country, then cities and
        // towns for the first items of each.
        new DownloadCountriesTask().execute();

        // add listeners
        countryView.addChangingListener(new OnWheelChangedListener()
        {
            public void onChanged(WheelView wheel, int oldValue, int newValue)
            {
                // This listener does not check countryScrolling, so regions are reloaded on each
                // item change during a scroll as well as when the scroll finishes.
                updateRegions(countries.get(newValue).getTypeId());
            }
        });

        countryView.addScrollingListener(new OnWheelScrollListener()
        {
            public void onScrollingStarted(WheelView wheel)
            {
                countryScrolling = true;
            }

            public void onScrollingFinished(WheelView wheel)
            {
                countryScrolling = false;
                // Reloads regions for the item the wheel settled on after the scroll.
                updateRegions(countries.get(countryView.getCurrentItem()).getTypeId());
            }
        });

        regionView.addChangingListener(new OnWheelChangedListener()
        {
            public void onChanged(WheelView wheel, int oldValue, int newValue)
            {
                if (!regionScrolling)
                {
                    // Taps and programmatic moves load cities at once; during a scroll, loading
                    // waits for onScrollingFinished.
                    updateCities(regions.get(newValue).getTypeId());
                }
            }
        });

        regionView.addScrollingListener(new OnWheelScrollListener()
        {
            public void onScrollingStarted(WheelView wheel)
            {
                // Blanks the city and town wheels while the region wheel moves, so rows belonging
                // to the old region are not shown under the new one.
                cityView.setViewAdapter(waitingAdapter);
                townView.setViewAdapter(waitingAdapter);
                regionScrolling = true;
            }

            public void onScrollingFinished(WheelView wheel)
            {
                regionScrolling = false;
                // One load for the final region once the scroll stops; it then cascades to that
                // region's first city and its towns.
                updateCities(regions.get(regionView.getCurrentItem()).getTypeId());
            }
        });

        cityView.addChangingListener(new OnWheelChangedListener()
        {
            public void onChanged(WheelView wheel, int oldValue, int newValue)
            {
                if (!cityScrolling)
                {
                    // As with regions, the towns load immediately unless a scroll is in progress.
                    updateTowns(cities.get(newValue).getTypeId());
                }
            }
        });

        cityView.addScrollingListener(new OnWheelScrollListener()
        {
            public void onScrollingStarted(WheelView wheel)
            {
                // Only the town wheel depends on the city, so only it is blanked.
                townView.setViewAdapter(waitingAdapter);
                cityScrolling = true;
            }

            public void onScrollingFinished(WheelView wheel)
            {
                cityScrolling = false;
                updateTowns(cities.get(cityView.getCurrentItem()).getTypeId());
            }
        });
    }

    /**
     * Each call creates a new task because an AsyncTask instance can be executed only once.
     */
    private void updateRegions(String countryId)
    {
        new DownloadRegionsTask().execute(countryId);
    }

    private void updateCities(String regionId)
    {
        new DownloadCitiesTask().execute(regionId);
    }

    private void updateTowns(String cityId)
    {
        new DownloadTownsTask().execute(cityId);
    }

    /**
     * Reads every country row through the helper's DAO. On any exception it prints the stack trace
     * and returns null instead of throwing.
     */
    public List<QFCountry> getCountries()
    {
        try
        {
            Dao<QFCountry, String> countryDao = helper.getCountryDao();
            return countryDao.queryForAll();
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
            return null;
        }

    }


    /**
     * Returns the rows whose countryId column equals the given id, possibly an empty list. On any
     * exception it prints the trace and returns null.
     */
    public List<QFRegion> getRegions(String countryId)
    {

        try
        {
            Dao<QFRegion, String> regionDao = helper.getRegionDao();
            return regionDao.queryForEq("countryId", countryId);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
            return null;
        }

    }

    /**
     * Returns the rows whose regionId column equals the given id, with the same null return on
     * failure as getRegions.
     */
    public List<QFCity> getCities(String regionId)
    {

        try
        {
            Dao<QFCity, String> cityDao = helper.getCityDao();
            return cityDao.queryForEq("regionId", regionId);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
            return null;
        }

    }

    /**
     * Returns the rows whose cityId column equals the given id, with the same null return on
     * failure as the other queries.
     */
    public List<QFTown> getTowns(String cityId)
    {
        try
        {
            Dao<QFTown, String> townDao = helper.getTownDao();
            return townDao.queryForEq("cityId", cityId);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
            return null;
        }
    }

    /**
     * Runs the region query off the UI thread, then rebuilds the region wheel on the UI thread and
     * starts the city load for the first region.
     */
    @TargetApi(3)
    private class DownloadRegionsTask extends AsyncTask<String, Void, List<QFRegion>>
    {
        /**
         * Loads regions list by countryId from the database
         */
        protected List<QFRegion> doInBackground(String... params)
        {
            return getRegions(params[0]);
        }

        /**
         * Updates region wheel
         */
        protected void onPostExecute(List<QFRegion> result)
        {
            // isFinishing is true once finish has run, so late results leave the wheels untouched.
            if (isFinishing())
                return;
            // Assigned before the adapter is set, because RegionAdapter reads regions for its
            // count and text.
            regions = result;
            regionView.setViewAdapter(new RegionAdapter(TownSelectorActivity.this));
            if (regions.size() > 0)
            {
                regionView.setVisibility(View.VISIBLE);
                cityView.setVisibility(View.VISIBLE);
                townView.setVisibility(View.VISIBLE);
                // Setting the item can fire the region changed listener, which loads cities for
                // the first region; when the wheel already sits at 0 no change fires, so they are
                // loaded here. The city and town wheels are made visible first so that load has
                // somewhere to show.
                if (regionView.getCurrentItem() == 0)
                    updateCities(regions.get(0).getTypeId());
                regionView.setCurrentItem(0);
            }
            else
            {
                // A country with no regions hides all three lower wheels; the city and town lists
                // keep their previous contents.
                regionView.setVisibility(View.GONE);
                cityView.setVisibility(View.GONE);
                townView.setVisibility(View.GONE);
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Same pattern as the region task, one level down: it fills the city wheel and then loads
     * towns for the first city.
     */
    @TargetApi(3)
    private class DownloadCitiesTask extends AsyncTask<String, Void, List<QFCity>>
    {
        /**
         * Loads cities list by regionId from the database
         */
        protected List<QFCity> doInBackground(String... params)
        {
            return getCities(params[0]);
        }

        /**
         * Updates city wheel
         */
        protected void onPostExecute(List<QFCity> result)
        {
            if (isFinishing())
                return;
            // Set before the new CityAdapter, which reads cities on every call.
            cities = result;
            cityView.setViewAdapter(new CityAdapter(TownSelectorActivity.this));
            if (cities.size() > 0)
            {
                cityView.setVisibility(View.VISIBLE);
                townView.setVisibility(View.VISIBLE);
                boolean unchanged = cityView.getCurrentItem() == 0;
                // Moving to item 0 fires onChanged only when the current item actually changes.
                // When the wheel already sat at 0, no change event comes, so the towns are loaded
                // directly.
                cityView.setCurrentItem(0);
                if (unchanged)
                    new DownloadTownsTask().execute(cities.get(0).getTypeId());
            }
            else
            {
                // No cities for the region hides the city and town wheels.
                cityView.setVisibility(View.GONE);
                townView.setVisibility(View.GONE);
            }
            System.out.println("00:" + cities.size());
            super.onPostExecute(result);
        }
    }

    /**
     * Last level of the cascade: it fills the town wheel and starts no further load.
     */
    @TargetApi(3)
    private class DownloadTownsTask extends AsyncTask<String, Void, List<QFTown>>
    {
        /**
         * Loads towns list by cityId from the database
         */
        protected List<QFTown> doInBackground(String... params)
        {
            return getTowns(params[0]);
        }

        /**
         * Updates town wheel
         */
        protected void onPostExecute(List<QFTown> result)
        {
            if (isFinishing())
                return;
            towns = result;
            townView.setViewAdapter(new TownAdapter(TownSelectorActivity.this));
            // For example, a city with three towns shows the wheel at item 0; with none, the wheel
            // is hidden and a confirm tap ends in the empty-selection toast.
            if (towns.size() > 0)
            {
                townView.setVisibility(View.VISIBLE);
                townView.setCurrentItem(0);
            }
            else
                townView.setVisibility(View.GONE);
            super.onPostExecute(result);
        }
    }

    /**
     * Entry point of the cascade, started once from onCreate; it takes no parameter because it
     * loads every country.
     */
    @TargetApi(3)
    private class DownloadCountriesTask extends AsyncTask<Void, Void, List<QFCountry>>
    {
        /**
         * Loads countries list from the database
         */
        protected List<QFCountry> doInBackground(Void... params)
        {
            return getCountries();
        }

        /**
         * Updates country wheel
         */
        protected void onPostExecute(List<QFCountry> result)
        {
            if (isFinishing())
                return;
            // Must be assigned before the adapter is set and before countries.get(0) below. The
            // region load that follows targets the first country.
            countries = result;
            countryView.setViewAdapter(new CountryAdapter(TownSelectorActivity.this));
            // The country wheel starts on the first country, whose regions are loaded here.
            countryView.setCurrentItem(0);
            new DownloadRegionsTask().execute(countries.get(0).getTypeId());
            super.onPostExecute(result);
        }
    }

    /**
     * Shows each country's short description in the shared item layout. Its count and text are
     * read from countries on every call, so it always reflects the current list.
     */
    private class CountryAdapter extends AbstractWheelTextAdapter
    {

        /**
         * Constructor
         */
        protected CountryAdapter(Context context)
        {
            super(context, R.layout.country_layout, NO_RESOURCE);
            setItemTextResource(R.id.country_name);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent)
        {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount()
        {
            return countries.size();
        }


        @Override
        protected CharSequence getItemText(int index)
        {
            return countries.get(index).getShortDesc();
        }
    }

    /**
     * Same as CountryAdapter, but reads regions, the list assigned by the latest region task.
     */
    private class RegionAdapter extends AbstractWheelTextAdapter
    {

        /**
         * Constructor
         */
        protected RegionAdapter(Context context)
        {
            super(context, R.layout.country_layout, NO_RESOURCE);
            setItemTextResource(R.id.country_name);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent)
        {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount()
        {
            return regions.size();
        }


        @Override
        protected CharSequence getItemText(int index)
        {
            return regions.get(index).getShortDesc();
        }
    }

    /**
     * Same as CountryAdapter, but reads cities, the list assigned by the latest city task.
     */
    private class CityAdapter extends AbstractWheelTextAdapter
    {

        /**
         * Constructor
         */
        protected CityAdapter(Context context)
        {
            super(context, R.layout.country_layout, NO_RESOURCE);
            setItemTextResource(R.id.country_name);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent)
        {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount()
        {
            return cities.size();
        }


        @Override
        protected CharSequence getItemText(int index)
        {
            return cities.get(index).getShortDesc();
        }
    }

    /**
     * Same as CountryAdapter, but reads towns; the confirm button indexes the same list.
     */
    private class TownAdapter extends AbstractWheelTextAdapter
    {

        /**
         * Constructor
         */
        protected TownAdapter(Context context)
        {
            super(context, R.layout.country_layout, NO_RESOURCE);
            setItemTextResource(R.id.country_name);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent)
        {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount()
        {
            return towns.size();
        }


        @Override
        protected CharSequence getItemText(int index)
        {
            return towns.get(index).getShortDesc();
        }
    }

    /**
     * Reports no items, so a wheel using it renders empty; getItemText is never reached with a
     * count of zero.
     */
    private class WaitingAdapter extends AbstractWheelTextAdapter
    {

        /**
         * Constructor
         */
        protected WaitingAdapter(Context context)
        {
            super(context, R.layout.country_layout, NO_RESOURCE);
            setItemTextResource(R.id.country_name);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent)
        {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount()
        {
            return 0;
        }


        @Override
        protected CharSequence getItemText(int index)
        {
            return "";
        }
    }

    /**
     * Reports exactly one item whose text is the same fixed label for any index.
     */
    private class NothingAdapter extends AbstractWheelTextAdapter
    {

        /**
         * Constructor
         */
        protected NothingAdapter(Context context)
        {
            super(context, R.layout.country_layout, NO_RESOURCE);
            setItemTextResource(R.id.country_name);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent)
        {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount()
        {
            return 1;
        }

        @Override
        protected CharSequence getItemText(int index)
        {
            return "我不清楚";
        }
    }

    @Override
    public void finish()
    {
        // The helper is closed here, so it closes on both confirm and cancel. Tasks that finish
        // after this still query through the closed helper, and their results are dropped.
        helper.close();
        super.finish();
    }
}
