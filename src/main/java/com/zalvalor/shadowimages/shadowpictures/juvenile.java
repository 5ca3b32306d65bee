/*
 * Screen listing eight entries whose titles and captions come from the "muscular" preferences.
 * Tapping an image passes a stored package name to pharma, which opens billings + name in the app
 * named by khadim if that app resolves, and otherwise opens hall + name. onCreate sets the
 * "aromatic" marker to the stored "ascension" value. It also preloads an ad for the saurabh
 * placement when a gate like the one in comprise passes, with settings read from jensen41. The
 * share menu sends hall plus this app's package name as text.
 */
package com.zalvalor.shadowimages.shadowpictures;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class juvenile extends Activity {

	String memories, saurabh, billings, hall, manipulate, whisky, mimeType, enjoyment, khadim, spammers;
	SharedPreferences flagship;
	SharedPreferences.Editor terminated;
	
	public void exits(View view) {
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.blake);
		((Button)findViewById(R.id.informal)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		flagship = getSharedPreferences("muscular", Context.MODE_PRIVATE);
		// The empty default makes missing keys show as blank text and empty URL parts.
		whisky = "";
		memories = flagship.getString("ascension", whisky);
		saurabh = flagship.getString("irony", whisky);
		billings = flagship.getString("merely", whisky);
		hall = flagship.getString("rainy", whisky);
		manipulate = flagship.getString("lights", whisky);
		enjoyment = flagship.getString("boost", whisky);
		khadim = flagship.getString("elisabeth", whisky);
		mimeType = flagship.getString("epidemic", whisky);
		spammers = flagship.getString("doomed", whisky);
		
		
		// comprise resumes after this screen closes and reads this marker. It stays open only if
		// "ascension" equals surfers, nischal, or exposures with a matching placement.
		getSharedPreferences("muscular", Context.MODE_PRIVATE).edit()
		.putString("aromatic", memories)
		.apply();

		TextView cryptic = (TextView)findViewById(R.id.shrinivas);
		cryptic.setText(flagship.getString("uranium", whisky));
		cryptic = (TextView)findViewById(R.id.playoffs);
		cryptic.setText(flagship.getString("touchdown", whisky));

		ImageView chessGame = (ImageView)findViewById(R.id.couch);
		cryptic = (TextView)findViewById(R.id.filesystem);
		// Every entry shares the same "citysearch" caption; only titles and target packages
		// differ.
		cryptic.setText(flagship.getString("citysearch", whisky));
		chessGame.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The package key is read at click time, so a value stored after onCreate is still
				// used.
				pharma(juvenile.this, flagship.getString("vagisa", whisky));
			}
		});

		cryptic = (TextView)findViewById(R.id.lawrence);
		cryptic.setText(flagship.getString("taarank", whisky));
		chessGame = (ImageView)findViewById(R.id.failed);
		cryptic = (TextView)findViewById(R.id.vidyadhara);
		cryptic.setText(flagship.getString("citysearch", whisky));
		chessGame.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pharma(juvenile.this, flagship.getString("daisy", whisky));
			}
		});

		cryptic = (TextView)findViewById(R.id.snowmobile);
		cryptic.setText(flagship.getString("bangkok", whisky));
		chessGame = (ImageView)findViewById(R.id.mrigendra);
		cryptic = (TextView)findViewById(R.id.divided);
		cryptic.setText(flagship.getString("citysearch", whisky));
		chessGame.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pharma(juvenile.this, flagship.getString("annette", whisky));
			}
		});

		cryptic = (TextView)findViewById(R.id.agreement);
		cryptic.setText(flagship.getString("labelled", whisky));
		chessGame = (ImageView)findViewById(R.id.fields);
		cryptic = (TextView)findViewById(R.id.applicant);
		cryptic.setText(flagship.getString("citysearch", whisky));
		chessGame.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pharma(juvenile.this, flagship.getString("undp", whisky));
			}
		});

		cryptic = (TextView)findViewById(R.id.punjab);
		cryptic.setText(flagship.getString("calcium", whisky));
		chessGame = (ImageView)findViewById(R.id.alex);
		cryptic = (TextView)findViewById(R.id.atomic);
		cryptic.setText(flagship.getString("citysearch", whisky));
		chessGame.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pharma(juvenile.this, flagship.getString("emulation", whisky));
			}
		});

		cryptic = (TextView)findViewById(R.id.tight);
		cryptic.setText(flagship.getString("appeared", whisky));
		chessGame = (ImageView)findViewById(R.id.disneyland);
		cryptic = (TextView)findViewById(R.id.onto);
		cryptic.setText(flagship.getString("citysearch", whisky));
		chessGame.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pharma(juvenile.this, flagship.getString("colin", whisky));
			}
		});

		cryptic = (TextView)findViewById(R.id.stands);
		cryptic.setText(flagship.getString("voyeur", whisky));
		chessGame = (ImageView)findViewById(R.id.language);
		cryptic = (TextView)findViewById(R.id.sion);
		cryptic.setText(flagship.getString("citysearch", whisky));
		chessGame.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pharma(juvenile.this, flagship.getString("seagate", whisky));
			}
		});

		cryptic = (TextView)findViewById(R.id.nerd);
		cryptic.setText(flagship.getString("recover", whisky));
		chessGame = (ImageView)findViewById(R.id.coastline);
		cryptic = (TextView)findViewById(R.id.premature);
		cryptic.setText(flagship.getString("citysearch", whisky));
		chessGame.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pharma(juvenile.this, flagship.getString("redmond", whisky));
			}
		});

		((RelativeLayout)findViewById(R.id.mainLL)).setBackgroundColor(Color.rgb(0, 0, 0));

		Gson aGson = new Gson();		
		weblog ins = aGson.fromJson(flagship.getString("thyroid",whisky), weblog.class);
		// Missing JSON parses to null and becomes an empty model; a null jensen41 becomes an empty
		// string before AdConfig reads it.
		if(ins == null) ins = new weblog();
		if(ins.jensen41 == null) ins.jensen41 = "";
		AdHelper.init(this);
		AdConfig moreAppsConfig = new AdConfig(ins.jensen41);
		// The ad loads only if all five conditions hold. "acronyms" must still be 0, so after
		// comprise's open-link path has run once, no ad is loaded here.
		if(AdHelper.getDailyShows(this, saurabh) < moreAppsConfig.maxCount && AdHelper.getDailyClicks(this, saurabh) < moreAppsConfig.timeout && flagship.getLong("acronyms", 0L) < 1 && flagship.getBoolean("plump", false) && AdHelper.shouldShow(this, saurabh, moreAppsConfig.startAfter, moreAppsConfig.interval, moreAppsConfig.dailyLimit)){
			AdHelper.setAdType(moreAppsConfig.adType);
			AdHelper.loadAd(moreAppsConfig.adUnitId, this, moreAppsConfig.citizenId, saurabh);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.multimedia, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_share:
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_TEXT, hall + getPackageName());
			// With no stored "epidemic" value, the type is an empty string.
			shareIntent.setType(mimeType);
			startActivity(shareIntent);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Every result goes to AdHelper.handleResult; super is not called.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		AdHelper.handleResult(requestCode, resultCode, data);
	}	

	/**
	 * Works like comprise.pharma. Here the click listeners call it without a try, so an
	 * ActivityNotFoundException from the fallback start reaches the click handler.
	 */
	public void pharma(Context ascent, String myPkgName)
	{
	    boolean isFound = false;

	      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(billings+myPkgName));
	      PackageManager pm = ascent.getPackageManager();
	      List<ResolveInfo> appList = pm.queryIntentActivities(intent,0);
	      for (ResolveInfo resolveInfo : appList)
	      {
	          String packageName =  resolveInfo.activityInfo.applicationInfo.packageName;
	          if(packageName.equals(khadim))
	          {
	              ComponentName c= new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName,resolveInfo.activityInfo.name);
	              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	              intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
	              intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	              intent.setComponent(c);
	              ascent.startActivity(intent);
	              isFound = true;
	              break;
	          }
	      }
	      // Runs when no resolved activity belongs to khadim, including when the list is empty.
	      if (!isFound)
	      {
	          ascent.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(hall +myPkgName)));
	      }
	}
	
}
