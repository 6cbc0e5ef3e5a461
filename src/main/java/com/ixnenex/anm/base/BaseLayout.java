/*
 * Base class for screen parts ("layouts") hosted by a BaseLayoutActivity. Each one inflates its
 * own view and keeps a BaseLayoutData linking it to its activity, its parent and its child
 * layouts, and it hands navigation (load, replace, unload, modal) to the activity. The constructor
 * inflates the view and registers a local broadcast receiver whose action is the simple class
 * name. onResume then runs the subclass hooks in a fixed order: views, child layouts, values,
 * listeners, init. onResume, onResultData and onDestroy cascade down the child list, and
 * createLayBase rebuilds a layout from saved data by reflection.
 */
package com.ixnenex.anm.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.reflect.Constructor;

public abstract class BaseLayout {
	public static final int ANIMATION_STATE_BEFORE = 0;
	public static final int ANIMATION_STATE_AFTER = 1;
	
	public static final int ANIM_SLIDE_LEFT = 0;
	public static final int ANIM_SLIDE_TOP = 1;
	public static final int ANIM_SLIDE_RIGHT = 2;
	public static final int ANIM_SLIDE_BOTTOM = 3;
	public static final int ANIM_ALPHA = 4;
	public static final int ANIM_NONE = -1;
	
	/**
	 * The subclass must declare a public constructor taking a BaseLayoutActivity. That constructor
	 * first wires the instance to the activity's data; reinitWithData then swaps in the saved data
	 * and onRestoreData gets the saved bundle. Any failure (unknown class, missing constructor,
	 * exception inside it) is swallowed and null is returned.
	 */
	public static BaseLayout createLayBase(BaseLayoutData layBaseData){
		BaseLayout layBase = null;
		
		try {
			// className here is the fully qualified name that initWithParent stores, so
			// Class.forName can resolve it.
			Class<?> classLay = Class.forName(layBaseData.className);
			Constructor<?> c = classLay.getConstructor(BaseLayoutActivity.class);
			layBase = (BaseLayout)c.newInstance(layBaseData.layBaseActivity);
			layBase.reinitWithData(layBaseData);
			
			if(layBaseData.tag != null)
				layBase.data.tag = layBaseData.tag;
			
			layBase.onRestoreData(layBaseData.bundle);
		} catch (Exception e) {}
		
		return layBase;
	}
	
	/**
	 * Holds the same string as className, the action the receiver is registered for, so a local
	 * broadcast with this action reaches every live instance of this layout class.
	 */
	public final String INTENT_FILTER_NAME;
	protected String className = null;
	/**
	 * Per-instance state: links to activity and parent, child list, container id, tag and
	 * animation settings. reinitWithData and recreate replace it as a whole.
	 */
	protected BaseLayoutData data = new BaseLayoutData();
	protected boolean keepAlive = false;
	public ViewGroup view = null;
	protected boolean viewsLoaded = false;
	
	/**
	 * Field initializers (data, handler, broadcastReceiver) run before this body, so they are
	 * ready here. initGeneral must come before registration because both view, for its context,
	 * and className, for the filter, are set there.
	 */
	public BaseLayout(BaseLayoutActivity baseLayoutActivity){
		INTENT_FILTER_NAME = getClass().getSimpleName(); 
		
		initGeneral(baseLayoutActivity.data);
		initWithParent(baseLayoutActivity.data);
		LocalBroadcastManager.getInstance(view.getContext()).registerReceiver(
				broadcastReceiver, new IntentFilter(className));
	}

	/**
	 * Takes the data built by getDataToRecreate and reuses its existing view instead of inflating,
	 * so onResume will not inflate again.
	 */
	public void recreate(BaseLayoutData dataRecreate){
		data = dataRecreate.clone();
		view = dataRecreate.viewToRecreate;
		data.layBase = this;
		data.layBaseActivity = dataRecreate.layBaseActivity;
	};
	
	/**
	 * If the view was dropped, it is inflated again through the parent's activity.
	 */
	public void onResume(){
		if(view == null)
			initGeneral(data.dataParent);
		if(!viewsLoaded)
			initViews();
		
		// An empty child list means the children were never created. A layout that creates no
		// children therefore gets initBaseLayouts on every resume. Existing children resume before
		// this layout's initValues, initListeners and init.
		if (data.listLayBaseData.size() == 0){
			initBaseLayouts();
		}else
			for (BaseLayoutData bld : data.listLayBaseData)
				if (bld.layBase != null)
					bld.layBase.onResume();
		
		initValues();
		initListeners();
		init();
	}
	
	/**
	 * Inflates with a null root and attachToRoot false, so the XML root's layout params apply only
	 * once the view is added to a container; the cast requires the XML root to be a ViewGroup.
	 */
	private void initGeneral(BaseLayoutData dataParent){
		LayoutInflater factory = LayoutInflater.from(dataParent.layBaseActivity);
		view = (ViewGroup)factory.inflate(getXMLToInflate(), null, false);
		className = getClass().getSimpleName();
	}
	
	private void initWithParent(BaseLayoutData dataParent){
		data.layBase = this;
		data.layBaseActivity = dataParent.layBaseActivity;
		data.className = getClass().getName();
	}
	
	/**
	 * Clears the links in the constructor-built data before dropping it, then adopts the passed
	 * object itself, not a copy, so changes through either reference are shared.
	 */
	protected void reinitWithData(BaseLayoutData baseLayoutData) {
		data.layBase = null;
		data.layBaseActivity = null;
		data.className = null;
		data = baseLayoutData;
	}
	
	public BaseLayoutActivity getBaseLayoutActivity(){
		return data == null ? null : data.layBaseActivity;
	}
	
	protected void onReturnData(Bundle data){};
	
	/**
	 * The default passes the result down to every live child; overrides should call super to keep
	 * that cascade.
	 */
	protected void onResultData(Bundle data){
		for(BaseLayoutData bld : this.data.listLayBaseData)
			if(bld.layBase != null)
				bld.layBase.onResultData(data);
	};
	
	protected abstract void onSaveData(Bundle data);
	protected abstract void onRestoreData(Bundle data);
	protected abstract int getXMLToInflate();
	protected abstract void initBaseLayouts();
	protected abstract void initViews();
	protected abstract void initValues();
	protected abstract void initListeners();
	protected abstract void init();
	protected abstract boolean keyPressed(int keyCode, KeyEvent event);
	public abstract void click(View v);
	
	protected void handleMessageReceived(int msg, int arg1, int arg2, Object object){};
	protected abstract void broadcastMessageReceived(Context context, Intent intent, Bundle extras);

	/**
	 * Built with Handler's no-argument constructor, so it uses the Looper of the thread that
	 * constructs the layout; each message is unpacked into handleMessageReceived.
	 */
	protected LayHandler handler = new LayHandler(this);
	
	public static class LayHandler extends Handler {
		private BaseLayout layout;
		
		private LayHandler(BaseLayout layout){
			this.layout = layout;
		}

		@Override
		public void handleMessage(Message msg) {
			layout.handleMessageReceived(msg.what, msg.arg1, msg.arg2, msg.obj);
		}
	}
	
	protected boolean keyPressedIsBack(int keyCode, KeyEvent event){
		// True only for the down event, so one back press is not handled again on its up event.
		return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;
	};
	
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			broadcastMessageReceived(context, intent, intent.getExtras());
		}
	};
	
	public boolean onLoadLayout(){return true;};
	
	/**
	 * Subclasses attach this shared listener to their views; a click reaches click(v) only while
	 * the activity's canClick returns true.
	 */
	protected View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(data.layBaseActivity.canClick())
				click(v);
		}
	};
	
	protected void onAnimationStateChange(int state){};
	
	public void freeMem(){};
	
	/**
	 * view must still be set, since its context is used to unregister; children are destroyed
	 * after this layout stops receiving broadcasts.
	 */
	protected void onDestroy(){		
		LocalBroadcastManager.getInstance(view.getContext()).unregisterReceiver(broadcastReceiver);
		
		for (BaseLayoutData bld : data.listLayBaseData)
			if (bld.layBase != null)
				bld.layBase.onDestroy();
	};
	
	
	
	/**
	 * Use in the back button. Like finish a pressed for a Activity. 
	 */
	public void unload(){
		unload(null, null);
	}
	
	
	/**
	 * Work in cases that needs to do some task when the spawn layout is unloaded what actually is the current (this) layout
	 * @param data bundle data to be sent to the spawn layout
	 * @param lClass class of the spawn layout which should receive the data
	 */
	public void unload(Bundle data, Class<?> lClass){
		// The activity gets this layout's data, the bundle, and the target's fully qualified class
		// name, or null when no class is given.
		this.data.layBaseActivity.unloadLayoutData(this.data, data, lClass != null ? lClass.getName() : null);
	}
	
	public void startActivity(Class<?> activityDestiny, Bundle bundle, int requestCode, Fragment fragmentResult){
		data.layBaseActivity.startActivity(activityDestiny, bundle, requestCode, fragmentResult);
	}
	
	public void loadLayout(int idContainer, BaseLayout layBase){
		loadLayout(idContainer, layBase, false);
	}
	
	/**
	 * Stacks the new layout in a specific container of the caller layout.
	 * 
	 * @param idContainer 
	 * - Id of view container of the current layout. In this container the layBase param item will be shown.
	 * @param layBase layout to be loaded.
	 */
	public void loadLayout(int idContainer, BaseLayout layBase, boolean clearStack) {
		// If the id is found in this layout's view, the new layout becomes a child shown in that
		// container; otherwise the id is handed to the activity to resolve. The cast fails if the
		// id belongs to a view that is not a FrameLayout.
		FrameLayout rlContainer = (FrameLayout) view.findViewById(idContainer);
		
		if(rlContainer != null)
			data.layBaseActivity.loadLayout(data, rlContainer, layBase, clearStack);
		else
			data.layBaseActivity.loadLayout(idContainer, layBase, clearStack);
	}
	
	public void replaceLayout(BaseLayout layBase){
		replaceLayout(layBase, false);
	}
	
	/**
	 * Replaces the current layout of the parent BaseLayout
	 * @param layBase
	 * @param clearStack 
	 * */
	public void replaceLayout(BaseLayout layBase, boolean clearStack){
		// The new layout goes into the same container id this one occupies, loaded through the
		// parent layout when there is one, else through the activity.
		if(data.dataParent != null && data.dataParent.layBase != null)
			data.dataParent.layBase.loadLayout(data.idContainer, layBase, clearStack);
		else
			data.layBaseActivity.loadLayout(data.idContainer, layBase, clearStack);
	}

	/**
	 * Clears the stack of the layouts sharing this layout's parent container
	 */
	public void clearStackBrothers(){
		// Does nothing for a layout with no parent data.
		if(data.dataParent != null)
			getBaseLayoutActivity().clearStack(data.dataParent, data.idContainer);
	}
	
	public BaseLayout getLastLayoutToBack(){
		BaseLayoutData layData = data.getLastLayoutData(true);
		return layData != null ? layData.layBase : null;
	}
	
	public BaseLayout findBaseLayoutActivityByName(Class<?> className){
		return data.layBaseActivity.findBaseLayoutSonByName(className);
	}
	
	public BaseLayout findBaseLayoutParentByName(Class<?> className){
		// Walks up from this layout, comparing simple class names ignoring case. Example: called
		// on a Detail layout inside Home with Home.class: Detail does not match, so Home is asked,
		// matches and returns itself; at the root with no match it returns null.
		if(!this.className.equalsIgnoreCase(className.getSimpleName()))
			if(data.dataParent != null && data.dataParent.layBase != null){
				return data.dataParent.layBase.findBaseLayoutParentByName(className);
			}
			else
				return null;
		else
			return this;
	}
	
	/**
	 * Searches only two levels, direct children then grandchildren, unlike
	 * findBaseLayoutSonByName, which recurses to any depth.
	 */
	public BaseLayout findBaseLayoutSonByTag(String tag){
		BaseLayout baseLayout = findBaseLayoutDirectSonByTag(tag);
		
		if(baseLayout == null){
			BaseLayout baseLayoutSon;
			for(int i = 0; i < data.listLayBaseData.size(); i++){
				baseLayoutSon = data.listLayBaseData.get(i).layBase;
				if(baseLayoutSon != null){
					baseLayout = baseLayoutSon.findBaseLayoutDirectSonByTag(tag);
					if(baseLayout != null)
						return baseLayout;
				}
			}
			
			return null;
		}else
			return baseLayout;
	}
	
	private BaseLayout findBaseLayoutDirectSonByTag(String tag){
		BaseLayoutData baseData;
		for(int i = 0; i < data.listLayBaseData.size(); i++){
			baseData = data.listLayBaseData.get(i);
			// Children without a tag are skipped; tags compare ignoring case.
			if(baseData.layBase != null && baseData.tag != null && baseData.tag.equalsIgnoreCase(tag)){
				return baseData.layBase;
			}
		}
		
		return null;
	}
	
	/**
	 * Searchs between all current sons (deep follow)
	 * @param className
	 * @return BaseLayout in case there's one son with a className equals to the parameter or null if no one of the sons is a match
	 */
	public BaseLayout findBaseLayoutSonByName(Class<?> className){
		// Checks all direct children before descending depth-first into each child in list order.
		BaseLayout baseLayout = findBaseLayoutDirectSonByName(className);
		
		if(baseLayout == null){
			BaseLayout baseLayoutSon;
			for(int i = 0; i < data.listLayBaseData.size(); i++){
				baseLayoutSon = data.listLayBaseData.get(i).layBase;
				if(baseLayoutSon != null){
					baseLayout = baseLayoutSon.findBaseLayoutSonByName(className);
					if(baseLayout != null)
						return baseLayout;
				}
			}
			
			return null;
		}else
			return baseLayout;
	}
	

	private BaseLayout findBaseLayoutDirectSonByName(Class<?> className){
		BaseLayoutData baseData;
		for(int i = 0; i < data.listLayBaseData.size(); i++){
			baseData = data.listLayBaseData.get(i);
			// Only simple names are compared, so classes with the same simple name in different
			// packages match.
			if(baseData.layBase != null && baseData.layBase.className.equalsIgnoreCase(className.getSimpleName())){
				return baseData.layBase;
			}
		}
		
		return null;
	}
	
	public void setAnimationDuration(int duration){
		data.animationDuration = duration;
	}
	
	public void setAnimationLoadShowId(int animationLoadShowId){
		data.animationLoadShowId = animationLoadShowId;
	}
	
	public void setAnimationLoadHideId(int animationLoadHideId){
		data.animationLoadHideId = animationLoadHideId;
	}
	
	public void setAnimationUnloadShowId(int animationUnloadShowId){
		data.animationUnloadShowId = animationUnloadShowId;
	}
	
	public void setAnimationUnloadHideId(int animationUnloadHideId){
		data.animationUnloadHideId = animationUnloadHideId;
	}
	
	public void setAnimationModalShowId(int animationModalShowId){
		data.animationModalShowId = animationModalShowId;
	}
	
	public void setAnimationModalHideId(int animationModalHideId){
		data.animationModalHideId = animationModalHideId;
	}

	public void setForceAnimation(boolean forceAnimation) {
		data.forceAnimation = forceAnimation;
	}

	public void setKeepAlive(boolean keepAlive){
		this.keepAlive = keepAlive;
	}
	
	public void setLayoutTag(String tag){
		data.tag = tag;
	}

	/**
	 * Sets the layout as a modal (showing on top of everything).
	 */
	public void showAsModal() {
		data.layBaseActivity.showModal(this);
	}
	
	public void showModalForResult(BaseLayout baseModal){
		// Stores the caller's fully qualified class name in the modal's data before showing it.
		baseModal.data.classModalWaiting = data.className;
		baseModal.showAsModal();
	};
	
	public boolean canHideModal(){
		return true;
	}
	
	public void hideLastModal(){
		data.layBaseActivity.hideLastModal();
	}
	
	public void hideModal() {
		// Does nothing once the layout has no data or activity.
		if(data != null && data.layBaseActivity != null)
			data.layBaseActivity.hideModal(this);
	}
	
	/**
	 * A clone carrying the live activity, this instance and the current view, for recreate to
	 * reuse without inflating again.
	 */
	public BaseLayoutData getDataToRecreate(){
		BaseLayoutData dataCloned = data.clone();
		dataCloned.layBaseActivity = getBaseLayoutActivity();
		dataCloned.layBase = this;
		dataCloned.viewToRecreate = view;
		
		return dataCloned;
	}
	
	public String getString(int rId){
		return getBaseLayoutActivity().getString(rId);
	}
	
	public int getColor(int rId){
		return getBaseLayoutActivity().getResources().getColor(rId);
	}

	public Resources getResources() {
		return getBaseLayoutActivity().getResources();
	}
	
	public int getDimensionPixelSize(int rId) {
		return getBaseLayoutActivity().getResources().getDimensionPixelSize(rId);
	}
	
}
