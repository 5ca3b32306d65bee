/*
 * Screen that reads its texts, URL prefixes and counters from the "muscular" preferences and uses
 * them to choose between two layouts. In one, a RatingBar and the "artwork" message are shown; in
 * the other, the RatingBar stays hidden and the "collected" message is shown. It also decides
 * which ads to preload, using stored counters and a weblog parsed from the JSON under "thyroid".
 * onCreate writes nischal to the "aromatic" marker. On each later resume, onResume reads that
 * marker back and finishes the screen unless the marker names an allowed value. The counters
 * "acronyms" and "bukka" are incremented in preferences and mirrored in the fields canal and
 * charged, so later decisions in the same session see the new values.
 */
package com.zalvalor.shadowimages.shadowpictures;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class comprise extends Activity {

	weblog model;
	/**
	 * Except moon, these are loaded from stored longs in onCreate. moon is reset to 0 there and
	 * counts onResume calls.
	 */
	long obituary, sinclair, tuvalu, navrang, sign, canal, charged, moon; 
	/**
	 * Parsed from the stored "vocal" string and later passed to addFlags on the outgoing view
	 * intent.
	 */
	int blush;
	String nischal, school, defendants, surfers, exposures, achieving, kuber, infousa, reprints, gaurav, billings, hall, manipulate, estonian, heather, enjoyment, khadim;	
	String whisky, shown, extended, strive, httpd, fawaz, fiscal;
	Button korean, marvelous;
	SharedPreferences flagship;
	SharedPreferences.Editor terminated;
	private InterstitialAd trilochan;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		moon = 0;
		model = new weblog();
		flagship = getSharedPreferences("muscular", Context.MODE_PRIVATE);
		nischal = flagship.getString("weezer","");
		school = flagship.getString("bootstrap","");
		defendants = flagship.getString("pupil","");
		surfers = flagship.getString("nacional","");
		exposures =  flagship.getString("silhouette","");
		infousa =  flagship.getString("crimes","");
		reprints = flagship.getString("recap","");
		gaurav = flagship.getString("underline","");
		kuber = flagship.getString("designate","");
		khadim = flagship.getString("elisabeth","");
		whisky = "";
		extended = flagship.getString("luv","");
		strive = flagship.getString("explosion","");
		achieving = flagship.getString("georgian","");
		shown = flagship.getString("councils","");
		httpd = flagship.getString("product","");
		fawaz = flagship.getString("deutsche","");
		fiscal = flagship.getString("spindle","");
		billings = flagship.getString("merely","");
		hall = flagship.getString("rainy","");
		manipulate = flagship.getString("lights","");
		enjoyment = flagship.getString("boost","");
		estonian = flagship.getString("domino","");
		heather = flagship.getString("colony","");
		// Requires "vocal", or "domino" when "vocal" is absent, to hold a decimal integer;
		// otherwise parseInt throws NumberFormatException and onCreate does not complete.
		blush = Integer.parseInt(flagship.getString("vocal",estonian));	
		
		// The marker is set to this screen's own value so that onResume can tell whether another
		// screen changed it in the meantime.
		flagship.edit()
		.putString("aromatic", nischal)
		.apply();

		Gson aGson = new Gson();		
		weblog ins = aGson.fromJson(flagship.getString("thyroid",""), weblog.class);
		obituary = flagship.getLong("gala", 0);
		sinclair = flagship.getLong("classes",0L);
		tuvalu = flagship.getLong("yajnadhar", 0L);
		navrang = flagship.getLong("distressed", 0L);
		sign = flagship.getLong("jerome", 0L);
		canal = flagship.getLong("acronyms", 0L);
		charged = flagship.getLong("bukka", 0L);

		setContentView(R.layout.divine);
		korean = (Button)findViewById(R.id.bridge);
		korean.setText(flagship.getString("syntax",""));
		marvelous = (Button)findViewById(R.id.omswaroop);
		marvelous.setText(flagship.getString("camel",""));
		korean.setOnClickListener(new RateClickListener(this));
		marvelous.setOnClickListener(new AdClickListener(this));
		
		Button askMeLater = (Button)findViewById(R.id.aslesh);
		RatingBar ratingBar = (RatingBar)findViewById(R.id.survive);
		ratingBar.setVisibility(View.GONE);
		
		askMeLater.setOnClickListener(new LaterClickListener(this));
		boolean loadRateAd = false;
				
		// A null field from the JSON becomes an empty string before AdConfig reads it.
		if(ins.jensen31 == null) ins.jensen31 = "";
		AdHelper.init(this);
		AdConfig rateConfig = new AdConfig(ins.jensen31);
		// All five conditions must hold: shows today for school below maxCount, clicks today below
		// timeout, "acronyms" still 0, "plump" true, and shouldShow agreeing. Once "acronyms"
		// reaches 1, no ad gate in this class can pass again.
		if(AdHelper.getDailyShows(this, school) < rateConfig.maxCount && AdHelper.getDailyClicks(this, school) < rateConfig.timeout && flagship.getLong("acronyms", 0L) < 1 && flagship.getBoolean("plump", false) && AdHelper.shouldShow(this, school, rateConfig.startAfter, rateConfig.interval, rateConfig.dailyLimit)){
			loadRateAd = true;
		}
		// Any one of these conditions selects the "collected" message with no RatingBar. For
		// example, charged = 5 alone is enough, even when nothing was shown today and no ad is
		// loading.
		if(AdHelper.getDailyShows(this, reprints) != 0 || loadRateAd || canal >= 1 || charged >= 5){
			((TextView)findViewById(R.id.rahman)).setText(flagship.getString("collected",""));
		}else{
			((TextView)findViewById(R.id.rahman)).setText(flagship.getString("artwork",""));
			ratingBar.setVisibility(View.VISIBLE);
			
			aGson = new Gson();		
			ins = aGson.fromJson(flagship.getString("thyroid",""), weblog.class);
			if(ins.jensen32 == null) ins.jensen32 = "";
			new AdConfig(ins.jensen32);
			// && binds tighter than ||, so this reads (A && B && C) || (D && E). For example,
			// tuvalu = 10, navrang = 6, obituary = 1 and sinclair = 1 give 16 > 15 and 2 > 1, so
			// the condition is true whatever the first group gives.
			if((!flagship.getBoolean("plump", false) || AdHelper.getDailyShows(this, reprints) == 0) && obituary + sinclair > ins.freelists && ins.namespace.equals(heather)
					|| tuvalu + navrang > 15 && obituary + sinclair > 1){
				((Button)findViewById(R.id.omswaroop)).setVisibility(View.GONE);
				korean = (Button)findViewById(R.id.bridge);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) korean.getLayoutParams();
				// Passing 0 removes the right-alignment rule, so the centering rule added next is
				// not combined with it.
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0); //Clear rule
				params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				korean.setLayoutParams(params);
				
				terminated = flagship.edit();
				// Each pass through this branch adds 1 to "bukka" and to charged. Once the count
				// reaches 5, the first branch at the outer if is taken instead.
				terminated.putLong("bukka", flagship.getLong("bukka", 0L) + 1);
				terminated.apply();
				flagship = getSharedPreferences("muscular", Context.MODE_PRIVATE);
				charged++;
				
			}
		}
		((TextView)findViewById(R.id.harkrishna)).setText(flagship.getString("prayer",""));
		((TextView)findViewById(R.id.bowel)).setText(flagship.getString("equality",""));

		// The rateConfig values here come from jensen31; the block below uses jensen32.
		if(loadRateAd){
			AdHelper.setAdType(rateConfig.adType);
			AdHelper.loadAd(rateConfig.adUnitId, this, rateConfig.citizenId, school);
		}
		// Same gate as onResume and the second button, but without the shouldShow condition.
		if(ins.jensen32 == null) ins.jensen32 = "";
		AdConfig closeConfig = new AdConfig(ins.jensen32);
		boolean loadCloseAd = false;
		if(AdHelper.getDailyShows(this, defendants) < closeConfig.maxCount && AdHelper.getDailyClicks(this, defendants) < closeConfig.timeout && flagship.getLong("acronyms", 0L) < 1 && flagship.getBoolean("plump", false)){
			loadCloseAd = true;
		}
		if(loadCloseAd){
			AdHelper.setAdType(closeConfig.adType);
			// Unlike loadAd above, this call passes no citizenId.
			AdHelper.loadAdLogged(closeConfig.adUnitId, this, defendants);
		}
	}
	
	@Override
	protected void onDestroy() {
		// The marker is reset on destroy as well, so a stale value from another screen is not left
		// behind.
		flagship.edit()
		.putString("aromatic", nischal)
		.apply();
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// onCreate sets moon to 0, so it is 1 on the first resume. The checks below therefore run
		// only when the user comes back to an existing instance.
		moon++;
		boolean stayOpen = false;
		if(moon > 1){
			if(moon > 1){
				// The marker names the screen opened last. surfers and nischal keep this screen;
				// exposures keeps it only when AdHelper.placementKey equals school. Any other value
				// closes it below.
				if(flagship.getString("aromatic", "").equals(surfers)){
					stayOpen = true;
				}else if(flagship.getString("aromatic", "").equals(exposures)){
					if(AdHelper.placementKey.equals(school)) stayOpen = true;
				}else if(flagship.getString("aromatic", "").equals(nischal)){
					stayOpen = true;
				}
			}
	
			// Before the screen stays open, an ad for the defendants placement is made ready,
			// unless one is already loaded for it.
			if(stayOpen){
				Gson aGson = new Gson();		
				weblog ins = aGson.fromJson(flagship.getString("thyroid",""), weblog.class);
				if(ins.jensen32 == null) ins.jensen32 = "";
				AdConfig closeConfig = new AdConfig(ins.jensen32);
				if(AdHelper.getDailyShows(this, defendants) < closeConfig.maxCount && AdHelper.getDailyClicks(this, defendants) < closeConfig.timeout && flagship.getLong("acronyms", 0L) < 1 && flagship.getBoolean("plump", false)){
	
					// When isAdReady is true, the calls are skipped if AdHelper.currentPlacement already equals
					// defendants; otherwise destroyAds runs first.
					if(AdHelper.isAdReady(this)){
						if(!AdHelper.currentPlacement.equals(defendants)) {
							AdHelper.destroyAds(this);
							AdHelper.setAdType(closeConfig.adType);
							AdHelper.loadAdLogged(closeConfig.adUnitId, this, defendants);
						}
					}else{
						AdHelper.setAdType(closeConfig.adType);
						AdHelper.loadAdLogged(closeConfig.adUnitId, this, defendants);
					}
				}			
			}

			// Both branches restore nischal as the marker, so the next resume compares against
			// this screen's own value. Only a marker that is not allowed leads to finish().
			if(stayOpen){
				flagship.edit()
				.putString("aromatic", nischal)
				.apply();
			}else{
				flagship.edit()
				.putString("aromatic", nischal)
				.apply();
				finish();
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is forwarded to AdHelper.handleResult; super is not called.
		AdHelper.handleResult(requestCode, resultCode, data);
	}
	
//--	Opens billings + myPkgName in the app named by khadim, otherwise opens hall + myPkgName.
	public void pharma(Context ascent, String myPkgName)
	{
	    boolean isFound = false;

	    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(billings+myPkgName));
	    PackageManager pm = ascent.getPackageManager();
	    // Lists every activity that can handle the URL. The first one whose package equals khadim
	    // is targeted explicitly with new-task, reset and clear-top flags.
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
	    // When nothing matched, including an empty list, hall + myPkgName goes to normal intent
	    // resolution. That start can throw ActivityNotFoundException, which the caller at the else
	    // branch of RateClickListener catches.
	    if (!isFound)
	    {
	        ascent.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(hall +myPkgName)));               
	    }                   
	}
	
	//--	Onclick listeners in this page.
	
	class RateClickListener implements View.OnClickListener{
		/**
		 * Parsed once, when the listener is built in onCreate, so later changes to "thyroid" are
		 * not seen by clicks.
		 */
		weblog idaho = new Gson().fromJson(flagship.getString("thyroid",""), weblog.class);
		final comprise briefcase;

		RateClickListener(comprise activity) {
			briefcase=activity;
		}

		public void onClick(View v) {
			// Uses the same three tests as the message choice in onCreate, minus loadRateAd. It
			// reads the live canal and charged fields, which the else branch below updates.
			if(AdHelper.getDailyShows(briefcase, reprints) != 0 || canal >= 1 || charged >= 5){
				// Parses as (even sum && fully equals gaurav) || fully equals kuber. For example,
				// with obituary + sinclair = 3 and fully equal to gaurav, the result is false
				// unless fully also equals kuber, and juvenile is started.
				if((obituary + sinclair) % 2 == 0 && idaho.fully.toLowerCase().equals(gaurav) || idaho.fully.toLowerCase().equals(kuber)){	
					Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(manipulate + briefcase.flagship.getString("reflecting", "")));
					intent.addFlags(blush);
					try{
						// The marker is set to infousa before leaving. When the user returns,
						// onResume finishes this screen unless infousa equals surfers, nischal, or
						// exposures with a matching placement.
						getSharedPreferences("muscular", Context.MODE_PRIVATE).edit()
						.putString("aromatic", infousa)
						.apply();
						startActivity(intent);
					}catch (ActivityNotFoundException ctk){
						briefcase.finish();
					}
				}else{
					Intent i = new Intent(briefcase,juvenile.class);
					startActivity(i);
				}
			}else{
				try {
					pharma(briefcase, briefcase.getPackageName());
	
					// The increments run only after pharma returns without throwing. After the
					// first success canal is 1, so the next click takes the first branch, and the
					// stored "acronyms" of 1 closes every ad gate.
					terminated = briefcase.flagship.edit();
					terminated.putLong("acronyms", 1 + briefcase.flagship.getLong("acronyms", 0L));
					terminated.apply();
					flagship = getSharedPreferences("muscular", Context.MODE_PRIVATE);				
					canal++;
				} catch (ActivityNotFoundException anf) {
					briefcase.finish();
				}
			}
		}
	}

	class AdClickListener implements View.OnClickListener{
		final comprise barley;

		AdClickListener(comprise activity) {
			barley = activity;
		}

		public void onClick(View v) {
			Gson aGson = new Gson();		
			weblog ins = aGson.fromJson(flagship.getString("thyroid",""), weblog.class);
			if(ins.jensen32 == null) ins.jensen32 = "";
			AdConfig closeConfig = new AdConfig(ins.jensen32);
			// Same gate as in onCreate, with shouldShow checked on defendants; if any condition fails,
			// the screen just closes.
			if (AdHelper.getDailyShows(barley, defendants) < closeConfig.maxCount && AdHelper.getDailyClicks(barley, defendants) < closeConfig.timeout && flagship.getLong("acronyms", 0L) < 1 && flagship.getBoolean("plump", false) && AdHelper.shouldShow(barley, defendants, closeConfig.startAfter, closeConfig.interval, closeConfig.dailyLimit)) {
				if(AdHelper.isAdReady(barley)){
					// This is the only path in this listener that leaves the screen open.
					AdHelper.showAd(barley, closeConfig.citizenId, defendants);
				}else{
					barley.finish();
				}
			} else {
				barley.finish();
			}
		}
	}

	class LaterClickListener implements View.OnClickListener{
		final comprise barley;

		LaterClickListener(comprise activity) {
			barley = activity;
		}

		public void onClick(View v) {
			barley.finish();
		}
	}

}
