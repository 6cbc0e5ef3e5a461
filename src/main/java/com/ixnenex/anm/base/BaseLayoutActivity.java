/*
 * Hosts a stack of BaseLayout screens inside one activity. onCreate inflates the subclass's XML
 * into a generated root frame and lays a full-window blocking view over it. The first onResume
 * either asks the subclass for its initial layouts or rebuilds them from restored BaseLayoutData,
 * then runs initValues, initListeners and init in that order. loadLayout pushes a layout's data
 * onto its parent's list and animates it over the layout already in that container, while
 * unloadLayoutData walks the list backwards to an earlier layout and animates the swap. Each
 * transition raises a block counter that is lowered when it finishes, and while the counter is
 * positive, touches and keys are swallowed; modals live on a separate list stacked on the root
 * frame.
 */
package com.ixnenex.anm.base;

import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.ixnenex.anm.general.ANML;
import com.ixnenex.anm.style.StyleApp;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLayoutActivity extends FragmentActivity {
  //  Constants
  private static final String KEY_LAYOUT_RESULT_ID = "LAYOUTT_RESULT_ID";
  /**
   * Bundle key under which the whole BaseLayoutData tree is parcelled.
   */
  private static final String KEY_LAYOUT_DATA = "LAYOUT_DATA";
  /**
   * Static, so it is shared by every instance; when false at onCreate no block view exists and
   * showBlock/hideBlock do nothing, so transitions never lock input.
   */
  public static boolean CONS_BLOCK_VIEW_ACTIVATED = true;
  /**
   * When true, the block view is tinted while the counter is raised and given another tint when it
   * returns to zero, making the lock visible for debugging.
   */
  public static boolean CONS_BLOCK_VIEW_VISIBLE = false;
  /**
   * Milliseconds a click must wait after the last accepted one; zero or less turns throttling off.
   */
  public static int CONS_CLICK_INTERVAL_MIN = 300;

  // Vars
  protected Toast toast = null;
  /**
   * Tag of the fragment that launched another activity through startActivity; kept across
   * recreation in onSaveInstanceState.
   */
  protected String layoutResultTag = null;
  /**
   * Root of the layout tree: listLayBaseData holds top-level layouts in push order, each tagged
   * with its container id and holding its own children; replaced wholesale on restore.
   */
  protected BaseLayoutData data = new BaseLayoutData();
  /**
   * Root frame that receives the inflated XML and, later, every modal view.
   */
  private FrameLayout flGen = null;
  /**
   * Covers the decor view; its touch listener decides from blockCounter whether to eat events.
   */
  private View vBlock = null;
  /**
   * Number of unfinished transitions; nested transitions each add one, so input unlocks only after
   * the last one ends.
   */
  private int blockCounter = 0;
  /**
   * Modals in show order; the last entry is topmost and is the one the back key closes.
   */
  private List<BaseLayout> baseLayoutModals = new ArrayList<BaseLayout>();
  protected Dialog dialog = null;
  private StyleApp styleApp = null;
  /**
   * Makes onResume's set-up run once per creation; onSaveInstanceState clears it so the next
   * resume rebuilds views from data.
   */
  private boolean resumed = false;
  /**
   * Uptime of the last accepted click, 0 meaning none yet, so the very first click always passes.
   */
  private long lastClickTime = 0;

  // Listeners
  protected View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      if ( canClick() ) {
        click(view);
      }
    }
  };
  /**
   * Delivers queued messages to handleMessageReceived on the main looper; sendMessage feeds the
   * same method directly.
   */
  protected Handler handler = new ActHandler(this);
  private View.OnTouchListener blockTouchListener = new View.OnTouchListener() { // Consumes touches while the interface is blocked
    @Override
    public boolean onTouch(View v, MotionEvent event) {
      // Locks on the same object as showBlock/hideBlock so the count is read consistently;
      // returning true consumes the touch so nothing beneath the overlay receives it.
      synchronized (vBlock) {
        return blockCounter > 0;
      }
    }
  };

  /************************************************************* ACTIVITY METHODS ***/
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.styleApp = new StyleApp(this);
    // Every child added to the content view is reported to styleApp; the listener is set before
    // setContentView so the root frame added next is reported too.
    ViewGroup viewGroup = (ViewGroup) ((ViewGroup) this.getWindow().getDecorView()).findViewById(android.R.id.content);
    viewGroup.setOnHierarchyChangeListener(styleApp);

    // Create content frameLayout
    this.flGen = new FrameLayout(this);
    // Fixed id lets findViewById and showModal address the root frame as an ordinary container.
    this.flGen.setId(1000);
    WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
    this.flGen.setLayoutParams(params);
    this.setContentView(this.flGen);

    // Get inflater
    LayoutInflater inflater = LayoutInflater.from(this);
    // Inflating with flGen as root attaches the XML immediately, so its containers are found by id
    // through the activity from here on.
    inflater.inflate(this.getXMLToInflate(), this.flGen);

    // Restore saved data
    this.onRestoreData(this.getIntent().getExtras());

    // Create initData
    this.data.layBaseActivity = this;
    this.initViews();
    // Created last so it is appended after the content and drawn above it.
    if ( BaseLayoutActivity.CONS_BLOCK_VIEW_ACTIVATED ) {
      createBlockView();
    }
  }


  /**
   * The overlay is added to the decor view itself, so it covers the whole window, not only the
   * content frame.
   */
  private void createBlockView() {
    this.vBlock = new View(this);
    this.vBlock.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
    this.vBlock.setOnTouchListener(this.blockTouchListener);
    ViewGroup decor = (ViewGroup) this.getWindow().getDecorView();
    decor.addView(this.vBlock);
  }

  /**
   * Compares against the last accepted click, not the last attempt: accepted at 1000 ms, a click
   * at 1250 gives 250 <= 300 and is rejected without moving lastClickTime, and one at 1301 gives
   * 301 and is accepted.
   */
  public boolean canClick() {
    boolean returnValue = true;
    long newClickTime = SystemClock.uptimeMillis();
    long timeDiff = newClickTime - lastClickTime;
    if ( lastClickTime != 0 && BaseLayoutActivity.CONS_CLICK_INTERVAL_MIN > 0 && timeDiff <= CONS_CLICK_INTERVAL_MIN ) {
      returnValue = false;
    }
    else {
      lastClickTime = newClickTime;
    }
    return returnValue;
  }

  /**
   * Bypasses the queue and handles the message at once on the calling thread.
   */
  public void sendMessage(Message msg) {
    handleMessageReceived(msg.what, msg.arg1, msg.arg2, msg.obj);
  }

  /**
   * On the first resume, empty root data means a fresh start, so the subclass builds layouts;
   * otherwise views are rebuilt from data and only the top-level entries receive onResume here.
   */
  @Override
  public void onResume() {
    super.onResume();
    if ( !this.resumed ) {
      this.resumed = true;

      // Check whether there are layouts on data
      if ( this.data.listLayBaseData.size() == 0 ) {
        this.initBaseLayouts();
      }
      else {
        this.loadLayoutsFromData(this.data);

        // Notify the onResume event to inner layouts
        for (BaseLayoutData bld : this.data.listLayBaseData) {
          if ( bld.layBase != null ) {
            bld.layBase.onResume();
          }
        }
      }
      // These three run after the layouts exist, so subclasses can reference them safely.
      this.initValues();
      this.initListeners();
      this.init();
    }
  }

  @Override
  public void onPause() {
    super.onPause();

  }

  /**
   * Stacked layouts are destroyed first, then modals, and only then the activity itself.
   */
  @Override
  public void onDestroy() {
    for (BaseLayoutData bd : this.data.listLayBaseData) {
      if ( bd.layBase != null ) {
        bd.layBase.onDestroy();
      }
    }
    for (BaseLayout bl : this.baseLayoutModals) {
      bl.onDestroy();
    }
    super.onDestroy();
  }

  @Override
  protected void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);
    if ( this.layoutResultTag != null ) {
      bundle.putString(BaseLayoutActivity.KEY_LAYOUT_RESULT_ID, this.layoutResultTag);
    }
    // Entries capture their state before the tree is parcelled; subclass extras are written after,
    // into the same bundle.
    this.data.updateDataToSave();
    bundle.putParcelable(BaseLayoutActivity.KEY_LAYOUT_DATA, this.data);
    onSaveData(bundle);
    // Cleared so the next onResume rebuilds layouts from the saved tree.
    this.resumed = false;
  }

  @Override
  protected void onRestoreInstanceState(Bundle bundle) {
    if ( bundle != null ) {
      if ( bundle.containsKey(BaseLayoutActivity.KEY_LAYOUT_RESULT_ID)) {
        this.layoutResultTag = bundle.getString(BaseLayoutActivity.KEY_LAYOUT_RESULT_ID);
      }
      if ( bundle.containsKey(BaseLayoutActivity.KEY_LAYOUT_DATA)) {
        // An activity cannot be parcelled, so the back reference is re-attached after unloadData;
        // views come back later in onResume through loadLayoutsFromData.
        this.data = bundle.getParcelable(BaseLayoutActivity.KEY_LAYOUT_DATA);
        this.data.unloadData();
        this.data.layBaseActivity = this;
      }
      onRestoreData(bundle);
    }
  }

  /**
   * The fragment's tag is remembered before launching, so the result can be routed back to that
   * fragment after the activity returns.
   */
  public void startActivity(Class<?> activityDestiny, Bundle bundle, int requestCode, Fragment fragmentResult) {
    if ( fragmentResult != null ) {
      this.layoutResultTag = fragmentResult.getTag();
    }
    Intent intent = new Intent(this, activityDestiny);
    if ( bundle != null ) {
      intent.putExtras(bundle);
    }
    startActivityForResult(intent, requestCode);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only forwards to the platform; the four-argument abstract onActivityResult is a separate
    // overload subclasses implement.
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * While blocked every key is consumed, so back cannot interrupt a running transition.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean returnValue = false;
    if ( this.blockCounter > 0 ) {
      returnValue = true;
    }
    else {
      // Back goes to the topmost modal first and is consumed even when the modal refuses to hide.
      if ( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && this.baseLayoutModals.size() > 0) { // Backbutton
        if ( this.baseLayoutModals.get(this.baseLayoutModals.size() - 1).canHideModal() ) {
          this.baseLayoutModals.get(this.baseLayoutModals.size() - 1).hideModal();
        }
        returnValue = true;
      }
      else {
        // Any key goes first to the last layout, then to the subclass's keyPressed; either
        // returning true consumes it.
        BaseLayoutData lastBaseLayoutData = this.data.getLastLayoutData(false);
        if ( (lastBaseLayoutData != null && lastBaseLayoutData.checkKeyPressed(keyCode, event)) || this.keyPressed(keyCode, event) ) {
          returnValue = true;
        }
        else {
          if ( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN ) {
            // Back that nobody handled pops the last layout with its default return data; with no
            // layout left the activity's default behaviour runs.
            lastBaseLayoutData = this.data.getLastLayoutData(true);
            if ( lastBaseLayoutData != null ) {
              unloadLayoutData(lastBaseLayoutData, null, null);
              returnValue = true;
            }
            else {
              returnValue = super.onKeyDown(keyCode, event);
            }
          }
          else {
            returnValue = super.onKeyDown(keyCode, event);
          }
        }
      }
    }
    return returnValue;
  }

  /*************************************************************** ABSTRACT METHODS ***/
  protected abstract int getXMLToInflate();
  /**
   * initViews runs in onCreate; initBaseLayouts (only without saved layouts), initValues,
   * initListeners and init run on the first onResume in that order.
   */
  protected abstract void onSaveData(Bundle bundle);
  protected abstract void onRestoreData(Bundle bundle);
  protected abstract void initViews();
  protected abstract void initBaseLayouts();
  protected abstract void initValues();
  protected abstract void initListeners();
  protected abstract void init();
  protected abstract boolean keyPressed(int keyCode, KeyEvent event);
  /**
   * Reached both from the queued handler and from sendMessage.
   */
  protected abstract void handleMessageReceived(int what, int arg1, int arg2, Object obj);
  public abstract void click(View view);
  public abstract String[][] getFonts();

  /***************************************************************** ABSTRACT LAYOUTS ***/
  public abstract void onActivityResult(int resultCode, int responseCode, Intent data, boolean loadLayoutResult);
  public abstract void showLoading();
  public abstract void hideLoading();

  /********************************************************************* TOOLS ***/
  public static class ActHandler extends Handler {
    /**
     * Static nested class holding the activity through an explicit field; the private constructor
     * means only the activity creates it.
     */
    private BaseLayoutActivity activity = null;

    private ActHandler(BaseLayoutActivity baseLayoutActivity) {
      this.activity = baseLayoutActivity;
    }

    @Override
    public void handleMessage(Message msg) {
      this.activity.handleMessageReceived(msg.what, msg.arg1, msg.arg2, msg.obj);
    }
  };

  /**
   * One Toast is reused and the visible one cancelled before its text changes, so rapid calls
   * replace the message instead of queueing several.
   */
  public void showToast(String message, int duration) {
    if ( this.toast == null ) {
      this.toast = Toast.makeText(this.getApplicationContext(), "", duration);
    }
    else {
      this.toast.cancel();
    }
    this.toast.setText(message);
    this.toast.setDuration(duration);
    this.toast.show();
  }

  /********************************************************************* METHODS ***/
  public void loadLayout(int idContainer, BaseLayout layoutToShow, boolean cleanStack) {
    // Only containers in the activity's own hierarchy are found here; a missing id yields null and
    // the overload then does nothing.
    FrameLayout layoutContainer = (FrameLayout)this.findViewById(idContainer);
    loadLayout(this.data, layoutContainer, layoutToShow, cleanStack);
  }

  /**
   * Steps: tag the new data with its container and parent, find the current occupant, raise the
   * block, push the data, then either attach instantly or animate.
   */
  @SuppressLint("NewApi")
  protected void loadLayout(BaseLayoutData dataParent, FrameLayout layoutContainer, BaseLayout layoutToShow, boolean cleanStack) {
    if ( layoutToShow != null && layoutContainer != null ) {
      // Add child to data
      layoutToShow.data.idContainer = layoutContainer.getId();
      layoutToShow.data.dataParent = dataParent;

      // Check whether other layout is already in container
      BaseLayoutData dataToHide = this.getLayoutDataInContainer(dataParent, layoutContainer.getId());
      if ( dataToHide != null ) {
        // If either layout is mid-transition the request is dropped before the block is raised or
        // the stack changes.
        if ( layoutToShow.data.animating || dataToHide.animating ) {
          return;
        }
        layoutToShow.data.animating = true;
        dataToHide.animating = true;
      }

      // Block interface
      this.showBlock();

      // If there is no previous layout, we can add it directly to stack and show it
      dataParent.listLayBaseData.add(layoutToShow.data);
      FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
      layoutToShow.view.setLayoutParams(lp);
      // Empty container and no forced animation: attach directly, fire states 0 and 1 back to
      // back, and release the block at once.
      if ( dataToHide == null && !layoutToShow.data.forceAnimation ) {
        layoutToShow.onResume();
        if (layoutContainer.indexOfChild(layoutToShow.view) == -1) {
          layoutContainer.addView(layoutToShow.view);
        }
        layoutToShow.onAnimationStateChange(0);
        layoutToShow.onAnimationStateChange(1);

        this.hideBlock();
        layoutToShow.data.animating = false;
      }
      else {
        // Add the new view
        if ( dataToHide != null ) {
          // The hidden layout keeps its data so unloadLayoutData can bring it back later.
          dataToHide.updateDataToSave(); // Do not unload data!!!
          dataToHide.layBase.onDestroy();
        }
        layoutToShow.onResume();
        if (layoutToShow.view.getParent() == null) {
          layoutContainer.addView(layoutToShow.view);
        }
        layoutToShow.onAnimationStateChange(0);
        // bLoad true picks the load animation ids; the block is released in animationEnd.
        runAnimations(true, layoutContainer, layoutToShow.data, dataToHide, cleanStack);
      }
    }
  }

  /**
   * Runs once per transition: a hidden layout that is not kept alive has its view removal posted
   * and its data unloaded, both animation flags are cleared, the shown layout reaches state 1
   * (after clearing its siblings when cleanStack is set), and the block raised for this transition
   * is released.
   */
  private void animationEnd(FrameLayout animationLayoutContainer, BaseLayoutData animationDataToHide, BaseLayoutData animationDataToShow, boolean cleanStack) {
    if ( animationLayoutContainer != null && animationDataToHide != null ) {
      if (!animationDataToHide.layBase.keepAlive) {
        BaseLayoutActivity.DeleteViewRunnable deleteViewRunnable = new BaseLayoutActivity.DeleteViewRunnable(animationLayoutContainer, animationDataToHide.layBase.view);
        animationLayoutContainer.post(deleteViewRunnable);
        animationDataToHide.unloadData();
      }
      animationDataToHide.animating = false;
      if ( animationDataToShow != null ) {
        animationDataToShow.animating = false;
      }
      if ( animationDataToHide.layBase != null ) {
        animationLayoutContainer.removeView(animationDataToHide.layBase.view);
      }
    }
    if ( animationDataToShow != null && animationDataToShow.layBase != null) {
      if (cleanStack) {
        animationDataToShow.layBase.clearStackBrothers();
      }
      animationDataToShow.layBase.onAnimationStateChange(1);
    }
    this.hideBlock();
  }

  /**
   * Delegates to BaseLayout.unload on the layout the back key would pop; nothing happens when no
   * layout is stacked.
   */
  public void unloadLastLayoutToBack(Bundle bundleReturn) {
    BaseLayout baseLayout = this.getLastLayoutToBack();
    if ( baseLayout != null ) {
      baseLayout.unload(bundleReturn, null);
    }
  }

  /**
   * Without a given bundle, the hidden layout fills one via onReturnData, and every layout
   * considered below receives it.
   */
  public void unloadLayoutData(BaseLayoutData dataToHide, Bundle bundleReturn, String layoutClassToShow) {
    if ( dataToHide != null && dataToHide.layBase != null ) {
      // Create bundle if not given
      Bundle bundleData = bundleReturn;
      if ( bundleData == null ) {
        bundleData = new Bundle();
        dataToHide.layBase.onReturnData(bundleData);
      }

      // Take parent container
      FrameLayout layoutContainer;
      // Nested layouts look their container up in the parent layout's view; top-level ones look it
      // up in the activity.
      if ( dataToHide.dataParent.layBase != null ) {
        layoutContainer = (FrameLayout) dataToHide.dataParent.layBase.view.findViewById(dataToHide.idContainer);
      }
      else {
        layoutContainer = (FrameLayout) dataToHide.layBaseActivity.findViewById(dataToHide.idContainer);
      }
      if ( layoutContainer != null ) {
        // Look for next layout on the stack
        BaseLayoutData dataToShow = null;
        boolean result= false;
        // Walks earlier entries of the same container: each is loaded, receives the result and is
        // kept once onLoadLayout returns true; a candidate that refuses, or whose class differs
        // from layoutClassToShow, gets the data, is unloaded and removed on the next pass.
        // Example: stack A, B, C in one container, hiding C with class A discards B and stops at
        // A.
        do {
          // Unload previos layoutData and free memory
          if ( dataToShow != null ) {
            if ( dataToShow.layBase != null ) {
              // Return data between layouts
              dataToShow.layBase.onReturnData(bundleData);

              // Free memory
              dataToShow.unloadData();
            }
            // Remove from parent layout.data
            dataToHide.dataParent.listLayBaseData.remove(dataToShow);
          }
          dataToShow = getNextLayoutDataInStack(dataToHide.dataParent, dataToHide);
          if ( dataToShow != null && ( layoutClassToShow == null || (layoutClassToShow != null && layoutClassToShow.equals(dataToShow.className) ) ) ) {
            // Load new data
            dataToShow.loadData(dataToHide.dataParent);

            // Pass result data to the layout
            if ( dataToShow.layBase != null ) {
              dataToShow.layBase.onResultData(bundleData);

              // Load layouts of previous layoutView
              result = dataToShow.layBase.onLoadLayout();
            }
          }
        }
        while ( dataToShow != null && !result);

        if ( dataToShow != null ) {  // Skip if either layout is already animating
          if (dataToShow.animating || dataToHide.animating) {
            return;
          }
          dataToShow.animating = true;
          dataToHide.animating = true;
        }

        // Block interface
        this.showBlock();

        // Now unload viewHide layouts and views to get everything clean
        dataToHide.layBase.onDestroy();
        // Nothing to return to and no forced animation: remove the view immediately and release
        // the block.
        if (dataToShow == null && !dataToHide.forceAnimation) {
          layoutContainer.removeView(dataToHide.layBase.view);
          dataToHide.unloadData();

          this.hideBlock();
          dataToHide.animating = false;
        } else {
          // Init layout for previous layout
          if ( dataToShow != null && dataToShow.layBase != null ) {
            // The previous layout's views and children are rebuilt, and it is inserted at the
            // hidden view's index so it sits beneath it during the animation.
            dataToShow.layBase.initViews();
            dataToShow.layBase.viewsLoaded = true;
            this.loadLayoutsFromData(dataToShow);
            if (!dataToShow.layBase.keepAlive) {
              dataToShow.layBase.onResume();
            }
            if (layoutContainer.indexOfChild(dataToShow.layBase.view) == -1) {
              layoutContainer.addView(dataToShow.layBase.view, layoutContainer.indexOfChild(dataToHide.layBase.view));
            }
          }
          // Cleared so animationEnd removes and unloads the hidden view.
          dataToHide.layBase.keepAlive = false;
          if ( dataToShow != null ) {
            dataToShow.layBase.onAnimationStateChange(0);
          }

          // Animate lays
          this.runAnimations(false, layoutContainer, dataToShow, dataToHide, false);
        }
        // The hidden entry leaves its parent's list in both branches; the animation listener still
        // holds its reference.
        dataToHide.dataParent.listLayBaseData.remove(dataToHide);
      }
    }
  }

  /**
   * The listener is attached to the out animation when there is one, otherwise to the in
   * animation, so cleanup runs exactly once; with neither, it runs synchronously.
   */
  @SuppressLint("NewApi")
  private void runAnimations(boolean bLoad, FrameLayout layoutContainer, BaseLayoutData dataToShow, BaseLayoutData dataToHide, boolean cleanStack) {
    AnimatorSet animationOut = null;
    AnimatorSet animationIn = null;
    if ( dataToShow != null ) {
      int showAnimation = dataToShow.animationLoadShowId;
      if ( !bLoad ) {
        showAnimation = dataToShow.animationUnloadShowId;
      }
      animationIn = BaseLayoutData.getAnimation(true, dataToShow, showAnimation);
    }
    if ( dataToHide != null ) {
      int hideAnimation = dataToHide.animationLoadHideId;
      if ( !bLoad ) {
        hideAnimation = dataToHide.animationUnloadHideId;
      }
      animationOut = BaseLayoutData.getAnimation(false, dataToHide, hideAnimation);
    }

    // Now animate layout
    BaseLayoutActivity.BaseAnimatorListener animatorListener = new BaseLayoutActivity.BaseAnimatorListener(layoutContainer, dataToHide, dataToShow, cleanStack);
    if ( animationIn != null ) {
      if ( animationOut == null ) {
        animationIn.addListener(animatorListener);
      }
      animationIn.start();
    }
    if ( animationOut != null ) {
      animationOut.addListener(animatorListener);
      animationOut.start();
    }
    if ( animationIn == null && animationOut == null ) { // No animation was given
      animatorListener.onAnimationEnd(null);
    }
  }

  /**
   * Searches only the top-level list of the activity.
   */
  public BaseLayoutData getLastLayoutData(int idContainer) {
    return this.getLastLayoutData(this.data, idContainer);
  }

  /************************************************************************* HELPER METHODS ***/
  private static BaseLayoutData getLastLayoutData(BaseLayoutData dataParent, int idContainer) {
    // Scans from the newest entry and returns the first in the given container, or null.
    BaseLayoutData data = null;
    for ( int i = dataParent.listLayBaseData.size() - 1; i >= 0; i-- ) {
      if ( dataParent.listLayBaseData.get(i).idContainer == idContainer ) {
        data = dataParent.listLayBaseData.get(i);
        break;
      }
    }
    return data;
  }

  private static BaseLayoutData getNextLayoutDataInStack(BaseLayoutData dataParent, BaseLayoutData baseData) {
    // Finds baseData by identity, then keeps scanning down for the nearest earlier entry in the
    // same container. Example: [A(c1), B(c2), C(c1)] with C gives A, with A gives null; an absent
    // baseData also gives null.
    BaseLayoutData data = null;
    boolean found = false;
    for ( int i = dataParent.listLayBaseData.size() - 1; i >= 0; i-- ) {
      if ( dataParent.listLayBaseData.get(i) == baseData ) {
        found = true;
        for ( i--; i >= 0; i-- ) {
          if ( dataParent.listLayBaseData.get(i).idContainer == baseData.idContainer ) {
            data = dataParent.listLayBaseData.get(i);
            break;
          }
        }
      }
      if ( found ) {
        break;
      }
    }
    return data;
  }

  private static BaseLayoutData getLayoutDataInContainer(BaseLayoutData dataParent, int idContainer) {
    // Entries whose layBase is null are skipped, so unloaded history in the container is not
    // treated as its current occupant.
    BaseLayoutData bld = null;
    for ( int i = dataParent.listLayBaseData.size() - 1; i >= 0; i-- ) {
      bld = dataParent.listLayBaseData.get(i);
      if ( bld.idContainer == idContainer && bld.layBase != null ) {
        break;
      }
      bld = null;
    }
    return bld;
  }

  /**
   * Data is loaded first so layBase objects exist before their views are attached.
   */
  protected void loadLayoutsFromData(BaseLayoutData dataParent) {
    // Do not change order
    dataParent.loadData(dataParent);
    this.loadLayoutsViewsFromData(dataParent);
  }

  /**
   * Depth-first; only entries whose view has no parent are initialised and attached, and their
   * children are processed after them. A missing container is logged and the recursion still
   * continues.
   */
  private void loadLayoutsViewsFromData(BaseLayoutData dataParent) {
    for (BaseLayoutData bld : dataParent.listLayBaseData) {
      if (bld.layBase != null && bld.layBase.view.getParent() == null) {
        bld.layBase.initViews();
        bld.layBase.viewsLoaded = true;
        FrameLayout layoutParent;
        if ( dataParent.layBase != null ) {
          layoutParent = (FrameLayout) dataParent.layBase.view.findViewById(bld.idContainer);
        }
        else {
          layoutParent = (FrameLayout) bld.layBaseActivity.findViewById(bld.idContainer);
        }
        if ( layoutParent != null ) {
          layoutParent.addView(bld.layBase.view);
        }
        else {
          String parentName = dataParent.layBase != null ? dataParent.layBase.className : this.getClass().getSimpleName();
          ANML.e("Error: It was impossible to find a baseLayout from " + parentName + " with id " + bld.idContainer);
        }
        this.loadLayoutsViewsFromData(bld);
      }
    }
  }

  /**
   * The layout the back key would pop, or null when none is stacked.
   */
  public BaseLayout getLastLayoutToBack() {
    BaseLayout baseLayout = null;
    BaseLayoutData data = this.data.getLastLayoutData(true);
    if ( data != null ) {
      baseLayout = data.layBase;
    }
    return baseLayout;
  }

  /**
   * Depth-first search by simple class name, ignoring case: each top-level layout is checked, then
   * searched through its own findBaseLayoutSonByName; the first match in list order wins, null
   * otherwise.
   */
  public BaseLayout findBaseLayoutSonByName(Class<?> c) {
    BaseLayout baseLayoutSon = null;
    BaseLayoutData baseLayoutDataSon = null;
    BaseLayout baseLayout = null;
    for ( int i = 0; i < this.data.listLayBaseData.size(); i++ ) {
      baseLayoutDataSon = this.data.listLayBaseData.get(i);
      baseLayoutSon = baseLayoutDataSon.layBase;
      if ( baseLayoutSon != null ) {
        if ( baseLayoutSon.className.equalsIgnoreCase(c.getSimpleName()) ) {
          break;
        }
        else {
          baseLayout = baseLayoutSon.findBaseLayoutSonByName(c);
          if ( baseLayout != null ) {
            baseLayoutSon = baseLayout;
            break;
          }
        }
      }
      baseLayoutSon = null;
    }
    return baseLayoutSon;
  }

  /**
   * Removes only entries of the container whose layBase is null, keeping loaded ones; collecting
   * first avoids changing the list while iterating it.
   */
  protected void clearStack(BaseLayoutData data, int idContainer) {
    List<BaseLayoutData> listToDelete = new ArrayList<BaseLayoutData>();
    for (BaseLayoutData bld : data.listLayBaseData) {
      if ( bld.idContainer == idContainer ) {
        listToDelete.add(bld);
      }
    }
    for (BaseLayoutData bld : listToDelete) {
      if ( bld.layBase == null ) {
        data.listLayBaseData.remove(bld);
      }
    }
  }

  /**
   * Every call must be matched by one hideBlock, or input stays locked.
   */
  private void showBlock() {
    if ( BaseLayoutActivity.CONS_BLOCK_VIEW_ACTIVATED ) {
      synchronized (this.vBlock) {
        this.blockCounter++;
        if (this.blockCounter > 0 && CONS_BLOCK_VIEW_VISIBLE) {
          this.vBlock.setBackgroundColor(Color.argb(170, 255, 0, 0));
        }
      }
    }
  }

  private void hideBlock() {
    this.hideBlock(false);
  }

  /**
   * forceHide resets the counter to zero whatever transitions are pending.
   */
  private void hideBlock(boolean forceHide) {
    if ( BaseLayoutActivity.CONS_BLOCK_VIEW_ACTIVATED ) {
      synchronized (this.vBlock) {
        if ( forceHide ) {
          this.blockCounter = 0;
        }
        else {
          this.blockCounter--;
        }
        if (this.blockCounter == 0 && CONS_BLOCK_VIEW_VISIBLE) {
          this.vBlock.setBackgroundColor(Color.argb(50, 0, 255, 0));
        }
      }
    }
  }

  /******************************************************************** MODAL METHODS ***/
  @SuppressLint("NewApi")
  public void showModal(BaseLayout baseLayout) {
    // Modal views always go on top of the root frame; the listener carries no data, so its end
    // only releases the block raised here.
    this.showBlock();
    baseLayout.onResume();
    baseLayout.data.idContainer = this.flGen.getId();
    AnimatorSet animationIn = BaseLayoutData.getAnimation(true, baseLayout.data, baseLayout.data.animationModalShowId);
    BaseLayoutActivity.BaseAnimatorListener animatorListener = new BaseLayoutActivity.BaseAnimatorListener(this.flGen, null, null, false);
    this.baseLayoutModals.add(baseLayout);
    this.flGen.addView(baseLayout.view, this.flGen.getChildCount()); // Add it as last view
    baseLayout.onAnimationStateChange(0);
    if (animationIn != null) {
      animationIn.addListener(animatorListener);
      animationIn.start();
    }
    else {
      animatorListener.onAnimationEnd(null);
    }

  }

  /**
   * Closes only the topmost modal, if any.
   */
  public void hideLastModal() {
    if ( this.baseLayoutModals.size() > 0 ) {
      this.hideModal(this.baseLayoutModals.get(this.baseLayoutModals.size() - 1));
    }
  }

  public void hideAllModals() {
    // Iterates a copy because hideModal removes each modal from the live list.
    List<BaseLayout> lstLay = new ArrayList<BaseLayout>(baseLayoutModals);
    for ( BaseLayout bl : lstLay ) {
      this.hideModal(bl);
    }
  }

  /**
   * The modal leaves the list and is destroyed before its animation; if classModalWaiting names a
   * class, the first matching layout in the tree receives the modal's return data, and a class
   * that fails to resolve is only logged.
   */
  @SuppressLint("NewApi")
  public void hideModal(BaseLayout baseLayout) {
    this.showBlock();
    AnimatorSet animationOut = BaseLayoutData.getAnimation(false, baseLayout.data, baseLayout.data.animationModalHideId);
    BaseLayoutActivity.BaseAnimatorListener animatorListener = new BaseLayoutActivity.BaseAnimatorListener(this.flGen, baseLayout.data, null, false);
    // keepAlive cleared so animationEnd removes the modal's view and unloads its data.
    baseLayout.keepAlive = false;
    this.baseLayoutModals.remove(baseLayout);
    baseLayout.onDestroy();

    // Send extra data if not null and return class
    if ( baseLayout.data.classModalWaiting != null ) {
      BaseLayout layoutReturn = null;
      try {
        layoutReturn = this.findBaseLayoutSonByName(Class.forName(baseLayout.data.classModalWaiting));
      }
      catch (ClassNotFoundException cnfe) {
        ANML.e("Exception searching modal class to return: " + cnfe.toString());
      }
      if ( layoutReturn != null ) {
        Bundle bundle = new Bundle();
        baseLayout.onReturnData(bundle);
        layoutReturn.onResultData(bundle);
      }
    }
    if (animationOut != null) {
      animationOut.addListener(animatorListener);
      animationOut.start();
    }
    else {
      animatorListener.onAnimationEnd(null);
    }
  }

  /******************************************************************** DIALOGS ***/
  public void showDialog(Dialog dialog) {
    // Stored so onCreateDialog returns it for id 0.
    this.dialog = dialog;
    this.showDialog(0, null);
  }

  public void dismissDialog() {
    if ( this.dialog != null ) {
      // removeDialog drops the cached dialog, so the next showDialog calls onCreateDialog again
      // instead of reusing the old one.
      this.removeDialog(0);
      this.dialog = null;
    }
  }

  @Override
  protected Dialog onCreateDialog(int id, Bundle args) {
    return this.dialog;
  }

  /**
   * Bridges animator end events into animationEnd with the containers and data captured at
   * creation.
   */
  @SuppressLint("NewApi")
  private class BaseAnimatorListener implements android.animation.Animator.AnimatorListener {
    private FrameLayout animationLayoutContainer = null;
    private BaseLayoutData animationDataToHide = null;
    private BaseLayoutData animationDataToShow = null;
    private BaseLayout animationDataToHideLayBase = null;
    private boolean cleanStack = false;

    public BaseAnimatorListener(FrameLayout animationLayoutContainer, BaseLayoutData animationDataToHide, BaseLayoutData animationDataToShow, boolean cleanStack) {
      this.animationLayoutContainer = animationLayoutContainer;
      this.animationDataToHide = animationDataToHide;
      this.animationDataToShow = animationDataToShow;
      if (this.animationDataToHide != null) {
        // layBase is captured up front and restored before cleanup, so the layout present when the
        // transition began is the one removed.
        this.animationDataToHideLayBase = this.animationDataToHide.layBase;
      }
      this.cleanStack = cleanStack;
    }

    @Override
    public void onAnimationCancel(android.animation.Animator animator) {
    }

    @Override
    public void onAnimationEnd(android.animation.Animator animator) {
      if ( animationDataToHide != null ) {
        animationDataToHide.layBase = animationDataToHideLayBase;
      }
      animationEnd(animationLayoutContainer, animationDataToHide, animationDataToShow, cleanStack);
      // References are released after cleanup so the listener does not keep layouts alive.
      this.animationLayoutContainer = null;
      this.animationDataToHide = null;
      this.animationDataToShow = null;
      Runtime.getRuntime().gc();
    }

    @Override
    public void onAnimationRepeat(android.animation.Animator animator) {
    }

    @Override
    public void onAnimationStart(android.animation.Animator animator) {
    }
  }

  /**
   * Posted to the container so the removal runs on a later pass of the UI queue rather than inside
   * the animation callback.
   */
  private class DeleteViewRunnable implements Runnable {
    private ViewGroup viewParent = null;
    private View viewSon = null;

    public DeleteViewRunnable(ViewGroup viewParent, View viewSon) {
      this.viewParent = viewParent;
      this.viewSon = viewSon;
    }

    @Override
    public void run() {
      viewParent.removeView(viewSon);
    }
  }

  /********************************************************************* LOGS ***/
  public static void showLogsAll(boolean showLogs) {
    // The log switches are static fields of ANML, so they apply to the whole process.
    ANML.SHOW_LOGS_ALL = showLogs;
  }

  public static void showLogsDebug(boolean showLogs) {
    ANML.SHOW_LOGS_DEBUG = showLogs;
  }

  public static void showLogsWarning(boolean showLogs) {
    ANML.SHOW_LOGS_WARNING = showLogs;
  }

  public static void showLogsInfo(boolean showLogs) {
    ANML.SHOW_LOGS_INFO = showLogs;
  }

  public static void showLogsError(boolean showLogs) {
    ANML.SHOW_LOGS_ERROR = showLogs;
  }
}
