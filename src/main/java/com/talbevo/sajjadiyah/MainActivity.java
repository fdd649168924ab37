/*
 * Hosts the four main screens as fragments declared in the page_main_screen layout and switches
 * among them by hiding and showing, never replacing them. A bar of four image buttons selects a
 * screen and marks the active one blue, the rest transparent. curFragment and preFragment record
 * the visible index. BaseFragment subclasses move screens through gotoFragment and backFragment,
 * and the back key returns to the main screen before closing the activity.
 */
package com.talbevo.sajjadiyah;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor") public class MainActivity extends FragmentActivity implements View.OnClickListener {


	/**
	 * These values are indexes into listFragments; 0 to 3 follow the add order in initFragment, so
	 * changing that order changes which screen each constant opens.
	 */
	public static final int	MAIN_SCREEN	 = 0; 
	public static final int	HTML_1   	 = 1;
	public static final int	HTML_2		 = 2;
	public static final int	FAVOURITE    = 3;
	public static final int	SUB_MENU_SCREEN    = 4;

	/**
	 * curFragment decides what onBackPressed does; every switch copies its old value into
	 * preFragment first.
	 */
	public int preFragment;
	public int curFragment;

	private ImageView imgMainScreen, imgHtml1, imgHtml2, imgFavourites;

	private FragmentManager fm;
	
	private List<Fragment> listFragments;
	
	public static String nameMain;
	public static String imageMain;
	
	private boolean isCheck = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.page_main_screen);

		// initFragment must run before showFragment, which needs fm and the list, and both need
		// setContentView first so the layout fragments exist; initUI must precede initControl,
		// which uses its views.
		initFragment();
		showFragment(MAIN_SCREEN);

		initUI();
		initControl();
	}//END


	private void initFragment(){
		fm = getSupportFragmentManager();

		listFragments = new ArrayList<Fragment>();

		listFragments.add(fm.findFragmentById(R.id.fragmentMainScreen));
		listFragments.add(fm.findFragmentById(R.id.fragmentHtml1));
		listFragments.add(fm.findFragmentById(R.id.fragmentHtml2));
		listFragments.add(fm.findFragmentById(R.id.fragmentFavourites));

		//Hide Tat Ca Fragment Hien Co
		FragmentTransaction transaction = fm.beginTransaction();
		for(Fragment fragment : listFragments)
		{
			transaction.hide(fragment);	
		}//END
		transaction.commit();
	}//END


	/**
	 * Shows exactly one screen with no animation. From curFragment 0, showFragment(FAVOURITE) sets
	 * preFragment 0 and curFragment 3, hides 0 to 2 and shows 3; an index above 3 hides every
	 * screen.
	 */
	private void showFragment(int fragment){
		preFragment = curFragment;
		curFragment = fragment;

		FragmentTransaction transaction = fm.beginTransaction();

		for(int i = 0; i < listFragments.size(); i ++)
		{
			if(i == fragment)
			{
				transaction.show(listFragments.get(i));	
			}
			else
			{
				transaction.hide(listFragments.get(i));
			}//END
		}//END
		transaction.commit();	
	}//END


	/**
	 * Animated switch that touches only the target and the previous screen, so it relies on the
	 * others already being hidden; indexes shift first, so the hide uses the old curFragment.
	 */
	public void gotoFragment(int fragment){
		preFragment = curFragment;
		curFragment = fragment;

		FragmentTransaction transaction = fm.beginTransaction();
		transaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);

		transaction.show(listFragments.get(fragment));
		transaction.hide(listFragments.get(preFragment));
		transaction.commit();	
	}//END


	/**
	 * Builds the intent from the given context but always starts it from this activity, carrying
	 * the bundle as extras.
	 */
	public void gotoActivity(Context context, Class<?> cla, Bundle bundle){
		Intent intent = new Intent(context, cla);
		intent.putExtras(bundle);
		this.startActivity(intent);
	}//END

	
	public void startActivity(Class<?> cls, Bundle bundle) { 
	     Intent intent = new Intent(this, cls); 
	     intent.putExtras(bundle);
	     startActivity(intent); 
	    }//END 

	
	/**
	 * Non-animated counterpart of gotoFragment that hides before it shows; it leaves the tab
	 * highlights alone, so callers such as onBackPressed reset them.
	 */
	public void backFragment(int fragment){
		preFragment = curFragment;
		curFragment = fragment;

		FragmentTransaction transaction = fm.beginTransaction();

		transaction.hide(listFragments.get(preFragment));
		transaction.show(listFragments.get(fragment));
		transaction.commit();	
	}//END


	
	private void initUI() {
		this.imgMainScreen 	= this.findViewById(R.id.imgMainScreen);
		this.imgHtml1 		= this.findViewById(R.id.imgHtml1);
		this.imgHtml2 		= this.findViewById(R.id.imgHtml2);
		this.imgFavourites   = this.findViewById(R.id.imgFavourites);
	}//END INIT UI 


	/**
	 * Highlights the main tab to match the MAIN_SCREEN shown in onCreate; the activity is the
	 * single click listener for all four buttons.
	 */
	private void initControl() {
		imgMainScreen.setBackgroundResource(R.color.color_button_blue);

		this.imgMainScreen.setOnClickListener(this);
		this.imgHtml1.setOnClickListener(this);
		this.imgHtml2.setOnClickListener(this);
		this.imgFavourites.setOnClickListener(this);

	}//END INIT CONTROL


	@Override
	public void onClick(View v) {
		// Dispatches by view id; any other id falls to default and is ignored.
		switch (v.getId()) 
		{
		case R.id.imgMainScreen :
			onClickMainScreen();
			break;

		case R.id.imgHtml1 :
			onClickHtml1();
			break;

		case R.id.imgHtml2 :
			onClickHtml2();
			break;

		case R.id.imgFavourites :
			onClickFavourites();
			break;

		default:
			break;
		}//END

	}//END ON CLICK

	/**
	 * Each tab handler sets all four backgrounds, so exactly one button stays blue, then switches
	 * without animation.
	 */
	private void onClickMainScreen(){
		imgMainScreen.setBackgroundResource(R.color.color_button_blue);
		imgHtml1.setBackgroundResource(R.color.transparent);
		imgHtml2.setBackgroundResource(R.color.transparent);
		imgFavourites.setBackgroundResource(R.color.transparent);

		showFragment(MAIN_SCREEN);
	}//END ON CLICK HOME SCREEN


	private void onClickHtml1(){
		imgMainScreen.setBackgroundResource(R.color.transparent);
		imgHtml1.setBackgroundResource(R.color.color_button_blue);
		imgHtml2.setBackgroundResource(R.color.transparent);
		imgFavourites.setBackgroundResource(R.color.transparent);

		showFragment(HTML_1);
	}//END

	private void onClickHtml2(){
		imgMainScreen.setBackgroundResource(R.color.transparent);
		imgHtml1.setBackgroundResource(R.color.transparent);
		imgHtml2.setBackgroundResource(R.color.color_button_blue);
		imgFavourites.setBackgroundResource(R.color.transparent);

		showFragment(HTML_2);
	}//END

	private void onClickFavourites(){
		imgMainScreen.setBackgroundResource(R.color.transparent);
		imgHtml1.setBackgroundResource(R.color.transparent);
		imgHtml2.setBackgroundResource(R.color.transparent);
		imgFavourites.setBackgroundResource(R.color.color_button_blue);

		showFragment(FAVOURITE);
	}//END ON CLICK FAVORITES SCREEN


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true lets the inflated menu be displayed.
		return true;
	}//END

	@SuppressLint("NewApi") @Override public void onBackPressed() {

		// From the main screen the back key finishes the activity; from HTML_1, HTML_2 or
		// FAVOURITE it returns to the main screen and re-highlights its tab. For example, on
		// FAVOURITE a back press gives preFragment 3 and curFragment 0, so the next press closes
		// the activity. Values with no case do nothing.
		switch (curFragment) {
		case MAIN_SCREEN:
			MainActivity.this.finish();
			break;

		case HTML_1:
			backFragment(MAIN_SCREEN);
			imgMainScreen.setBackgroundResource(R.color.color_button_blue);
			imgHtml1.setBackgroundResource(R.color.transparent);
			imgHtml2.setBackgroundResource(R.color.transparent);
			imgFavourites.setBackgroundResource(R.color.transparent);
			break;

		case HTML_2:
			backFragment(MAIN_SCREEN);
			imgMainScreen.setBackgroundResource(R.color.color_button_blue);
			imgHtml1.setBackgroundResource(R.color.transparent);
			imgHtml2.setBackgroundResource(R.color.transparent);
			imgFavourites.setBackgroundResource(R.color.transparent);
			break;

		case FAVOURITE:
			backFragment(MAIN_SCREEN);
			imgMainScreen.setBackgroundResource(R.color.color_button_blue);
			imgHtml1.setBackgroundResource(R.color.transparent);
			imgHtml2.setBackgroundResource(R.color.transparent);
			imgFavourites.setBackgroundResource(R.color.transparent);
			break;

		case SUB_MENU_SCREEN:	
			backFragment(MAIN_SCREEN);
			break;
		}//END
	}//END ON BACK PRESSED

}//END
