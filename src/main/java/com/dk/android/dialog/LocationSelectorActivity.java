/*
 * Drives a cascading five-level location picker (country, region, city, town, site), where each
 * level is a wheel filled from a local SQLite database through ORMLite DAOs. Each query runs in an
 * AsyncTask whose onPostExecute stores the rows in a static list, installs a new adapter over that
 * list and selects the first item. That selection, through the wheel's change listener or an
 * explicit call, starts the load for the next level down. While a wheel scrolls, the wheels below
 * it get an empty adapter, and a scrolling flag holds back their reload until the scroll ends.
 * Confirming returns the chosen site's name and id as result extras; cancelling or touching the
 * activity closes it.
 */
package com.dk.android.dialog;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dk.android.R;
import com.dk.android.constant.ObjectMapperProducer;
import com.dk.android.constant.TokenManager;
import com.dk.android.customized.DataBaseActivity;
import com.dk.android.orm.DatabaseHelper;
import com.dk.android.pojo.QFCity;
import com.dk.android.pojo.QFCountry;
import com.dk.android.pojo.QFLocation;
import com.dk.android.pojo.QFRegion;
import com.dk.android.pojo.QFTown;
import com.j256.ormlite.dao.Dao;

import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

import org.codehaus.jackson.map.ObjectMapper;

public class LocationSelectorActivity extends DataBaseActivity {
	/**
	 * These static lists hold the current contents of each wheel. The adapters read them on every
	 * call instead of copying them, so each load task assigns its list before installing a fresh
	 * adapter. The sure button indexes the site list by the site wheel's position.
	 */
	private static List<QFCountry> countries;
	private static List<QFRegion> regions;
	private static List<QFCity> cities;
	private static List<QFTown> towns;
	private static List<QFLocation> locations;
	private WheelView countryView;
	private WheelView regionView;
	private WheelView cityView;
	private WheelView townView;
	private WheelView siteView;
	private DatabaseHelper helper;
	private TextView selector;
	private SQLiteDatabase sqliteDatabase;
	private WaitingAdapter waitingAdapter;
	private static String token;
	private Button sureButton;
	private Button cancelButton;
	private ObjectMapper objectMapper;
	/**
	 * Each flag is true between a wheel's scroll start and its scroll finish. The region, city and
	 * town change listeners check their flag, so the next level loads once, from
	 * onScrollingFinished, instead of for every item passed on the way.
	 */
	private boolean countryScrolling = false;
	private boolean regionScrolling = false;
	private boolean cityScrolling = false;
	private boolean townScrolling = false;
	private NothingAdapter nothingAdapter;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch not consumed by a child view, such as one on the area around the wheels,
		// closes the picker.
		finish();
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.h_cities_layout);
		getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
		objectMapper = ObjectMapperProducer.getInstance();
		token = TokenManager.getInstance().getToken();
		countryView = (WheelView) findViewById(R.id.country);
		regionView = (WheelView) findViewById(R.id.region);
		cityView = (WheelView) findViewById(R.id.city);
		townView = (WheelView) findViewById(R.id.town);
		siteView = (WheelView) findViewById(R.id.site);
		selector = (TextView) findViewById(R.id.selector);
		nothingAdapter = new NothingAdapter(this);
		waitingAdapter = new WaitingAdapter(this);
		sureButton = (Button) findViewById(R.id.sureButton);
		cancelButton = (Button) findViewById(R.id.cancelButton);
		// The helper wraps this database handle; onDestroy closes it.
		sqliteDatabase = openOrCreateDatabase(null, Context.MODE_PRIVATE, null);
		helper = new DatabaseHelper(sqliteDatabase);
		sureButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				try {
					// The site wheel's position indexes the locations list. If that list is null
					// or shorter than the position, the exception is caught below and the same
					// toast is shown.
					String orgName = locations.get(siteView.getCurrentItem()).getLocationName();
					String orgId = locations.get(siteView.getCurrentItem()).getLocationId();
					// Only the name is checked; the id is passed on as it is.
					if (orgName == null) {
						Toast.makeText(LocationSelectorActivity.this, "选择为空", Toast.LENGTH_LONG).show();
					} else {
						intent.putExtra("orgName", orgName);
						intent.putExtra("orgId", orgId);
						// The caller receives both values as string extras under "orgName" and
						// "orgId", with RESULT_OK.
						setResult(RESULT_OK, intent);
						finish();
					}
				} catch (Exception e) {
					Toast.makeText(LocationSelectorActivity.this, "选择为空", Toast.LENGTH_LONG).show();
				}
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Starts the load chain: countries first, then regions for the first country, and so on
		// down to sites, each step started from the previous task's onPostExecute.
		new DownloadCountriesTask().execute();
		countryView.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Unlike the lower wheels, this listener ignores countryScrolling. Every item
				// passed during a country scroll starts a region load, and onScrollingFinished
				// starts one more for the item where the wheel stops.
				updateRegions(countries.get(newValue).getTypeId());
			}
		});
		countryView.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
				countryScrolling = true;
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				try {
					// The selector label shows the description of whichever wheel stopped last.
					selector.setText(countries.get(countryView.getCurrentItem()).getShortDesc());
					countryScrolling = false;
					updateRegions(countries.get(countryView.getCurrentItem()).getTypeId());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		regionView.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if (!regionScrolling) {
					updateCities(regions.get(newValue).getTypeId());
				}
			}
		});
		regionView.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
				// Giving the three lower wheels the empty adapter as soon as the region wheel
				// moves keeps them from showing the cities, towns or sites of the previous region.
				cityView.setViewAdapter(waitingAdapter);
				townView.setViewAdapter(waitingAdapter);
				siteView.setViewAdapter(waitingAdapter);
				regionScrolling = true;
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				try {
					selector.setText(regions.get(regionView.getCurrentItem()).getShortDesc());
					// Clearing the flag turns the change listener back on, and the load tasks rely
					// on that listener when they call setCurrentItem(0).
					regionScrolling = false;
					updateCities(regions.get(regionView.getCurrentItem()).getTypeId());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		cityView.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if (!cityScrolling) {
					updateTowns(cities.get(newValue).getTypeId());
				}
			}
		});
		cityView.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
				townView.setViewAdapter(waitingAdapter);
				siteView.setViewAdapter(waitingAdapter);
				cityScrolling = true;
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				try {
					selector.setText(cities.get(cityView.getCurrentItem()).getShortDesc());
					cityScrolling = false;
					updateTowns(cities.get(cityView.getCurrentItem()).getTypeId());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		townView.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if (!townScrolling) {
					updateSites(towns.get(newValue).getTypeId());
				}
			}
		});
		townView.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
				siteView.setViewAdapter(waitingAdapter);
				townScrolling = true;
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				try {
					selector.setText(towns.get(townView.getCurrentItem()).getShortDesc());
					townScrolling = false;
					updateSites(towns.get(townView.getCurrentItem()).getTypeId());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		siteView.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				try {
					// The site wheel has no lower level, so stopping it only updates the label.
					selector.setText(locations.get(siteView.getCurrentItem()).getLocationName());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Each update method starts a new task on every call. When several tasks overlap, whichever
	 * finishes last decides the list and adapter that remain.
	 */
	private void updateRegions(String id) {
		new DownloadRegionsTask().execute(id);
	}

	private void updateCities(String id) {
		new DownloadCitiesTask().execute(id);
	}

	private void updateTowns(String id) {
		new DownloadTownsTask().execute(id);
	}

	private void updateSites(String id) {
		new DownloadSitesTask().execute(id);
	}

	/**
	 * Reads every country row. On any exception it logs the error and returns null;
	 * DownloadCountriesTask then throws inside its own catch and loads nothing further.
	 */
	public List<QFCountry> getCountries() {
		List<QFCountry> list;
		try {
			Dao<QFCountry, String> dao = helper.getCountryDao();
			list = dao.queryForAll();
		} catch (Exception e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}

	/**
	 * This lookup and the city and town lookups filter the child table by the parent's type id on
	 * a named column (countryId, regionId, cityId), and return null after logging on failure.
	 */
	public List<QFRegion> getRegions(String id) {
		List<QFRegion> list;
		try {
			list = helper.getRegionDao().queryForEq("countryId", id);
		} catch (Exception e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}

	public List<QFCity> getCities(String id) {
		List<QFCity> list;
		try {
			list = helper.getCityDao().queryForEq("regionId", id);
		} catch (Exception e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}

	public List<QFTown> getTowns(String id) {
		List<QFTown> list;
		try {
			list = helper.getTownDao().queryForEq("cityId", id);
		} catch (Exception e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}

	/**
	 * Filters sites by townId; unlike the other lookups, it returns null on failure without
	 * printing the exception.
	 */
	public List<QFLocation> getSiteInfo(String id) {
		List<QFLocation> list = null;
		try {
			list = helper.getLocationDao().queryForEq("townId", id);
		} catch (Exception e) {
		}
		return list;
	}

	/**
	 * All six adapters inflate R.layout.country_layout and put their text in R.id.country_name.
	 * The list-backed ones count and label items from the static list they read, so they show
	 * whatever list that field holds when the wheel asks.
	 */
	private class TownAdapter extends AbstractWheelTextAdapter {
		protected TownAdapter(Context context) {
			super(context, R.layout.country_layout, NO_RESOURCE);
			setItemTextResource(R.id.country_name);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			return super.getItem(index, cachedView, parent);
		}

		@Override
		public int getItemsCount() {
			return towns.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			return towns.get(index).getShortDesc();
		}
	}

	private class CityAdapter extends AbstractWheelTextAdapter {
		protected CityAdapter(Context context) {
			super(context, R.layout.country_layout, NO_RESOURCE);
			setItemTextResource(R.id.country_name);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			return super.getItem(index, cachedView, parent);
		}

		@Override
		public int getItemsCount() {
			return cities.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			return cities.get(index).getShortDesc();
		}
	}

	private class RegionAdapter extends AbstractWheelTextAdapter {
		protected RegionAdapter(Context context) {
			super(context, R.layout.country_layout, NO_RESOURCE);
			setItemTextResource(R.id.country_name);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			return super.getItem(index, cachedView, parent);
		}

		@Override
		public int getItemsCount() {
			return regions.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			return regions.get(index).getShortDesc();
		}
	}

	private class CountryAdapter extends AbstractWheelTextAdapter {
		protected CountryAdapter(Context context) {
			super(context, R.layout.country_layout, NO_RESOURCE);
			setItemTextResource(R.id.country_name);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			return super.getItem(index, cachedView, parent);
		}

		@Override
		public int getItemsCount() {
			return countries.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			return countries.get(index).getShortDesc();
		}
	}

	/**
	 * Offers one fixed placeholder row. DownloadSitesTask installs it when a town has no sites, so
	 * the site wheel still shows an entry.
	 */
	private class NothingAdapter extends AbstractWheelTextAdapter {
		protected NothingAdapter(Context context) {
			super(context, R.layout.country_layout, NO_RESOURCE);
			setItemTextResource(R.id.country_name);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			return super.getItem(index, cachedView, parent);
		}

		@Override
		public int getItemsCount() {
			return 1;
		}

		@Override
		protected CharSequence getItemText(int index) {
			return "我不清楚";
		}
	}

	private class SiteAdapter extends AbstractWheelTextAdapter {
		protected SiteAdapter(Context context) {
			super(context, R.layout.country_layout, NO_RESOURCE);
			setItemTextResource(R.id.country_name);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			return super.getItem(index, cachedView, parent);
		}

		@Override
		public int getItemsCount() {
			return locations.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			return locations.get(index).getLocationName();
		}
	}

	/**
	 * Reports zero items, so a wheel using it draws no rows while a wheel above it is scrolling.
	 */
	private class WaitingAdapter extends AbstractWheelTextAdapter {
		protected WaitingAdapter(Context context) {
			super(context, R.layout.country_layout, NO_RESOURCE);
			setItemTextResource(R.id.country_name);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			return super.getItem(index, cachedView, parent);
		}

		@Override
		public int getItemsCount() {
			return 0;
		}

		@Override
		protected CharSequence getItemText(int index) {
			return "";
		}
	}

	@Override
	public void finish() {
		// The sure, cancel and outside-touch exits all go through finish, so this is where the
		// helper is closed.
		helper.close();
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// This runs after finish, so the handle is closed only after the helper that uses it has
		// been closed.
		sqliteDatabase.close();
		super.onDestroy();
	}

	@TargetApi(3)
	private class DownloadCountriesTask extends AsyncTask<Void, Void, List<QFCountry>> {
		@Override
		protected List<QFCountry> doInBackground(Void... params) {
			return getCountries();
		}

		@Override
		protected void onPostExecute(List<QFCountry> result) {
			try {
				// The list is stored before the adapter is built, because the adapter reads the
				// static field.
				countries = result;
				countryView.setViewAdapter(new CountryAdapter(LocationSelectorActivity.this));
				// Regions of the first country load directly, because the country wheel starts on
				// item 0 and no change event would fire. An empty or null list throws here and
				// stops the chain.
				new DownloadRegionsTask().execute(countries.get(0).getTypeId());
				super.onPostExecute(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@TargetApi(3)
	private class DownloadRegionsTask extends AsyncTask<String, Void, List<QFRegion>> {
		@Override
		protected List<QFRegion> doInBackground(String... params) {
			return getRegions(params[0]);
		}

		@Override
		protected void onPostExecute(List<QFRegion> result) {
			try {
				regions = result;
				regionView.setViewAdapter(new RegionAdapter(LocationSelectorActivity.this));
				// When the country has no regions, all four lower wheels are hidden, and the
				// region adapter is left over the empty list.
				if (regions.size() > 0) {
					regionView.setVisibility(View.VISIBLE);// SHOW
					cityView.setVisibility(View.VISIBLE);// SHOW
					townView.setVisibility(View.VISIBLE);// SHOW
					siteView.setVisibility(View.VISIBLE);// SHOW
					// Setting item 0 fires onChanged only when the index actually changes, so when
					// the current item is already 0 the cities are loaded here.
					if (regionView.getCurrentItem() == 0) {
						updateCities(regions.get(0).getTypeId());
					}
					regionView.setCurrentItem(0);
				} else {
					regionView.setVisibility(View.GONE);// HIDDEN
					cityView.setVisibility(View.GONE);// HIDDEN
					townView.setVisibility(View.GONE);// HIDDEN
					siteView.setVisibility(View.GONE);// HIDDEN
				}
				super.onPostExecute(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@TargetApi(3)
	private class DownloadCitiesTask extends AsyncTask<String, Void, List<QFCity>> {
		@Override
		protected List<QFCity> doInBackground(String... params) {
			return getCities(params[0]);
		}

		@Override
		protected void onPostExecute(List<QFCity> result) {
			try {
				cities = result;
				cityView.setViewAdapter(new CityAdapter(LocationSelectorActivity.this));
				if (cities.size() > 0) {
					cityView.setVisibility(View.VISIBLE);// SHOW
					townView.setVisibility(View.VISIBLE);// SHOW
					siteView.setVisibility(View.VISIBLE);// SHOW
					// This is captured before setCurrentItem(0), since afterwards the index is
					// always 0. For example, a wheel resting on item 3 moves to 0 and the listener
					// loads towns; a wheel already on 0 does not move, so the branch below loads
					// them.
					boolean unchanged = cityView.getCurrentItem() == 0;
					cityView.setCurrentItem(0);
					// When the wheel already rests on the first city it cannot change, so no change
					// event loads towns; towns for that city are loaded explicitly.
					if (unchanged) {
						new DownloadTownsTask().execute(cities.get(0).getTypeId());
					}
				} else {
					cityView.setVisibility(View.GONE);// HIDDEN
					townView.setVisibility(View.GONE);// HIDDEN
					siteView.setVisibility(View.GONE);// HIDDEN
				}
				// Prints the city count to standard output on each load.
				System.out.println("00:" + cities.size());
				super.onPostExecute(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@TargetApi(3)
	private class DownloadTownsTask extends AsyncTask<String, Void, List<QFTown>> {
		@Override
		protected List<QFTown> doInBackground(String... params) {
			return getTowns(params[0]);
		}

		@Override
		protected void onPostExecute(List<QFTown> result) {
			try {
				towns = result;
				townView.setViewAdapter(new TownAdapter(LocationSelectorActivity.this));
				if (towns.size() > 0) {
					townView.setVisibility(View.VISIBLE);// SHOW
					siteView.setVisibility(View.VISIBLE);// SHOW
					// Sites load through the change listener, or here when the wheel already rests
					// on the first town.
					if (townView.getCurrentItem() == 0) {
						updateSites(towns.get(0).getTypeId());
					}
					townView.setCurrentItem(0);
				} else {
					townView.setVisibility(View.GONE);// HIDDEN
					siteView.setVisibility(View.GONE);// HIDDEN
				}
				super.onPostExecute(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@TargetApi(3)
	private class DownloadSitesTask extends AsyncTask<String, Void, List<QFLocation>> {
		@Override
		protected List<QFLocation> doInBackground(String... params) {
			return getSiteInfo(params[0]);
		}

		@Override
		protected void onPostExecute(List<QFLocation> result) {
			try {
				locations = result;
				siteView.setViewAdapter(new SiteAdapter(LocationSelectorActivity.this));
				// Selecting item 0 only moves the wheel; the site wheel has no change listener, so
				// nothing further loads.
				if (locations.size() > 0) {
					siteView.setVisibility(View.VISIBLE);// SHOW
					siteView.setCurrentItem(0);
				} else {
					// With no sites, the placeholder row replaces the adapter just set, while
					// locations stays empty. The sure button's lookup then fails and shows the
					// toast.
					siteView.setViewAdapter(nothingAdapter);
				}
				super.onPostExecute(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
}
