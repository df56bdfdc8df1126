/*
 * Shows a Google Mobile Ads banner as a settings preference row. Each time the row's view is
 * created, the banner layout is inflated, a default ad request is built and loaded into its
 * AdView, and the layout is returned as the row.
 */
package com.VELNOTO.f4livewallpaperlite;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdPreferenceAdmobBanner extends Preference { 

	public AdPreferenceAdmobBanner(Context context) { 
		super(context, null); 
	} 

	public AdPreferenceAdmobBanner(Context context, AttributeSet attrs) { 
		super(context, attrs); 
	} 

	@Override protected View onCreateView(ViewGroup parent) { 
		LayoutInflater inflater = (LayoutInflater) getContext() .getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		// Inflated with no parent, because onCreateView only has to return the view.
		LinearLayout adLayout = (LinearLayout) inflater.inflate(R.layout.adpreferenceadmobbanner, null); 

		AdView adView = adLayout.findViewById(R.id.adViewForPref); 
		AdRequest adRequest = new AdRequest.Builder().build(); 
		adView.loadAd(adRequest); 

		return adLayout; 
	} 
}
