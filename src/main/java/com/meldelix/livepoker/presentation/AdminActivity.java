package com.meldelix.livepoker.presentation;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.meldelix.livepoker.application.SliceHost;
import com.meldelix.livepoker.application.SliceHostListCache;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepoker.zlib.util.ServerConfig;
import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Debug screen from the loading screen's admin button. The host spinner lists ServerConfig's
 * servers: production (the default) is picked at once, any other is a slice host whose slices fill
 * the slice spinner (its slice list reply has the slice names as keys), a slice picked there
 * being the server.
 */
public class AdminActivity extends ScreenActivity implements HTTPRequestForJSONListener
{
	Spinner hostSpinner;
	Spinner sliceSpinner;
	WeakReference<AdminActivity> activityRef = new WeakReference<AdminActivity>(this);

	@Override
	protected int getLayoutResId()
	{
		return R.layout.admin;
	}

	/**
	 * Opened before login, so no session is needed.
	 */
	@Override
	protected boolean needsRestart()
	{
		return false;
	}

	@Override
	protected void setupViews()
	{
		super.setupViews();
		hostSpinner = (Spinner) findViewById(R.id.host_spinner);
		sliceSpinner = (Spinner) findViewById(R.id.slice_spinner);
		List<LabelFlag> hosts = new ArrayList<LabelFlag>();
		for (ServerConfig server : ServerConfig.getServers())
		{
			hosts.add(new LabelFlag(server.getName(), !server.isDefault()));
		}
		hostSpinner.setAdapter(new ArrayAdapter<LabelFlag>(this, android.R.layout.simple_spinner_item, hosts));
		hostSpinner.setSelection(ServerConfig.getServers().indexOf(ServerConfig.getCurrent()));
		hostSpinner.setOnItemSelectedListener(new AdminItemSelectedListener(this));
		sliceSpinner.setOnItemSelectedListener(new AdminSpinnerSelectListener(this));
	}

	/**
	 * The host of that name (its base URL less the last path part) lists its slices at <host>/slices
	 * and serves slice s at <host>/s.
	 */
	SliceHost getSliceHost(LabelFlag host)
	{
		String url = ServerConfig.getUrlForName(host.getName());
		url = url.substring(0, url.lastIndexOf('/'));
		return new SliceHost(host.getName(), url + "/slices", url + "/%s");
	}

	void initSliceSpinner(List<String> slices)
	{
		sliceSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, slices));
	}

	@Override
	public void onSuccess(HTTPRequestForJSON request, JSONObject result)
	{
		SliceHost host = getSliceHost((LabelFlag) hostSpinner.getSelectedItem());
		// A reply for a host that is no longer selected is dropped.
		if (!host.getSliceListUrl().equals(request.getUrl()))
		{
			return;
		}
		List<String> slices = new ArrayList<String>();
		JSONArray names = result.names();
		for (int i = 0; names != null && i < names.length(); i++)
		{
			slices.add(names.optString(i));
		}
		SliceHostListCache.putHostList(host, slices);
		initSliceSpinner(slices);
	}

	@Override
	public void onError(HTTPRequestForJSON request, RequestError error)
	{
		AppLog.logError("AdminActivity", "slice list failed: " + request.getUrl());
	}
}
