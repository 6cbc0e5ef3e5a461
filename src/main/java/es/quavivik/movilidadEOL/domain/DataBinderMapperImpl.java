/*
 * Data binding mapper that registers no layouts of its own: its layout table is empty, and its
 * binding-name table holds only "_all" at id 0. collectDependencies adds the library's base
 * adapters mapper and the data package mapper as dependencies. Every lookup in this class reads
 * one of those two static tables.
 */
package es.quavivik.movilidadEOL.domain;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Nothing is ever put into this map, so get returns the default 0 for every layout id.
     */
    private static final SparseIntArray layoutIdMap = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new es.quavivik.movilidadEOL.data.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layout id missing from the map reads as 0, so the method returns null before it looks
        // at the view.
        if (layoutIdMap.get(layoutId) <= 0) {
            return null;
        }
        // For a layout in the map, the view must carry a tag. A tagged view yields null, and an
        // untagged one throws a RuntimeException.
        Object tag = view.getTag();
        if (tag != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Rejects a null or empty array before views[0] is read. Only the first view's tag is
        // checked.
        if (views == null || views.length == 0 || layoutIdMap.get(layoutId) <= 0) {
            return null;
        }
        Object tag = views[0].getTag();
        if (tag != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Maps tag strings to layout ids. Because the table is empty, any tag gives 0, the same
        // result as a null tag.
        Integer tmpVal2 = LayoutIdMap.layouts.get(tag);
        if (tmpVal2 != null) {
            return tmpVal2.intValue();
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for a missing key, so any id other than 0 gives null.
        return BrIdMap.brNames.get(localId);
    }

    private static class BrIdMap {
        static final SparseArray<String> brNames = new SparseArray<>(1);

        static {
            // In data binding, id 0 is the name used to signal that every bindable property
            // changed.
            brNames.put(0, "_all");
        }
    }

    private static class LayoutIdMap {
        static final HashMap<String, Integer> layouts = new HashMap<>(0);
    }
}
