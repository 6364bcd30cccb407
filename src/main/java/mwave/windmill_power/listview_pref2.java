/*
 * Second-level picker started by listview_pref with the tapped row position in the "item" extra.
 * For positions 0 to 2 it lists the windspeed, length or power unit names and, on a tap, returns
 * the tapped index as the int "param_return" with RESULT_OK. For positions 3 to 16 it sets
 * RESULT_OK at once with a string "param_return" and finishes, which the caller takes as the
 * signal to open its value dialog.
 */
package mwave.windmill_power;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class listview_pref2 extends ListActivity {
	
	public static String prefFileName;
	
	int selectedItem;
	Bundle resultBundle;
	Intent resultIntent;
	
		/**
		 * None of these is assigned in this class, so rows 3 to 16 return a null string;
		 * listview_pref reads only the result code for those rows.
		 */
		private String cutInValue;
		private String cutOutValue;
		private String ratedSpeedValue;
		private String turbineEffValue;
		private String generatorEffValue;
		private String gearboxEffValue;
		private String costValue;
		private String revenueValue;
		private String rotorDiameterValue;
		private String landLeaseValue;
		private String omValue;
		private String airDensityValue;
		private String tipSpeedValue;
		private String co2Value;
	
	
	@Override
	public void onCreate(Bundle icicle) {            //Do this at startup of activity.
		super.onCreate(icicle);
		
		prefFileName = getResources().getString(R.string.PREF_FILE_NAME);
		
		Bundle extras = getIntent().getExtras();      //Get Bundle 'extras' from listview_pref.java.
		// The launching intent must carry extras: getExtras returns null without them, and this
		// line would then throw.
		selectedItem = extras.getInt("item");         //Input integer with key name: item
		
		// This one-item list is what the adapter gets for positions 3 to 16 and any position
		// outside the switch.
		String[] listText = {""};                                //Create empty array.
		                                   //(Lists for lengthUnit, powerUnit are obtained from resources)
		switch (selectedItem) {
		// The unit lists come from the same resources listview_pref indexes, so a tapped position
		// here is directly the unit index there.
		case 0: listText = getResources().getStringArray(R.array.list_windspeed);  //Copy string array
				break;
		case 1: listText = getResources().getStringArray(R.array.list_length);
				break;
		case 2: listText = getResources().getStringArray(R.array.list_power); 
				break;
		
		//Max Rotor Diameter
		case 3: 	resultBundle = new Bundle(); 
					resultBundle.putString("param_return", rotorDiameterValue);
					resultIntent = new Intent(); 
					resultIntent.putExtras(resultBundle); 
					setResult(RESULT_OK, resultIntent); 
					finish();
					break;
		//Cut in Speed
		
		case 4: 	resultBundle = new Bundle(); 
					resultBundle.putString("param_return", cutInValue);
					resultIntent = new Intent(); 
					resultIntent.putExtras(resultBundle); 
					setResult(RESULT_OK, resultIntent); 
					finish();
					break;
		//Cut out Speed
		
		case 5: 	resultBundle = new Bundle(); 
					resultBundle.putString("param_return", cutOutValue);
					resultIntent = new Intent(); 
					resultIntent.putExtras(resultBundle); 
					setResult(RESULT_OK, resultIntent); 
					finish();
					break;
		//Rated Speed
		
		case 6: 	resultBundle = new Bundle(); 
					resultBundle.putString("param_return", ratedSpeedValue);
					resultIntent = new Intent(); 
					resultIntent.putExtras(resultBundle); 
					setResult(RESULT_OK, resultIntent); 
					finish();
					break;
		//Turbine efficiency
		
		case 7: 	resultBundle = new Bundle(); 
					resultBundle.putString("param_return", turbineEffValue);
					resultIntent = new Intent(); 
					resultIntent.putExtras(resultBundle); 
					setResult(RESULT_OK, resultIntent); 
					finish();
					break;
		//Mechanical efficiency
		
		case 8: 	resultBundle = new Bundle(); 
					resultBundle.putString("param_return", gearboxEffValue);
					resultIntent = new Intent(); 
					resultIntent.putExtras(resultBundle); 
					setResult(RESULT_OK, resultIntent); 
					finish();
					break;
		//Generator Efficiency
		
		case 9: 	resultBundle = new Bundle(); 
					resultBundle.putString("param_return", generatorEffValue);
					resultIntent = new Intent(); 
					resultIntent.putExtras(resultBundle); 
					setResult(RESULT_OK, resultIntent); 
					finish();
					break;
		//Wind Turbine Cost
					
		case 10: 	resultBundle = new Bundle(); 
					resultBundle.putString("param_return", costValue);
					resultIntent = new Intent(); 
					resultIntent.putExtras(resultBundle); 
					setResult(RESULT_OK, resultIntent); 
					finish();
					break;
		//Wind Turbine Revenue
		
		case 11: 	resultBundle = new Bundle(); 
					resultBundle.putString("param_return", revenueValue);
					resultIntent = new Intent(); 
					resultIntent.putExtras(resultBundle); 
					setResult(RESULT_OK, resultIntent); 
					finish();
					break;
		// Land Lease Cost
		
		case 12: 	resultBundle = new Bundle(); 
					resultBundle.putString("param_return", landLeaseValue);
					resultIntent = new Intent(); 
					resultIntent.putExtras(resultBundle); 
					setResult(RESULT_OK, resultIntent); 
					finish();
					break;
		//Operations and Maintenance 
		
		case 13: 	resultBundle = new Bundle(); 
					resultBundle.putString("param_return", omValue);
					resultIntent = new Intent(); 
					resultIntent.putExtras(resultBundle); 
					setResult(RESULT_OK, resultIntent); 
					finish();
					break;
		//Density of air
		
		case 14: 	resultBundle = new Bundle(); 
					resultBundle.putString("param_return", airDensityValue);
					resultIntent = new Intent(); 
					resultIntent.putExtras(resultBundle); 
					setResult(RESULT_OK, resultIntent); 
					finish();
					break;
		//Max blade tip Speed
		
		case 15: 	resultBundle = new Bundle(); 
					resultBundle.putString("param_return", tipSpeedValue);
					resultIntent = new Intent(); 
					resultIntent.putExtras(resultBundle); 
					setResult(RESULT_OK, resultIntent); 
					finish();
					break;
		//CO2 Reduction Value
		
		case 16: 	resultBundle = new Bundle(); 
					resultBundle.putString("param_return", co2Value);
					resultIntent = new Intent(); 
					resultIntent.putExtras(resultBundle); 
					setResult(RESULT_OK, resultIntent); 
					finish();
					break;
		}
		
		// Each string fills the label1 text view inside rowlayout2.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.rowlayout2, R.id.label1, listText);

		setListAdapter(adapter);
	}
	  
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		
		Bundle bundle = new Bundle();
		// listview_pref stores this as windspeedUnit, lengthUnit or powerUnit depending on the
		// request code, so it must stay a valid index into that unit's name array.
		bundle.putInt("param_return", position);   //position has the integer value of selected item
		Intent intent = new Intent();
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);        //Pass "Activity.RESULT_OK" code and bundle to calling function.
		finish();    //This activity is finished; return to the calling activity
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) { 
	    switch (item.getItemId()) {
	       case android.R.id.home:
	         	// For the unit lists, Up closes the picker without setResult, so the caller gets
	         	// RESULT_CANCELED and changes nothing.
	         	finish();
	           return true;
	
	       default:
	           return super.onOptionsItemSelected(item);
	       }
	 }
}
