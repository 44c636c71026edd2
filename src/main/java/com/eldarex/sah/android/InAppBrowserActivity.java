/*
 * Hosts a single in-app browser fragment in browser_container and keeps a reference to it across
 * activity recreation. onSaveInstanceState stores the fragment under the key browser_fragment, and
 * onCreate reads it back with the same key. A new fragment is added only on a first launch or when
 * no saved one is found.
 */
package com.eldarex.sah.android;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.eldarex.sah.android.utils.DpsFragmentActivity;
import com.eldarex.sah.android.webview.InAppBrowserFragment;

public class InAppBrowserActivity extends DpsFragmentActivity
{
	private Fragment _fragment = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_in_app_browser);
		
		// Reuse the saved browser fragment if there is one, otherwise create a new one.
		if (savedInstanceState == null)
		{
			addFragment();
		}
		else
		{
			_fragment = getSupportFragmentManager().getFragment(savedInstanceState, "browser_fragment");
			
			if (_fragment == null)
			{
				addFragment();
			}
		}
	}
	
	private void addFragment()
	{
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		
		_fragment = new InAppBrowserFragment();
		// Retaining keeps the same fragment object across configuration changes instead of
		// rebuilding it.
		_fragment.setRetainInstance(true);
        transaction.add(R.id.browser_container, _fragment, "browser_fragment");        
        transaction.commit();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		
		if (_fragment != null)
		{
			getSupportFragmentManager().putFragment(outState, "browser_fragment", _fragment);
		}
	}
}
