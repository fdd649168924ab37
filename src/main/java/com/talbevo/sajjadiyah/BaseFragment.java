/*
 * Switches between sibling fragments by hiding and showing them in transactions rather than
 * replacing them, for subclasses to extend. Each instance may own a child list and remembers its
 * current and previous index. A child linked by initParentFragment treats the parent's child list
 * as its sibling list and moves the parent's indexes. The parent must run initFragment before its
 * children link to it, and top-level screen moves go to the host MainActivity.
 */
package com.talbevo.sajjadiyah;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class BaseFragment extends Fragment {

	/**
	 * fm is used by every method here except the InParent ones, which use fmParent taken from the
	 * parent.
	 */
	protected FragmentManager	fm;
	protected FragmentManager	fmParent;
	
	/**
	 * listFragments is the parent's listChildFragments object itself, not a copy, and stays null
	 * until initParentFragment runs.
	 */
	protected List<BaseFragment>	listFragments;
	protected List<BaseFragment>	listChildFragments;
	
	protected int preFragment;
	protected int curFragment;
	
	public BaseFragment	parentFragment;
	
	
	protected void initFragment(){
		this.fm = this.getFragmentManager();
		listChildFragments = new ArrayList<BaseFragment>();
		this.preFragment = 0;
		this.curFragment = 0;
	}//END
	
	protected void initParentFragment(BaseFragment parentFrg){
		this.parentFragment = parentFrg;
		// Throws if parentFrg is null; if the parent has not run initFragment, listFragments is
		// left null.
		this.fmParent = this.parentFragment.getFragmentManager();
		this.listFragments = parentFrg.listChildFragments;
		this.preFragment = 0;
		this.curFragment = 0;
	}//END
	
	protected void onClickBack(){
		this.getMainActivity().onBackPressed();
	}//END
	
	
	protected void showToast(int idString) {
        Toast.makeText(this.getActivity(), idString, Toast.LENGTH_SHORT).show();
    }//ENd
	
	protected void showToast(String string) {
        Toast.makeText(this.getActivity(), string, Toast.LENGTH_SHORT).show();
    }//ENd
	
	/**
	 * Hides all siblings in one transaction; any exception, including one from a null list or
	 * manager, is swallowed and nothing is committed.
	 */
	protected void hide(){
		try{
			FragmentTransaction ft = fm.beginTransaction();
					for(Fragment fragment : listFragments)
					{
						ft.hide(fragment);	
					}//END
					
					ft.commit();	
		}catch(Exception e){
		}
	}//ENd
	
	/**
	 * Shows only the remembered curFragment entry of this fragment's own children, so a nested
	 * child comes back where it was left; out-of-range or null state fails silently.
	 */
	private void resume(){
		try{
			FragmentTransaction ft = fm.beginTransaction();
					ft.show(listChildFragments.get(curFragment));
					ft.commit();	
		}catch(Exception e){
		}
	}//ENd
	
	
	/**
	 * With three siblings and curFragment 0, showFragment(2) sets preFragment 0 and curFragment 2,
	 * hides 0 and 1 and shows 2; an out-of-range index hides them all.
	 */
	protected void showFragment(int fragment){
    	preFragment = curFragment;
    	curFragment = fragment;
    	
    	FragmentTransaction ft = fm.beginTransaction();
    	
    	for(int i = 0; i < listFragments.size(); i ++)
    	{
    		if(i == fragment)
    		{
    			ft.show(listFragments.get(i));	
    		}
    		else
    		{
    			ft.hide(listFragments.get(i));
    		}//END
    	}//END
    	
    	ft.commit(); 	
    }//END
	
	/**
	 * Hides every child and, via each child's own hide, that child's siblings, then shows the
	 * chosen child and lets resume restore its remembered grandchild. ft commits after those
	 * nested transactions, so its show is queued last.
	 */
	public void showChildFragment(int fragment){
    	preFragment = curFragment;
    	curFragment = fragment;
    	
    	FragmentTransaction ft = fm.beginTransaction();
    	
    	for(BaseFragment f : listChildFragments)
    	{
    		ft.hide(f);
    		f.hide();
    	}//END
    	
    	ft.show(listChildFragments.get(fragment));
    	BaseFragment f = listChildFragments.get(fragment);
    	f.resume();
    	    	
    	ft.commit();  	
    }//END
	
	/**
	 * Indexes shift before the lookups, so from curFragment 1, gotoChildFragment(3) shows 3 and
	 * hides 1; only those two change, so the other children must already be hidden.
	 * backChildFragment mirrors this with the opposite animation.
	 */
	public void gotoChildFragment(int fragment){
    	FragmentTransaction ft = fm.beginTransaction();
    	ft.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);
    	
    	preFragment = curFragment;
    	curFragment = fragment;
    	
    	ft.show(listChildFragments.get(fragment));
    	ft.hide(listChildFragments.get(preFragment));
    	ft.commit();
    }//END
	
	
	public void backChildFragment(int fragment){
    	FragmentTransaction ft = fm.beginTransaction();
    	ft.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out);
    	
    	preFragment = curFragment;
    	curFragment = fragment;
    	
    	ft.hide(listChildFragments.get(preFragment));    
    	ft.show(listChildFragments.get(fragment));   	    	
    	
    	ft.commit(); 
    }//END
	
	/**
	 * Works one level up: it moves the parent's indexes, uses fmParent and walks the sibling list,
	 * otherwise matching showChildFragment; the goto and back variants below follow
	 * gotoChildFragment the same way.
	 */
	public void showFragmentInParent(int fragment){
		parentFragment.preFragment = parentFragment.curFragment;
		parentFragment.curFragment = fragment;
    	
    	FragmentTransaction ft = fmParent.beginTransaction();
    	
    	for(BaseFragment f : listFragments)
    	{
    		ft.hide(f);
    		f.hide();
    	}//END
    	
    	ft.show(listFragments.get(fragment));
    	BaseFragment f = listFragments.get(fragment);
    	f.resume();
    	    	
    	ft.commit(); 
	}//ENd
	
	public void gotoFragmentInParent(int fragment){
		
    	FragmentTransaction ft = fmParent.beginTransaction();
    	ft.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);
    	
    	parentFragment.preFragment = parentFragment.curFragment;
    	parentFragment.curFragment = fragment;
    	
    	ft.show(listFragments.get(fragment));
    	ft.hide(listFragments.get(parentFragment.preFragment));
    	ft.commit();
    }//END
	
	
	public void backFragmentInParent(int fragment){
    	FragmentTransaction ft = fmParent.beginTransaction();
    	ft.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out);
    	
    	parentFragment.preFragment = parentFragment.curFragment;
    	parentFragment.curFragment = fragment;
    	
    	ft.hide(listFragments.get(parentFragment.preFragment));    
    	ft.show(listFragments.get(fragment));   	    	
    	
    	ft.commit(); 
    }//END
	
	/**
	 * The cast in getMainActivity throws ClassCastException under any other host activity, and a
	 * detached fragment has no activity, giving a NullPointerException.
	 */
	public void gotoFragment(int fragment){
		getMainActivity().gotoFragment(fragment);
    }//END
	
	
	public void backFragment(int fragment){
		getMainActivity().backFragment(fragment);
    }//END 
	
	
	public MainActivity getMainActivity(){
    	return (MainActivity)getActivity();
    }//END

}//END BASE FRAGMENT
