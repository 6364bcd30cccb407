/*
 * Lists the saved setups, which are shared-preference XML files in the app's data folder, and
 * shows each under a short name with the prefix and suffix removed. A tap stores the chosen setup
 * in the static fields and closes the screen. A long press asks for confirmation, deletes that
 * file and rebuilds the list. The setupFiles and setupNames arrays run in parallel, sorted by
 * path, and the adapter reads setupNames directly.
 */
package mwave.windmill_power;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;

public class setup_save_load extends Activity {

	/**
	 * Set on tap to the preferences name without ".xml", for example "windturbine_home_setup" for
	 * the file windturbine_home_setup.xml.
	 */
	public static String selectedFile;
	public static String selectedName;
	/**
	 * Same index as setupFiles, so a list position picks both the name and the file.
	 */
	public String setupNames[];
	private String filePrefix = "windturbine_";
	private String prefsDir;
	// Files backing the entries currently shown in the list
	private File setupFiles[];

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getIntent().getExtras();
		super.onCreate(savedInstanceState);

		// Setup action bar
		if (((global_var) this.getApplication()).hasActionBar())
			getActionBar().setDisplayHomeAsUpEnabled(true);

		setContentView(R.layout.setup_save_load_list_main);

		// The system keeps shared preferences under the app's own data folder.
		prefsDir = getApplicationInfo().dataDir + "/shared_prefs/";

		// The path must contain a slash followed by the prefix and must end in "_setup.xml", so
		// other preference files such as "dummy" are skipped.
		final FileFilter filter = new FileFilter() {
			public boolean accept(File file) {
				if (file.getAbsolutePath().matches(
						".*/" + filePrefix + ".*_setup\\.xml")) {
					return (true);
				} else {
					return (false);
				}
			}
		};

		// If there are no previously saved files, then create a dummy file
		// which will create the prefsDir folder.
		File prefDir = new File(prefsDir);
		// Committing one value makes the system create the shared_prefs folder, so listFiles below
		// has a directory to read.
		if (!prefDir.exists()) {
			SharedPreferences dummyPrefs = getSharedPreferences("dummy",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor dummyEdit = dummyPrefs.edit();
			dummyEdit.putString("dummy", "dummy");
			dummyEdit.commit();
		}
		final File listed[] = prefDir.listFiles(filter);
		// File ordering compares pathnames, so the list appears alphabetically by setup name.
		Arrays.sort(listed);
		setupFiles = listed;

		setupNames = new String[listed.length];
		for (int i = 0; i < listed.length; i++) {
			setupNames[i] = listed[i].getName();
			// replace removes every occurrence of the prefix, not only the leading one.
			setupNames[i] = setupNames[i].replace(filePrefix, "");
			setupNames[i] = setupNames[i].replace("_setup.xml", "");
		}

		// Create the list view
		ListView listView = (ListView) findViewById(R.id.ListView01);
		listView.setAdapter(new SetupListAdapter(this));
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View v,
					final int position, long id) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						setup_save_load.this);
				builder.setMessage("Delete Setup File?");
				final AlertDialog dialog = builder.create();

				dialog.setButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// position is valid here because setupFiles and setupNames were built
						// together from the same listing.
						setupFiles[position].delete();

						// Re-lists and re-derives names exactly as onCreate does, then installs a
						// fresh adapter so the deleted entry disappears.
						File prefDir = new File(prefsDir);
						File listed[] = prefDir.listFiles(filter);
						Arrays.sort(listed);
						setupFiles = listed;

						setupNames = new String[listed.length];
						for (int i = 0; i < listed.length; i++) {
							setupNames[i] = listed[i].getName();
							setupNames[i] = setupNames[i].replace(filePrefix,
									"");
							setupNames[i] = setupNames[i].replace("_setup.xml",
									"");
						}

						ListView listView = (ListView) findViewById(R.id.ListView01);
						listView.setAdapter(new SetupListAdapter(
								setup_save_load.this));

					}
				});
				dialog.setButton2("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				dialog.show();
				return (true);
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> a, View v, int i, long id) {
				// Rebuilds the preferences name from the short name: "home" gives
				// "windturbine_home_setup".
				selectedFile = filePrefix + setupNames[i] + "_setup";
				selectedName = setupNames[i];
				finish();
			}
		});

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int menuItem = item.getItemId();
		if (menuItem == android.R.id.home) {
			finish();
			return true;
		} else
			return super.onOptionsItemSelected(item);
	}

	private class SetupListAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public SetupListAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		/**
		 * Every entry is filled by the naming loop, so this equals setupNames.length.
		 */
		public int getCount() {
			int num = 0;
			for (int i = 0; i < setupNames.length; i++)
				if (setupNames[i] != null)
					num++;
			return (num);
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates a new row only when none is recycled, and keeps its TextView in a tag to
			// avoid a repeated lookup.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.setup_save_load_list,
						null);
				holder = new ViewHolder();
				holder.nameText = ((TextView) convertView
						.findViewById(R.id.TextView01));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.nameText.setText(setupNames[position]);
			return convertView;
		}

		class ViewHolder {
			TextView nameText;
		}
	}
}
