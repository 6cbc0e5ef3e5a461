package com.ixnenex.anm.base;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * What a layout stack keeps of one BaseLayout: where it shows (container id, parent), its class and
 * saved bundle so it can be rebuilt after being unloaded, its animations, and the data of the
 * layouts it holds. The activity's own data is the root (no layout of its own).
 */
public class BaseLayoutData implements Parcelable, Cloneable {
	public static final int DEFAULT_ANIMATION_DURATION = 300;

	public BaseLayoutActivity layBaseActivity = null;
	public BaseLayout layBase = null;
	public BaseLayoutData dataParent = null;
	public ViewGroup viewToRecreate = null;
	public List<BaseLayoutData> listLayBaseData = new ArrayList<BaseLayoutData>();
	public String className = null;
	public String tag = null;
	public String classModalWaiting = null;
	public Bundle bundle = null;
	public int idContainer = 0;
	public boolean animating = false;
	public boolean forceAnimation = false;
	public int animationDuration = DEFAULT_ANIMATION_DURATION;
	public int animationLoadShowId = BaseLayout.ANIM_SLIDE_LEFT;
	public int animationLoadHideId = BaseLayout.ANIM_SLIDE_LEFT;
	public int animationUnloadShowId = BaseLayout.ANIM_SLIDE_RIGHT;
	public int animationUnloadHideId = BaseLayout.ANIM_SLIDE_RIGHT;
	public int animationModalShowId = BaseLayout.ANIM_SLIDE_TOP;
	public int animationModalHideId = BaseLayout.ANIM_SLIDE_BOTTOM;

	public BaseLayoutData() {
	}

	@Override
	public BaseLayoutData clone() {
		try {
			BaseLayoutData copy = (BaseLayoutData) super.clone();
			copy.listLayBaseData = new ArrayList<BaseLayoutData>(listLayBaseData);
			copy.bundle = bundle != null ? new Bundle(bundle) : null;
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	/** Asks this layout and those it holds to save their state into their bundles. */
	public void updateDataToSave() {
		if (layBase != null) {
			bundle = new Bundle();
			layBase.onSaveData(bundle);
		}
		for (BaseLayoutData child : listLayBaseData) {
			child.updateDataToSave();
		}
	}

	/** Lets go of the live layouts (this one and those it holds); their class and bundle stay to rebuild them. */
	public void unloadData() {
		layBase = null;
		layBaseActivity = null;
		viewToRecreate = null;
		for (BaseLayoutData child : listLayBaseData) {
			child.unloadData();
		}
	}

	/** Rebuilds the layouts let go of, under the given parent (the data itself when it is the root being loaded). */
	public void loadData(BaseLayoutData parent) {
		if (parent != this) {
			dataParent = parent;
			layBaseActivity = parent.layBaseActivity;
		}
		if (layBase == null && className != null && layBaseActivity != null) {
			layBase = BaseLayout.createLayBase(this);
		}
		for (BaseLayoutData child : listLayBaseData) {
			child.loadData(this);
		}
	}

	/**
	 * The data of the layout shown last, searched down through the layouts it holds. With toBack,
	 * only a layout that has another under it in its container, so Back has one to go to.
	 */
	public BaseLayoutData getLastLayoutData(boolean toBack) {
		for (int i = listLayBaseData.size() - 1; i >= 0; i--) {
			BaseLayoutData last = listLayBaseData.get(i);
			if (last.layBase == null) {
				continue;
			}
			BaseLayoutData deeper = last.getLastLayoutData(toBack);
			if (deeper != null) {
				return deeper;
			}
			if (!toBack) {
				return last;
			}
			for (int j = i - 1; j >= 0; j--) {
				if (listLayBaseData.get(j).idContainer == last.idContainer) {
					return last;
				}
			}
			return null;
		}
		return null;
	}

	public boolean checkKeyPressed(int keyCode, KeyEvent event) {
		return layBase != null && layBase.keyPressed(keyCode, event);
	}

	/** The animation (one of BaseLayout.ANIM_*) of the layout's view coming in (show) or going out; null for ANIM_NONE. */
	public static AnimatorSet getAnimation(boolean show, BaseLayoutData data, int animationId) {
		if (data == null || data.layBase == null || data.layBase.view == null) {
			return null;
		}
		View view = data.layBase.view;
		int width = view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
		int height = view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
		ObjectAnimator animator;
		switch (animationId) {
			case BaseLayout.ANIM_SLIDE_LEFT:
				animator = show ? ObjectAnimator.ofFloat(view, "translationX", width, 0) : ObjectAnimator.ofFloat(view, "translationX", 0, -width);
				break;
			case BaseLayout.ANIM_SLIDE_RIGHT:
				animator = show ? ObjectAnimator.ofFloat(view, "translationX", -width, 0) : ObjectAnimator.ofFloat(view, "translationX", 0, width);
				break;
			case BaseLayout.ANIM_SLIDE_TOP:
				animator = show ? ObjectAnimator.ofFloat(view, "translationY", height, 0) : ObjectAnimator.ofFloat(view, "translationY", 0, -height);
				break;
			case BaseLayout.ANIM_SLIDE_BOTTOM:
				animator = show ? ObjectAnimator.ofFloat(view, "translationY", -height, 0) : ObjectAnimator.ofFloat(view, "translationY", 0, height);
				break;
			case BaseLayout.ANIM_ALPHA:
				animator = show ? ObjectAnimator.ofFloat(view, "alpha", 0f, 1f) : ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
				break;
			default:
				return null;
		}
		AnimatorSet set = new AnimatorSet();
		set.setDuration(data.animationDuration);
		set.play(animator);
		return set;
	}

	protected BaseLayoutData(Parcel in) {
		className = in.readString();
		tag = in.readString();
		classModalWaiting = in.readString();
		bundle = in.readBundle(BaseLayoutData.class.getClassLoader());
		idContainer = in.readInt();
		forceAnimation = in.readByte() != 0;
		animationDuration = in.readInt();
		animationLoadShowId = in.readInt();
		animationLoadHideId = in.readInt();
		animationUnloadShowId = in.readInt();
		animationUnloadHideId = in.readInt();
		animationModalShowId = in.readInt();
		animationModalHideId = in.readInt();
		in.readTypedList(listLayBaseData, CREATOR);
		for (BaseLayoutData child : listLayBaseData) {
			child.dataParent = this;
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(className);
		dest.writeString(tag);
		dest.writeString(classModalWaiting);
		dest.writeBundle(bundle);
		dest.writeInt(idContainer);
		dest.writeByte((byte) (forceAnimation ? 1 : 0));
		dest.writeInt(animationDuration);
		dest.writeInt(animationLoadShowId);
		dest.writeInt(animationLoadHideId);
		dest.writeInt(animationUnloadShowId);
		dest.writeInt(animationUnloadHideId);
		dest.writeInt(animationModalShowId);
		dest.writeInt(animationModalHideId);
		dest.writeTypedList(listLayBaseData);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<BaseLayoutData> CREATOR = new Creator<BaseLayoutData>() {
		public BaseLayoutData createFromParcel(Parcel in) {
			return new BaseLayoutData(in);
		}

		public BaseLayoutData[] newArray(int size) {
			return new BaseLayoutData[size];
		}
	};
}
