/*
 * Shows a static screen built from the activity_icon_license layout, with no state or handlers.
 */
package net.brirerel.asiangame;

import android.os.Bundle;

public class IconLicenseActivity extends android.support.v7.app.AppCompatActivity 
{	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_icon_license);
	}	
}
