/*
 * Full-screen activity that shows the "spacing" extra as centered white 20sp text. When the
 * "citizen" extra is positive, it closes itself after that many milliseconds, returning RESULT_OK
 * with an extra keyed by the stored "arnesh" value. It sets the "aromatic" marker to the stored
 * "nacional" value, the same value comprise loads as surfers, so comprise stays open when resumed
 * after this screen.
 */
package com.zalvalor.shadowimages.shadowpictures;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class immigrants extends Activity {
	long jury;
	String antigens, dolphin;
	Bundle swayambhu;
	SharedPreferences flagship;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		swayambhu = getIntent().getExtras();
		// Without extras, jury is 0, so no timer starts and the text is empty; the screen stays
		// until the user leaves it.
		if(swayambhu == null){
			jury = 0L;
			dolphin = "";
		}else{
			jury = swayambhu.getLong("citizen");
			dolphin = swayambhu.getString("spacing");
		}
		flagship = getSharedPreferences("muscular", Context.MODE_PRIVATE);
		antigens = flagship.getString("arnesh","");

		flagship.edit()
		.putString("aromatic", flagship.getString("nacional", ""))
		.apply();

		// requestWindowFeature has to run before setContentView below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		RelativeLayout layout = new RelativeLayout(this);
		TextView text = new TextView(this);
		
		layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
		text.setText(dolphin);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		text.setTextColor(Color.WHITE);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams
			    (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT); 
		param.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		
		layout.addView(text, param);

		setContentView(layout);

		if (jury > 0) {
			// The interval equals the total, so onTick has no work and onFinish fires once after
			// jury ms. For example, citizen = 3000 closes the screen after 3 seconds.
			new CountDownTimer(jury, jury) {
				public void onTick(long millisUntilFinished) {

				}

				public void onFinish() {
					Intent returnIntent = new Intent();
					returnIntent.putExtra(antigens, "");
					setResult(RESULT_OK,returnIntent); 
					finish();
				}
			}.start();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}	
	
}
