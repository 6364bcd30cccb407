/*
 * Edits the wind turbine calculator's settings. loadPreferences pulls every value from the shared
 * preferences file, loadListRows turns them into seventeen labelled rows in the first list view,
 * and savePreferences writes them all back. Tapping a row starts listview_pref2 with the row
 * position as request code. onActivityResult then either applies a returned unit index (codes 0 to
 * 2) or opens showSetupDialog for the numeric setting at that position (codes 3 to 16). The fields
 * act as the single in-memory copy that these methods read and overwrite, and onPause and onResume
 * keep it in step with storage.
 */
package mwave.windmill_power;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;

public class listview_pref extends Activity {
	
	/**
	 * Name of the shared preferences file, read from a string resource in onCreate; it must be set
	 * before loadPreferences or savePreferences run, and being static it is shared by every
	 * instance of this activity.
	 */
	public static String prefFileName;       //Shared Preferences
	
	/**
	 * Row labels from R.array.list_prefs; only indices 0 to 5 are read, the other rows use literal
	 * labels.
	 */
	String[] prefNames;
	/**
	 * Choices shown for each unit; windspeedUnit, lengthUnit and powerUnit index into these, so a
	 * stored index beyond an array's length makes loadListRows throw.
	 */
	String[] windspeedNames, lengthNames, powerNames;
	/**
	 * Unit suffixes for the "dim" column, indexed by the same unit values as the name arrays.
	 */
	String[] lengthDims, windspeedDims;
	ListView prefListView, prefListView2;     //The two listviews.
	/**
	 * Row keys are "name", "value", "dim" and "info"; they must match the from-keys given to the
	 * SimpleAdapter in loadListRows, and the list is replaced by a new one on every loadListRows
	 * call.
	 */
	ArrayList<HashMap<String, String>> rows;  //Each row consists of 4 different parts.
	ArrayList<HashMap<String, String>> auxRows;
	HashMap<String, String> row;
	
	SimpleAdapter adapter;
	
	/**
	 * Settings are kept as the strings typed or stored; none is parsed here except the rotor
	 * diameter during a length-unit change.
	 */
	private String cutInSpeed;
	private String cutOutSpeed;
	private String ratedSpeed;
	private String turbineEfficiency;
	private String gearboxEfficiency;
	private String generatorEfficiency;
	private String turbineCost;
	private String revenuePerKwh;
	private String maxRotorDiameter;
	private String landLeaseCost;
	private String omCostPercent;
	private String airDensity;
	private String maxTipSpeed;
	private String co2Reduction;
	
	String placeholder = "";
	
	/**
	 * Selected unit indices, persisted as ints; the initial values match the defaults in
	 * loadPreferences (speed 0, length 1, power 0).
	 */
	public int windspeedUnit = 0;
	public int lengthUnit = 1;
	public int powerUnit = 0;
	
	/**
	 * Per-windspeed-unit presets, filled from resources only when a new windspeed unit is chosen.
	 */
	private String[] cutInValues, cutOutValues, maxPowerValues;
	
	/**
	 * Rebuilds the whole list from the current fields, so callers set those first. A row's
	 * position here equals the request code onActivityResult handles for it, so adding or
	 * reordering rows means changing both.
	 */
	void loadListRows() {
		// Load preference names (and units) from string arrays.
		prefNames = getResources().getStringArray(R.array.list_prefs);
		windspeedNames = getResources().getStringArray(R.array.list_windspeed);
		windspeedDims = getResources().getStringArray(R.array.list_windspeed_d);
		lengthNames = getResources().getStringArray(R.array.list_length);
		lengthDims = getResources().getStringArray(R.array.list_length_d);
		powerNames = getResources().getStringArray(R.array.list_power);
		
		// findViewById only finds these views after setContentView, which is why onCreate sets the
		// layout before the first call.
		prefListView = (ListView) findViewById(R.id.pref_list1);     //Reference listview object.
		prefListView2 = (ListView) findViewById(R.id.pref_list2);
		
		rows = new ArrayList<HashMap<String, String>>();       //Instantiate row objects
		auxRows = new ArrayList<HashMap<String, String>>();
		// A fresh map is created after each add because the list keeps references; reusing one map
		// would make every row show the last values put into it.
		row = new HashMap<String, String>();
		
		//Windspeed unit
		row.put("name", prefNames[0]);
		row.put("value", windspeedNames[windspeedUnit]);
		row.put("dim", "");              //Specify units
		row.put("info", "");
		rows.add(row);                                         //Add row.
		row = new HashMap<String, String>();                   //Create new row.
		
		//Length unit
		row.put("name", prefNames[1]);
		row.put("value", lengthNames[lengthUnit]);
		row.put("dim", "");
		row.put("info", "");
		rows.add(row);
		row = new HashMap<String, String>();

		//Power unit
		row.put("name", prefNames[2]);
		row.put("value", powerNames[powerUnit]);
		row.put("dim", "");
		row.put("info", "");
		rows.add(row);
		row = new HashMap<String, String>();

		//Max rotor diameter
		row.put("name", "Max rotor diameter");
		row.put("value", maxRotorDiameter);
		// The label follows lengthUnit; onActivityResult converts the value when the unit changes.
		row.put("dim", lengthDims[lengthUnit]);
		row.put("info", "");
		rows.add(row);
		row = new HashMap<String, String>();

		
		//Cut-in speed
		row.put("name", prefNames[3]);
		row.put("value", cutInSpeed);
		// The three speed rows share this suffix, so switching the windspeed unit relabels cut-in,
		// cut-out and rated speed together.
		row.put("dim", windspeedDims[windspeedUnit]);
		row.put("info", "Cut-in speed is the minimum wind speed at which the wind turbine will generate usable power. This wind speed is typically between 2 and 4 m/s for most turbines.");
		rows.add(row);
		row = new HashMap<String, String>();
		
		//Cut-out speed
		row.put("name", prefNames[4]);
		row.put("value", cutOutSpeed);
		row.put("dim", windspeedDims[windspeedUnit]);
		row.put("info", "The wind speed at which shut down occurs is called the cut-out speed, or sometimes the furling speed.Having a cut-out speed is a safety feature which protects the wind turbine from damage.This wind speed is typically between 12 and 20 m/s for most turbines.");
		rows.add(row);
		row = new HashMap<String, String>();
		
		//Rated Speed
		row.put("name", prefNames[5]);
		row.put("value", ratedSpeed);
		row.put("dim", windspeedDims[windspeedUnit]);
		row.put("info", "The rated speed is the minimum wind speed at which the wind turbine will generate its designated rated power. For example, a 10 kilowatt wind turbine may not generate 10 kilowatts until wind speeds reach 10 m/s. Rated speed for most machines is in the range of 10 to 15 m/s. At wind speeds between cut-in and rated, the power output from a wind turbine increases as the wind increases.");
		rows.add(row);
		row = new HashMap<String, String>();

		//Turbine efficiency
		row.put("name", "Turbine efficiency");
		row.put("value", turbineEfficiency);
		row.put("dim", "%");
		row.put("info", "Also called Coefficient of Power (Cp). The maximum value is (theoretically, Betz Limit) 59%. Normaly it lies between 20 and 40%");
		rows.add(row);
		row = new HashMap<String, String>();
		 
		
		//Gearbox effiency
		row.put("name", "Mechanical efficiency"); 
		row.put("value", gearboxEfficiency);
		row.put("dim", "%");
		row.put("info", "This is the total mechanical efficiency (gearbox). Normaly it lies between 70 and 95%");
		rows.add(row);
		row = new HashMap<String, String>();
		 
		//Generator efficiency
		row.put("name", "Generator efficiency"); 
		row.put("value", generatorEfficiency);
		row.put("dim", "%");
		row.put("info", "This is the generator efficiency. Normaly it lies between 60 and 80%");
		rows.add(row);
		row = new HashMap<String, String>();
		
		//Turbine Cost
		row.put("name", "Wind turbine cost"); 
		row.put("value", turbineCost);
		row.put("dim", "\u20AC/kW");
		row.put("info", "This is the overall (included install) cost of a wind turbine. Normaly it lies between 800 and 2000 \u20AC/kW. Offshore is much more expensive than on land. small/residential (< 10kW): 2500 to 3800 \u20AC/kW.medium/commercial (10 to 300kW): 2000 to 3000 \u20AC/kW.large/utility scale (600 to 2000kW):  900 to 1500 \u20AC/kW");
		rows.add(row);
		row = new HashMap<String, String>();
		
		//Turbine kwh revenue
		row.put("name", "Wind turbine revenue"); 
		row.put("value", revenuePerKwh);
		row.put("dim", "\u20AC/kWh");
		row.put("info", "This is the average revenue per kilowatt hour.(not the wholesale price)");
		rows.add(row);
		row = new HashMap<String, String>();
		
		//Land lease cost
		row.put("name", "Land lease cost"); 
		row.put("value", landLeaseCost);
		row.put("dim", "%");
		row.put("info", "Land lease cost is about 5% of annual revenue");
		rows.add(row);
		row = new HashMap<String, String>();
		
		//Operation & Maintenance
		row.put("name", "Operations and Maintenance cost"); 
		row.put("value", omCostPercent);
		row.put("dim", "%");
		row.put("info", "Operations and Maintenance cost is about 8% of annual gross revenue");
		rows.add(row);
		row = new HashMap<String, String>();
		
		//Air density
		row.put("name", "Density of air"); 
		row.put("value", airDensity);
		row.put("dim", "kg/m\u00B3");
		row.put("info", "Density of air. At see level and at a temperature of 15 \u1424C the density of air (\u03C1) = 1.255 kg/m\u00B3");
		rows.add(row);
		row = new HashMap<String, String>();
		
		//Max tip speed
		row.put("name", "Max blade tip speed"); 
		row.put("value", maxTipSpeed);
		row.put("dim", "m/s");
		row.put("info", "This is the maxium alowed speed of the blade tip.");
		rows.add(row);
		row = new HashMap<String, String>();
		
		//CO2 reduction
		row.put("name", "CO2 reduction"); 
		row.put("value", co2Reduction);
		row.put("dim", " kg/kWh");
		row.put("info", "This is the CO2 reduction in kg/kWh. Normaly it lies between 0.4 and 0.6 kg/kWh.");
		rows.add(row);
		
		//Now populate the listview.
		adapter = new SimpleAdapter(
				listview_pref.this,           // Now create an adapter.
				rows,                         // Pass in row data
				R.layout.rowlayout,           // Point to rowlayout.xml
				new String[] { "name", "value", "dim", "info"},       //Define row keys.
				new int[] { R.id.label1, R.id.label2, R.id.label3, R.id.label4 }
		); 
 
		// Only the first list view receives an adapter; taps on it are handled by the listener set
		// in onCreate.
		prefListView.setAdapter(adapter);         //Attach adapter to first listview
	}
	
	/**
	 * Shows an input dialog for one setting named by its preference key; prefKey must be one of
	 * the keys used in savePreferences for the edit to reach a field. The method returns right
	 * after show(), so the edit, save and list rebuild all happen later in the OK handler.
	 */
	public void showSetupDialog(final String prefKey, String title) {
		final Dialog dialog = new Dialog(listview_pref.this);

		dialog.setContentView(R.layout.setup_select);
		dialog.setTitle(title);
		 
		final EditText input = (EditText)dialog.findViewById(R.id.setup);
		Button ok = (Button)dialog.findViewById(R.id.button_ok);
		ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reloading first makes every field other than the edited one hold its stored
				// value, so savePreferences below rewrites those unchanged.
				loadPreferences();
				
				// Empty text or exactly one space is ignored and the dialog stays open; any other
				// text, including a non-number such as "abc", is stored as typed.
				if(input.getText().toString().length()==0 || input.getText().toString().equals(" "))
				{

				}
				else {
						// Each key is tested separately; at most one matches, and an unmatched key
						// still leads to a save and rebuild with no field changed.
						if(prefKey.equals("windmill_cut_in_value")) {
							cutInSpeed = input.getText().toString();
						}
						if(prefKey.equals("windmill_cut_out_value")) {
							cutOutSpeed = input.getText().toString();
						}	
						if(prefKey.equals("windmill_rated_speed")) {
							ratedSpeed = input.getText().toString();
						}	
						if(prefKey.equals("windmill_turbine_eff_value")) {
							turbineEfficiency = input.getText().toString();
						}
						if(prefKey.equals("windmill_gearbox_eff_value")) {
							gearboxEfficiency = input.getText().toString();
						}
						if(prefKey.equals("windmill_generator_eff_value")) {
							generatorEfficiency = input.getText().toString();
						}
						if(prefKey.equals("windmill_cost_value")) {
							turbineCost = input.getText().toString();
						}
						if(prefKey.equals("windmill_kwh_value")) {
							revenuePerKwh = input.getText().toString();
						}
						if(prefKey.equals("windmill_rotor_value_max")) {
							maxRotorDiameter = input.getText().toString();
						}
						if(prefKey.equals("windmill_LCC_per_value")) {
							landLeaseCost = input.getText().toString();
						}
						if(prefKey.equals("windmill_OM_per_value")) {
							omCostPercent = input.getText().toString();
						}
						if(prefKey.equals("windmill_rho_value")) {
							airDensity = input.getText().toString();
						}
						if(prefKey.equals("windmill_tip_speed_max_value")) {
							maxTipSpeed = input.getText().toString();
						}
						if(prefKey.equals("windmill_co2kg_value")) {
							co2Reduction = input.getText().toString();
						}												
						// Saving before the rebuild keeps storage and the list showing the same
						// value.
						savePreferences();
						dialog.dismiss();
						
					loadListRows();
				}
			}
		});
		
		Button dialogButton = (Button)dialog.findViewById(R.id.button_cancel);
		// if button is clicked, close the custom dialog
		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				 
				// Cancel rebuilds the list from the current fields without saving anything.
				loadListRows();
			}
		});
		
		dialog.show();
	}    
	
	/**
	 * Reads every stored setting, falling back to built-in defaults when a key is missing (e.g.
	 * cut-in "2", air density "1.225"). Values stay strings exactly as stored.
	 */
	public void loadPreferences() {
			// MODE_PRIVATE keeps the file readable only by this app.
			SharedPreferences prefs = getSharedPreferences(prefFileName, MODE_PRIVATE);
			windspeedUnit = prefs.getInt("windspeed_unit", 0);
			lengthUnit = prefs.getInt("length_unit", 1);
			powerUnit = prefs.getInt("power_unit", 0);
			cutInSpeed = prefs.getString("windmill_cut_in_value", "2");
			cutOutSpeed = prefs.getString("windmill_cut_out_value", "11");
			ratedSpeed = prefs.getString("windmill_rated_speed", "15");
			turbineEfficiency = prefs.getString("windmill_turbine_eff_value", "40");
			gearboxEfficiency = prefs.getString("windmill_gearbox_eff_value", "95");
			generatorEfficiency = prefs.getString("windmill_generator_eff_value", "80");  
			turbineCost = prefs.getString("windmill_cost_value", "1200"); 
			revenuePerKwh = prefs.getString("windmill_kwh_value", "0.08");
			maxRotorDiameter = prefs.getString("windmill_rotor_value_max", "100");
			landLeaseCost = prefs.getString("windmill_LCC_per_value", "5");
			omCostPercent = prefs.getString("windmill_OM_per_value", "8");
			airDensity = prefs.getString("windmill_rho_value", "1.225");
			maxTipSpeed = prefs.getString("windmill_tip_speed_max_value", "75");
			co2Reduction = prefs.getString("windmill_co2kg_value", "0.43");
	}
	
	public void savePreferences() {
			// Create or get a Preferences object for our app.
			SharedPreferences prefs = getSharedPreferences(prefFileName, MODE_PRIVATE); 
	 		SharedPreferences.Editor prefsEditor = prefs.edit();
	 		
	 		prefsEditor.putInt("windspeed_unit", windspeedUnit);
	 		prefsEditor.putInt("length_unit", lengthUnit);
	 		prefsEditor.putInt("power_unit", powerUnit);
	 		prefsEditor.putString("windmill_cut_in_value", cutInSpeed);
	 		prefsEditor.putString("windmill_cut_out_value", cutOutSpeed);
	 		prefsEditor.putString("windmill_rated_speed", ratedSpeed);
	 		prefsEditor.putString("windmill_turbine_eff_value", turbineEfficiency);
	 		prefsEditor.putString("windmill_gearbox_eff_value", gearboxEfficiency);
	 		prefsEditor.putString("windmill_generator_eff_value", generatorEfficiency);
	 		prefsEditor.putString("windmill_cost_value", turbineCost); 
	 		prefsEditor.putString("windmill_kwh_value", revenuePerKwh);
	 		prefsEditor.putString("windmill_rotor_value_max", maxRotorDiameter);
	 		prefsEditor.putString("windmill_LCC_per_value", landLeaseCost);
	 		prefsEditor.putString("windmill_OM_per_value", omCostPercent);
	 		prefsEditor.putString("windmill_rho_value", airDensity);
	 		prefsEditor.putString("windmill_tip_speed_max_value", maxTipSpeed);
	 		prefsEditor.putString("windmill_co2kg_value", co2Reduction);	
	 		
	 		// commit writes synchronously, so a loadPreferences right after, as in the dialog's OK
	 		// handler, reads these values back.
	 		prefsEditor.commit();
	
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		rows.clear();
		// Okay, lets get the returned value.
		if (resultCode == RESULT_OK && requestCode == 0) {
			// For the windspeed row the picker returns the tapped index as "param_return".
			windspeedUnit = data.getIntExtra("param_return", 0);
			
			cutInValues = getResources().getStringArray(R.array.wind_cut_in_value_arr); 
			cutOutValues = getResources().getStringArray(R.array.wind_cut_out_value_arr);
			maxPowerValues = getResources().getStringArray(R.array.wind_max_power_arr);

			// The new unit index also selects preset cut-in, cut-out and rated speeds from the
			// resource arrays, so choosing a windspeed unit replaces those three settings instead
			// of converting them.
			cutInSpeed = cutInValues[windspeedUnit];
			cutOutSpeed = cutOutValues[windspeedUnit];
			ratedSpeed = maxPowerValues[windspeedUnit];	
			
			savePreferences();
			loadListRows();		
		}
		
		if (resultCode == RESULT_OK && requestCode == 1) {
			int pickedUnit = data.getIntExtra("param_return", 1);
			// list_length holds feet, then metres: convert the diameter so it keeps its length.
			if (pickedUnit != lengthUnit) {
				try {
					// BigDecimal keeps the conversion decimal-exact before rounding; the division
					// needs an explicit scale because dividing by 0.3048 usually has no
					// terminating result and would otherwise throw ArithmeticException. Example:
					// 100 metres to feet gives 100 / 0.3048 = 328.0839..., rounded to 328.08; back
					// to metres gives 328.08 × 0.3048 = 99.998784, rounded to 100.00.
					BigDecimal diameter = new BigDecimal(maxRotorDiameter), foot = new BigDecimal("0.3048");
					diameter = pickedUnit == 0 ? diameter.divide(foot, 2, RoundingMode.HALF_UP)
							: diameter.multiply(foot).setScale(2, RoundingMode.HALF_UP);
					// stripTrailingZeros plus toPlainString turns 100.00 into "100" rather than
					// "1E+2", so the stored text stays plain.
					maxRotorDiameter = diameter.stripTrailingZeros().toPlainString();
				} catch (NumberFormatException e) {
					// A diameter typed as something other than a number is kept as typed.
				}
			}
			// The unit index is stored even when the diameter could not be converted.
			lengthUnit = pickedUnit;
			savePreferences();
			loadListRows();
		}       
		
		if (resultCode == RESULT_OK && requestCode == 2) {
			// The power unit only changes the label of its own row; no stored value is converted.
			powerUnit = data.getIntExtra("param_return", 0);
			savePreferences();
			loadListRows();
		}        
		
		// For rows 3 to 16 the picker returns at once and its string extra is not read; the result
		// only opens the input dialog. showSetupDialog returns before the user types, so this save
		// writes the values already held, and the new value is saved by the dialog's OK handler.
		if (resultCode == RESULT_OK && requestCode == 3) {
			showSetupDialog("windmill_rotor_value_max", "Max rotor diameter");
			savePreferences();
		}
		
		if (resultCode == RESULT_OK && requestCode == 4) {
			showSetupDialog("windmill_cut_in_value", "Cut in wind speed");
			savePreferences();
		}
		
		if (resultCode == RESULT_OK && requestCode == 5) {
			showSetupDialog("windmill_cut_out_value", "Cut out wind speed");
			savePreferences();
		}
		
		if (resultCode == RESULT_OK && requestCode == 6) {
			showSetupDialog("windmill_rated_speed", "Rated wind Speed");
			savePreferences();
		}
		
		if (resultCode == RESULT_OK && requestCode == 7) {
			showSetupDialog("windmill_turbine_eff_value", "Turbine efficiency");
			savePreferences();
		}
		
		if (resultCode == RESULT_OK && requestCode == 8) {
			showSetupDialog("windmill_gearbox_eff_value", "Mechanical efficiency");
			savePreferences();
		}
		
		if (resultCode == RESULT_OK && requestCode == 9) {
			showSetupDialog("windmill_generator_eff_value", "Generator efficiency");
			savePreferences();
		}
		
		if (resultCode == RESULT_OK && requestCode == 10) {
			showSetupDialog("windmill_cost_value", "Wind turbine cost");
			savePreferences();
		}
		
		if (resultCode == RESULT_OK && requestCode == 11) {
			showSetupDialog("windmill_kwh_value", "Wind turbine revenue");
			savePreferences();
		}
		
		if (resultCode == RESULT_OK && requestCode == 12) {
			showSetupDialog("windmill_LCC_per_value", "Land lease cost");
			savePreferences();
		}
		
		if (resultCode == RESULT_OK && requestCode == 13) {
			showSetupDialog("windmill_OM_per_value", "Operations and Maintenance cost");
			savePreferences();
		}
		
		if (resultCode == RESULT_OK && requestCode == 14) {
			showSetupDialog("windmill_rho_value", "Density of air");
			savePreferences();
		}
		
		if (resultCode == RESULT_OK && requestCode == 15) {
			showSetupDialog("windmill_tip_speed_max_value", "Max blade tip speed");
			savePreferences();
		}
		
		if (resultCode == RESULT_OK && requestCode == 16) {
			// Request code 16 is the last row; a new setting row needs its own branch here with
			// the matching position.
			showSetupDialog("windmill_co2kg_value", "CO2 reduction");
			savePreferences();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {       //Do this at startup of activity.
		// Order matters: prefFileName must be set before loadPreferences opens the file, and the
		// layout before loadListRows looks up the list views.
		super.onCreate(savedInstanceState);
	
		// Enable ActionBar app icon to behave as action to toggle nav drawer    
		global_var appState = ((global_var)getApplication());	        
		// Up navigation is enabled only when the application object reports an action bar; the
		// press is handled in onOptionsItemSelected.
		if(appState.hasActionBar())             
			getActionBar().setDisplayHomeAsUpEnabled(true);
			// Without braces the if governs only the line above, so the layout is always set.
			setContentView(R.layout.listview);
		
		prefFileName = getResources().getString(R.string.PREF_FILE_NAME);	
		loadPreferences();
		loadListRows();
		 
		prefListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {     //Create listener for the list items
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();                  //Create Bundle with index of item.
				bundle.putInt("item", position);
				Intent intent = new Intent(listview_pref.this, listview_pref2.class);
				intent.putExtras(bundle);
				// The row position serves as both the "item" extra and the request code, so
				// listview_pref2 and onActivityResult both depend on the row order built in
				// loadListRows.
				startActivityForResult(intent, position);            //Go to listview_pref2.java
			}
		});		
 	}   
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) { 
        switch (item.getItemId()) {
        case android.R.id.home:
        	// Closing here triggers onPause, which saves the settings.
        	finish();
            return true;

        default:
            return super.onOptionsItemSelected(item);
        }
    }

	@Override
	protected void onPause() {         //Do this when the activity is being closed.
		super.onPause();
		// Saves the in-memory fields whenever the screen leaves the foreground, including after
		// finish.
		savePreferences();
 	}
	
	@Override
	protected void onResume() {         //Do this when the activity comes back to the foreground.
		super.onResume(); 
		
		// Also runs right after onActivityResult, so a unit change returned there is saved first
		// and then read back here before the rows are rebuilt.
		loadPreferences();
		loadListRows();
 	}

}
