/*
 * Activity that, on creation, shows an input dialog titled "Save Setup" with a "Value" label and
 * OK and cancel buttons. OK opens an alert. For empty or single-space input the alert says "No
 * value entered!"; otherwise it asks for confirmation, where Ok closes both dialogs and Cancel
 * closes only the alert.
 */
package mwave.windmill_power;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class setup_dialog extends Activity {
 
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        final Dialog dialog = new Dialog(setup_dialog.this);

        dialog.setContentView(R.layout.setup_select);
        dialog.setTitle("Save Setup");
        TextView textview = (TextView)dialog.findViewById(R.id.text);
        textview.setText("Value");
        final EditText input = (EditText)dialog.findViewById(R.id.setup);
        Button ok = (Button)dialog.findViewById(R.id.button_ok);
        ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	            // A new alert is built per click, so its buttons depend only on the text at that
	            // moment.
	            final AlertDialog alert = new AlertDialog.Builder(setup_dialog.this).create();
				if(input.getText().toString().length()==0 || input.getText().toString().equals(" "))
				{
					alert.setMessage("No value entered!");
					alert.setButton("OK", new DialogInterface.OnClickListener(){
						
						// This listener adds no action, leaving the input dialog open for another
						// try.
						@Override
						public void onClick(DialogInterface dialogInterface, int which) {
						}                          
					}); 
				}
				else {
					alert.setButton("Ok", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int which) {
							alert.dismiss();
							dialog.dismiss();
						}
					});
					alert.setButton2("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int which) {
							alert.dismiss();
						}
					});	
				}
				alert.show();
			}
		});
		
		Button dialogButton = (Button)dialog.findViewById(R.id.button_cancel);
		// if button is clicked, close the custom dialog
		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the dialog closes; the activity itself stays open behind it.
				dialog.dismiss();
			}
		});
        
        dialog.show();
 	}
}
